/*
 * Shows one snap-up category's goods in a vertical list that first loads when the page becomes
 * visible, with pull-to-refresh switched off. newInstance stores the category id. createRootView
 * inflates the layout, reads the id and captures the host SnapUpNewActivity. onCreateView binds
 * the views, and initView configures the list before calling lazyLoad. A SnapUpListPresenter does
 * the loading and reads views, the category id and the host's floating page-counter controls
 * through the ISnapUpListView getters.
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
import com.lorbenex.shoppingguide.presenter.fragment.SnapUpListPresenter;
import com.lorbenex.shoppingguide.presenter.fragment.contract.ISnapUpListPresenter;
import com.lorbenex.shoppingguide.ui.activity.SnapUpNewActivity;
import com.lorbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbenex.shoppingguide.ui.fragment.view.ISnapUpListView;
import com.lorbenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.lorbenex.shoppingguide.util.SpaceItemDecoration;
import com.lorbenex.shoppingguide.util.common.LogUtil;

/**
 * 抢购分类的列表
 */

public class SnapUpListFragment extends BaseFragment implements
        OnRefreshListener,
        OnItemClickListener,
        ISnapUpListView {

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
     * Holds -1 until createRootView reads the cid argument.
     */
    private int categoryId = -1;
    private ISnapUpListPresenter presenter;

    /**
     * Assigned in createRootView by casting mActivity, which throws if the host is not a
     * SnapUpNewActivity; every float getter forwards to it.
     */
    SnapUpNewActivity hostActivity;

    private int pageNumber = 0;

    /**
     * Static and shared by all instances: onPause() sets it to 1 and onResume() sets it to 0. It is
     * separate from DiscountListFragment.resumeState.
     */
    public static int resumeState = 0;

    /**
     * 获取该 Fragment 实例
     *
     * @param categoryId 分类 ID
     * @return Fragment
     */
    public static SnapUpListFragment newInstance(int categoryId) {
        // Only cid is stored, and createRootView reads it back with getInt. Calling the
        // constructor directly leaves getArguments null.
        Bundle args = new Bundle();
        args.putSerializable("cid", categoryId);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // When the page hides, nothing is forwarded to the presenter, unlike in
        // DiscountListFragment.
        if (isActive) {
        }
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);
        // Loads only while the page is visible and after initView sets isPrepared. With no
        // adapter, init and loadData run; otherwise the first visible row goes back to the
        // presenter.
        if (isVisible && isPrepared) {
            presenter.setCurrentPosition(1);
            // Requires the views to be bound, since recyclerGoodsList is read directly.
            if (recyclerGoodsList.getAdapter() == null) {
                // Without a host activity the first load is skipped and the adapter stays null, so
                // the next lazyLoad retries it.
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
        // Created before lazyLoad is called below, because its restore branch reads the first
        // visible position from it.
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10014, 5));

        // Setting isPrepared right before lazyLoad lets a page that is already visible load
        // immediately.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this); //下拉刷新
        // Refresh is disabled right after the listener is attached, so pulling down does not reach
        // onRefresh while it stays off.
        mSwipeToLoadLayout.setRefreshEnabled(false);//下拉开关
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpListPresenter(this);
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

    @Override
    public RelativeLayout getFloatButtonLayout() {
        return hostActivity.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatPageNumLayout() {
        return hostActivity.getFloatPageNumLayout();
    }

    /**
     * The current and total page-number views belong to the host activity, so every fragment on
     * the same host gets the same views.
     */
    @Override
    public TextView getFloatCurrentNumText() {
        return hostActivity.getFloatCurrentNumText();
    }

    @Override
    public TextView getFloatTotalNumText() {
        return hostActivity.getFloatTotalNumText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view fields stay null until ButterKnife.bind fills them from this root view.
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
    public LinearLayout getFloatToTopLayout() {
        return hostActivity.getFloatToTopLayout();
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
            // Becoming visible only logs the category id; no presenter call happens here.
            LogUtil.log("SnapUpListFragment_onVisible---->" + categoryId);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);
        hostActivity = (SnapUpNewActivity) mActivity;

        this.categoryId = getArguments().getInt("cid");
    }

    @Override
    public void onRefresh() {//refresh
        // Reloads through the presenter with 70001, while the first lazy load uses 70004; this
        // runs only if refresh has been enabled.
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls all eight bound views, so lazyLoad must not run after this until the
        // views are bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeState = 1;
    }
}
