/*
 * Shows newly arrived goods as a two-column grid with pull-to-refresh and an error view. It hands
 * the views to an IndexTodayNewsArrivalPresenterImpl through the GoodsHeaderView getters. The
 * floating buttons, divider, data reload and view refresh come from static methods of
 * IndexTodayNewsFragment. initView builds the grid, sets isPrepared and calls loadData, which runs
 * only while the page is visible. The first load fills the list, and later visits only track
 * exposure. Three flags follow the visit: loadData sets all of them, onVisible sets isShowTop and
 * onInvisible clears it. The shown code reads them only in log lines.
 */
package com.lorbenex.shoppingguide.ui.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbenex.shoppingguide.ui.index.home.presenter.IndexTodayNewsArrivalPresenter;
import com.lorbenex.shoppingguide.ui.index.home.presenter.IndexTodayNewsArrivalPresenterImpl;
import com.lorbenex.shoppingguide.util.SpaceItemDecoration;
import com.lorbenex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatTracker;

/**
 * 今日上新
 */

public class IndexTodayNewsArrivalFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, GoodsHeaderView {
    /**
     * Created in initView. loadData's exposure branch reads it only after an adapter exists.
     */
    private GridLayoutManager layoutManager;
    /**
     * Set in initPresenter and used by loadData and onRefresh without null checks.
     */
    private IndexTodayNewsArrivalPresenter presenter;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;// 商品列表的RecyclerView
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;// 可下拉刷新的控件
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    private boolean isOtherBuyTimerStart = false;// 其它购买倒计时是否开始
    /**
     * Goes true in onVisible and in every visible loadData, and false in onInvisible.
     */
    private boolean isShowTop = false;// 是否显示到该界面
    /**
     * Goes true on each visible loadData and stays true.
     */
    private boolean isDataRequested = false;// 数据有请求下来

    /**
     * Only the tab goes into the arguments, under "tag", and it is stored as given, so a null tab
     * stays null.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String tab, BaseFragment baseFragment) {
        Bundle args = new Bundle();
        args.putString("tag", tab);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        super.onInvisible();
        // Cleared whether or not statistics are enabled.
        isShowTop = false;
        if (isStatEnabled) {
            StatTracker.onPageEnd();
            // The fixed page name "首页" matches the one opened in onVisible.
            StatService.onPageEnd(mActivity.getApplicationContext(), "首页");
        }
    }

    @Override
    protected void loadData() {
        if (isViewVisible && isPrepared) {
            presenter.trackExposure(1);
            // These three flags are set on every visible load, not only on the first one.
            isOtherBuyTimerStart = true;// 开始其它购买倒计时
            isDataRequested = true;
            isShowTop = true;
            // A missing adapter marks the first visible load. initList runs before loadFirstPage,
            // which takes no argument here.
            if (recyclerNewsArrival.getAdapter() == null) {// 首次初始化
                presenter.initList();
                presenter.loadFirstPage();
            } else {// 已经完成初始化并且处于其它界面时，返回当前界面时，可见性恢复
                // Restarts exposure at the first visible grid position after a return.
                presenter.trackExposure(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerNewsArrival.setHasFixedSize(true);

        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10001, 5));
        // Set before loadData so that its guard lets the first load through.
        isPrepared = true;
        loadData();
        // Registered only after the first load has been requested, unlike in the category
        // fragment.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new IndexTodayNewsArrivalPresenterImpl(this);
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getFloatNumTotalText() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getBackToTopLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields are bound to the view returned by super. They stay null until this point and
        // again after onDestroyView().
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the six @Bind fields to the view returned by super. A missing id throws.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        // onVisible sets this flag as well as loadData, so it is true even when the guard in
        // loadData blocks the load.
        isShowTop = true;
        // StatTracker gets the fixed name "首页列表_精选" while StatService gets "首页". Neither depends
        // on arguments.
        StatTracker.onPageStart("首页列表_精选");
        StatService.onPageStart(mActivity.getApplicationContext(), "首页");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout. Unlike the category fragment, this one reads no arguments.
        mRootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);

    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRefresh() {
        // A pull first reloads IndexTodayNewsFragment's data and then requests this list's first
        // page.
        IndexTodayNewsFragment.reloadData();
        presenter.loadFirstPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super. From here the bound fields and their getters return null.
        ButterKnife.unbind(this);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public TextView getFloatNumCurrentText() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public View getDividerView() {
        return IndexTodayNewsFragment.getViewCutLine();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public void refreshView() {
        // A refresh request from the presenter is passed on to IndexTodayNewsFragment.refreshAll.
        IndexTodayNewsFragment.refreshAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logged after super, so it shows the flags as they stand when the page pauses.
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }
}
