/*
 * Shows one category's goods as a two-column grid with pull-to-refresh, a sort bar and loading and
 * error views. It hands these views to an IndexTodayCategoryPresenterImpl through the
 * GoodsListView getters. The floating buttons and the divider come from static getters on
 * IndexTodayNewsFragment, so both shown fragments share them. The fields are bound in
 * onCreateView. initView sets up the grid, marks isPrepared and calls loadData, which acts only
 * while the page is also visible. The first visible load sets up the sort bar and fetches page
 * one, and later returns only track exposure. onVisible and onInvisible open and close statistics
 * pages named after the category.
 */
package com.lorbenex.shoppingguide.ui.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbenex.shoppingguide.ui.index.home.presenter.IndexTodayCategoryPresenter;
import com.lorbenex.shoppingguide.ui.index.home.presenter.IndexTodayCategoryPresenterImpl;
import com.lorbenex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.lorbenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.lorbenex.shoppingguide.util.SpaceItemDecoration;
import com.lorbenex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatTracker;

/**
 * 首页分类商品列表
 */
public class IndexTodayCategoryFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, GoodsListView {
    /**
     * Created in initPresenter. loadData and onRefresh call it without a null check, so
     * initPresenter must have run before either is reached.
     */
    private IndexTodayCategoryPresenter presenter;
    /**
     * Stays null until initView. loadData reads it only in the branch where an adapter already
     * exists, which is after initView.
     */
    private GridLayoutManager layoutManager;// 列表的布局管理器
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;// 商品列表的RecyclerView
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;// 可下拉刷新的控件
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;// 商品排序的View
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;// 错误提醒View的背景图
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;// 错误提醒的提示语
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;// 错误提醒的重新加载按钮
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;// 加载错误时显示的View
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;// 加载中的View
    /**
     * Holds the cid given to newInstance as text, so cid 3 becomes "3". It keeps "" if
     * the argument is missing or empty, and it feeds both the statistics page names and
     * getPageTag.
     */
    private String categoryLevel = "";// 分类标识

    /**
     * The cid is stored as a string. The tab is joined with "", so a null tab is stored as
     * the text "null".
     */
    public static IndexTodayCategoryFragment newInstance(String tab, int cid) {
        // The key "categoryLevel2Str" is read back in initRootView. A cid of 3 is stored as "3".
        Bundle args = new Bundle();
        args.putString("categoryLevel2Str", "" + cid);
        args.putString("tag", "" + tab);
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // isStatEnabled comes from BaseFragment. onVisible starts its pages without this check.
        if (isStatEnabled) {
            StatTracker.onPageEnd();
            // The page name is built from the same "f_index_category" prefix and categoryLevel as
            // in onVisible, so the end matches the page that was started.
            StatService.onPageEnd(mActivity.getApplicationContext(),
                    com.lorbenex.shoppingguide.util.StatNameUtil.getPageName("f_index_category", categoryLevel));
        }
    }

    @Override
    protected void loadData() {
        // isViewVisible comes from BaseFragment and isPrepared is set in initView. A call made
        // before initView, or while hidden, does nothing, and initView calls this again once the
        // views are ready.
        if (isViewVisible && isPrepared) {
            // Exposure is reported from position 1 on every visible load, first or not.
            presenter.trackExposure(1);
            // A missing adapter marks that no first load has happened. In that case the sort bar
            // is set up, the order is reset, and page one is requested with 70002 rather than the
            // 70001 that onRefresh passes.
            if (recyclerGoodsList.getAdapter() == null) {// 首次初始化
                presenter.initOrderView();
                presenter.resetOrderBy();
                presenter.loadFirstPage(70002);
            } else {// 已经完成初始化并且处于其它界面时，返回当前界面时，可见性恢复
                // On a return to the page, exposure restarts at the first visible grid position,
                // for example 6 after the user has scrolled past three rows of two.
                presenter.trackExposure(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);

        // Two spans, so the goods show two per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));
        // Registered before the first load, so a pull during that load already reaches onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Must be set before loadData, or its guard blocks the first load.
        isPrepared = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexTodayCategoryPresenterImpl(this);
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The floating button views belong to IndexTodayNewsFragment and are reached statically,
        // so both shown fragments hand the same views to their presenters.
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public TextView getFloatNumCurrentText() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatNumTotalText() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields are bound to the view returned by super. They stay null until this point and
        // become null again after unbinding in onDestroyView().
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds through the generated ViewBinder. Every @Bind view must exist in the layout, or
        // binding fails.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The StatTracker page is "首页列表_" plus the category, so cid 3 gives "首页列表_3".
        StatTracker.onPageStart("首页列表_"+categoryLevel);
        StatService.onPageStart(mActivity.getApplicationContext(), com.lorbenex.shoppingguide.util.StatNameUtil.getPageName("f_index_category", categoryLevel));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or be given arguments some other way.
        mRootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        String tempCategoryLevel2Str = getArguments().getString("categoryLevel2Str");
        // A missing or empty value keeps the default "", so the stat names and getPageTag still
        // get a string.
        if (!TextUtils.isEmpty(tempCategoryLevel2Str)) {
            categoryLevel = tempCategoryLevel2Str;
        }
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryLevel2Str-->" + categoryLevel);
    }

    @Override
    public BetterRecyclerView getGoodsRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getPageTag() {
        // The tag is the category text, for example "3".
        return categoryLevel;
    }

    @Override
    public void onRefresh() {
        // A pull reloads page one with 70001. The sort order is not reset, unlike the first load.
        presenter.loadFirstPage(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, and afterwards every bound field and the getters that return them
        // yield null.
        ButterKnife.unbind(this);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getBackToTopLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        // Returns a bound field, which is non-null only between onCreateView and onDestroyView, as
        // are the other view getters.
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getDividerView() {
        // Like the floating buttons, the divider is owned by IndexTodayNewsFragment.
        return IndexTodayNewsFragment.getViewCutLine();
    }
}
