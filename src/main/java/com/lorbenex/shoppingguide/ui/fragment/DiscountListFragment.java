/*
 * Shows one category's discounted goods in a vertical list that first loads when the page becomes
 * visible. newInstance packs the category id and banner text into arguments, and createRootView
 * inflates the layout and reads them back. onCreateView binds the views, and initView sets up the
 * list and then triggers lazyLoad. Loading, refresh and visibility changes go to a
 * DiscountListPresenter, which reads views, ids and the host's floating controls back through the
 * IDiscountListView getters.
 */
package com.lorbenex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.presenter.fragment.DiscountListPresenter;
import com.lorbenex.shoppingguide.presenter.fragment.contract.IDiscountListPresenter;
import com.lorbenex.shoppingguide.ui.activity.DiscountActivity;
import com.lorbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbenex.shoppingguide.ui.fragment.view.IDiscountListView;
import com.lorbenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.lorbenex.shoppingguide.util.SpaceItemDecoration;
import com.lorbenex.shoppingguide.util.common.LogUtil;

public class DiscountListFragment extends BaseFragment implements
        OnRefreshListener,
        OnItemClickListener,
        IDiscountListView {

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private LinearLayoutManager layoutManager;

    /**
     * Stays -1 until createRootView copies the cid argument in.
     */
    private int categoryId = -1;
    // banner文字
    private String bannerText = "";

    private IDiscountListPresenter presenter;

    /**
     * Set in createRootView by casting mActivity, so the host must be a DiscountActivity. The
     * float-layout getters depend on it.
     */
    DiscountActivity hostActivity;

    private int pageNumber = 0;

    /**
     * Static, so all instances share it: onPause() sets it to 1 and onResume() sets it back to 0.
     * It is separate from the field of the same name in SnapUpListFragment.
     */
    public static int resumeState = 0;

    /**
     * 获取该 Fragment 实例
     *
     * @param categoryId 分类 ID
     * @return Fragment
     */
    public static DiscountListFragment newInstance(int categoryId, String bannerText) {
        // The keys cid and cBanner must match the getInt and getString calls in createRootView. A
        // fragment built without these arguments fails there on a null Bundle.
        Bundle args = new Bundle();
        args.putSerializable("cid", categoryId);
        args.putSerializable("cBanner", bannerText);
        DiscountListFragment fragment = new DiscountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The presenter hears about visibility only while isActive is set and after initPresenter
        // has created it.
        if (isActive) {
            if (presenter != null) {
                presenter.onVisibleChanged(false);
            }
        }
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);
        // Proceeds only when the page is visible and initView has marked it prepared. With no
        // adapter yet, it runs the first init and load. Otherwise it keeps the existing list and
        // reports where the user is.
        if (isVisible && isPrepared) {
            // Position is set to 1 first, then overwritten in the restore branch by the first
            // visible item, for example 12 when row 12 is at the top.
            presenter.setCurrentPosition(1);
            // The recycler is null after onDestroyView() unbinds the views, so stop here in that case.
            if (recyclerGoodsList == null) return;
            if (recyclerGoodsList.getAdapter() == null) {
                // With no host activity the first load is skipped and the adapter stays null, so a
                // later lazyLoad tries again.
                if (mActivity != null) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } else {//还原状态
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Created before the lazyLoad call below, because its restore branch reads the first
        // visible position from it.
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // 10015 and 5 pass unchanged to SpaceItemDecoration; SnapUpListFragment passes 10014
        // instead.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10015, 5));

        // isPrepared is set only after the recycler is configured, so the lazyLoad right after can
        // load at once if the page is already visible.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this); //下拉刷新
    }

    @Override
    public void initPresenter() {
        presenter = new DiscountListPresenter(this);
    }

    @Override
    public Activity getCurrentActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getBannerText() {
        return bannerText;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    /**
     * The three float getters forward to the host activity and throw a NullPointerException if
     * createRootView has not yet set hostActivity.
     */
    @Override
    public RelativeLayout getFloatButtonLayout() {
        return hostActivity.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatPageNumLayout() {
        return hostActivity.getFloatPageNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return hostActivity.getFloatToTopLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields stay null until ButterKnife.bind fills them from the root view the base
        // class returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeState = 0;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isActive) {
            LogUtil.log("DiscountListFragment_onVisible---->" + categoryId);
            if (presenter != null) {
                presenter.onVisibleChanged(true);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_discount_list, container, false);
        hostActivity = (DiscountActivity) mActivity;

        // getArguments() is null unless newInstance set it. getString returns null if cBanner was
        // never stored, which replaces the empty default.
        this.categoryId = getArguments().getInt("cid");
        bannerText = getArguments().getString("cBanner");
    }

    @Override
    public void onRefresh() {//refresh
        // Pull-to-refresh asks the presenter to reload with 70001, whereas the first lazy load
        // uses 70004.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets all eight view fields to null, so getters such as getRecyclerView return
        // null until the views are bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeState = 1;
    }
}
