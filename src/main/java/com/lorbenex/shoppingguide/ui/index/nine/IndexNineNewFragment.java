/*
 * A tabbed page fragment. inflateViews inflates the layout and keeps the swipe layout, coordinator
 * and app bar in static fields. initViews adds the tab indicator, finds the floating-button views,
 * ties pull-to-refresh to the app bar offset and marks the page prepared. Loading goes through
 * NineNewPresenterImpl, which reaches the views through the NineNewView getters; the first page is
 * requested only when the page is visible and prepared and the ViewPager has no adapter yet. The
 * static views are shared by all instances and cleared in onDestroyView.
 */
package com.lorbenex.shoppingguide.ui.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbenex.shoppingguide.ui.index.nine.presenter.NineNewPresenter;
import com.lorbenex.shoppingguide.ui.index.nine.presenter.NineNewPresenterImpl;
import com.lorbenex.shoppingguide.ui.widget.HackyViewPager;
import com.lorbenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.xckj.stat.sdk.core.StatTracker;

public class IndexNineNewFragment
        extends BaseFragment
        implements View.OnClickListener, OnRefreshListener, NineNewView {

    // 属性
    private static LinearLayout floatNumLayout;
    /**
     * These floating-button views are static, so the static getters return whichever instance last
     * ran initViews.
     */
    private static LinearLayout toTopLayout;
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static RelativeLayout floatBtnLayout;
    /**
     * Created in initPresenter; loadDataIfReady and onRefresh both call it, so it must exist
     * before either runs.
     */
    NineNewPresenter presenter;
    // Views
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;   // 导航 View
    @Bind(R.id.tab)
    FrameLayout indicatorBase;  // 标签栏
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;   // Page
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading; // 加载提示
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;   // 异常-图标
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;   // 异常-文字
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;  // 异常-重新加载
    /**
     * Public and static so the app bar listener can reach it by class name; it is set in
     * inflateViews and cleared in onDestroyView.
     */
    public static SwipeToLoadLayout swipeLayout;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload; // 异常-页面
    private CustomTabLayout tabLayout;  // 标签栏
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last app bar offset: 0 when the bar is fully expanded, negative as it collapses.
     */
    public static int verticalOffset = 0;

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    /**
     * Returns false only for the back key code; the event argument is not read.
     */
    public static boolean isNotBackKey(int keycode,
                                       KeyEvent event) {
        if (keycode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The page tag is stored under the 'tag' argument key.
     */
    public static IndexNineNewFragment newInstance(String pageTag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", pageTag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void trackPageEnd() {
        super.trackPageEnd();
        // The page-end event is sent only when isUserVisible is set, after the base class has done
        // its own end handling.
        if (isUserVisible) {
            StatTracker.onPageEnd();
        }
    }

    @Override
    protected void loadDataIfReady() {
        // Both flags are needed: initViews sets isPrepared and then calls this, and a later
        // visibility change can call it again. The adapter check keeps a ViewPager that already
        // has an adapter from being loaded again.
        if (isVisible && isPrepared) {
            // Any exception from the check or the load is caught and dropped, so this never throws
            // to its caller; for example, a null viewpager after unbinding ends here.
            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadFirstPage(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void initViews() {
        // 绑定标签栏View
        indicatorBase.addView(LayoutInflater
                .from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        // The tab view is looked up inside the indicator layout just added, then given 14 for both
        // text sizes.
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);

        // 初始化 SwipeLayout
        swipeLayout.setOnRefreshListener(this);
        // Refresh starts disabled; the app bar listener below turns it on only when the offset is
        // zero or more.
        swipeLayout.setRefreshEnabled(false);

        // 初始化浮动按钮
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        // rootView must already be inflated by inflateViews before these lookups run.
        floatNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = rootView.findViewById(R.id.tv_float_btn_num_total);

        // 监听 AppBarLayout 偏移量
        appBarLayout.addOnOffsetChangedListener(
                new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout,
                                                int verticalOffset) {
                        // The static copy is written before the check. An offset of 0 enables
                        // refresh; any negative value, such as -12, disables it.
                        IndexNineNewFragment.verticalOffset = verticalOffset;

                        if (verticalOffset >= 0) {
                            IndexNineNewFragment.swipeLayout.setRefreshEnabled(true);
                        } else {
                            IndexNineNewFragment.swipeLayout.setRefreshEnabled(false);
                        }
                    }
                });

        // 启动数据加载机制
        isPrepared = true;
        // isPrepared is set first; otherwise loadDataIfReady would return without loading.
        loadDataIfReady();
    }

    @Override
    public void initPresenter() {
        presenter = new NineNewPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void trackPageStart() {
        super.trackPageStart();
        // The page name is the class's simple name, an underscore and a fixed label.
        StatTracker.onPageStart(this.getClass().getSimpleName() + "_" + "九块九");
    }

    /* -------------------------------------------------------------------------------------------
* Fragment 基础设置
*-------------------------------------------------------------------------------------------*/
    // 返回 Activity
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater,
                                ViewGroup container,
                                Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        // These three are static. initViews uses swipeLayout and appBarLayout, so this inflation
        // must run first.
        swipeLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    /*-------------------------------------------------------------------------------------------
    *  数据部分
    *-------------------------------------------------------------------------------------------*/
    @Override
    public void onRefresh() {
        // A pull-to-refresh goes through the presenter's refresh.
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding happens after super.onDestroyView(). It clears the @Bind fields; the static views
        // are let go of here too.
        ButterKnife.unbind(this);
        floatNumLayout = toTopLayout = null;
        currentNumText = totalNumText = null;
        floatBtnLayout = null;
        swipeLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        // Null once onDestroyView has unbound the fields.
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View v) {

    }
}
