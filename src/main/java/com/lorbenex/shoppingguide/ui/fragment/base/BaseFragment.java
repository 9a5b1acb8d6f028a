/*
 * Routes every page's lifecycle through named hooks that are empty here. onCreate calls the two
 * presenter hooks, onCreateView calls the eight inflate hooks and binds views to the first root
 * field a page set, and onActivityCreated marks the page active before calling the six setup
 * hooks. setUserVisibleHint and onHiddenChanged are ignored until the page is active. After that,
 * both go through setPageVisible, which runs the show or hide hooks only when visibility actually
 * changes.
 */
package com.lorbenex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import android.support.v4.app.Fragment;

/**
 * Base of every page. It keeps the host activity, runs the pages' create, inflate and view hooks in
 * order, and tells a page when it becomes visible to the user (the pager's hint, shown or hidden by
 * its activity, or added shown) and when it is hidden again. The pages' own hooks decide what to do:
 * each load hook checks its own flags, so a page loads once.
 */
public class BaseFragment extends Fragment {
    /**
     * The activity of the page attached last; static methods of the pages read it.
     */
    protected static Activity activity;
    /**
     * This page's own host, unaffected when another page attaches later.
     */
    protected Activity mActivity;

    // 根布局：页面在 inflate 钩子里设置其中一个
    protected View rootView;
    protected View mRootView;
    protected View contentView;

    // 视图已准备好：页面自己设置
    protected boolean isPrepared;
    protected boolean viewPrepared;
    protected boolean mIsPrepared;

    /**
     * Set while the page's views exist and its activity is created.
     */
    protected boolean isActive;

    // 对用户可见
    protected boolean isVisible;
    protected boolean isUserVisible;
    protected boolean isViewVisible;
    protected boolean pageVisible;
    protected boolean mIsVisible;
    protected boolean isVisibleToUser;

    /**
     * A page start was recorded, so the matching page end is to be sent.
     */
    protected boolean trackEnabled;
    protected boolean isStatEnabled;
    protected boolean statEnabled;
    protected boolean hasBeenVisible;
    protected boolean pageStarted;

    protected boolean mHasLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        mActivity = (Activity) context;
        activity = mActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenter hooks run before onCreateView, so presenters exist before any view is
        // built.
        initPresenter();
        createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createRootView(inflater, container, savedInstanceState);
        inflateLayout(inflater, container, savedInstanceState);
        initViewHolder(inflater, container, savedInstanceState);
        initContentView(inflater, container, savedInstanceState);
        inflateContentView(inflater, container, savedInstanceState);
        initRootView(inflater, container, savedInstanceState);
        inflateContent(inflater, container, savedInstanceState);
        inflateViews(inflater, container, savedInstanceState);
        // The first non-null of rootView, mRootView and contentView wins: a page that sets only
        // contentView returns and binds contentView.
        View root = rootView != null ? rootView : mRootView != null ? mRootView : contentView;
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before the setup hooks, so a hint or hidden change arriving during them already
        // takes effect.
        isActive = true;
        initView();
        initViews();
        initTabs();
        bindListeners();
        initData();
        onFragmentReady();
        // Applies a visible state reached before the page was active: a pager hint set before the
        // views existed was ignored in setUserVisibleHint and takes effect here.
        if (getUserVisibleHint() && !isHidden()) {
            setPageVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the views are rebuilt, hint and hidden changes are not acted on.
        isActive = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isActive) {
            // Visible only with the hint on and the page not hidden: a pager page that its
            // activity has hidden gets false.
            setPageVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isActive) {
            setPageVisible(!hidden && getUserVisibleHint());
        }
    }

    private void setPageVisible(boolean visible) {
        // Acts on changes only: a second setUserVisibleHint(true) returns here, so no hook runs
        // twice in a row.
        if (visible == isVisible) {
            return;
        }
        // All six visibility flags always hold the same value, so a page may read any of them.
        isVisible = isUserVisible = isViewVisible = pageVisible = mIsVisible = isVisibleToUser = visible;
        if (visible) {
            // Read before hasBeenVisible is set on the next line, so it is true only on the first
            // show.
            boolean first = !hasBeenVisible;
            // Set before the hooks run so they can read them; hiding does not clear them.
            trackEnabled = isStatEnabled = statEnabled = hasBeenVisible = pageStarted = true;
            onVisible();
            onPageShown();
            onPageStart();
            startPageStats();
            trackPageStart();
            if (first) {
                onFirstVisible();
            }
            // Every show calls all five load hooks, not only the first show.
            lazyLoad();
            loadDataIfVisible();
            loadDataIfReady();
            loadData();
            onLazyLoad();
        } else {
            // Hiding runs these five hooks in this order and resets none of the show-side flags.
            onInvisible();
            onPageHidden();
            onPageStop();
            stopPageStats();
            onPauseTrack();
        }
    }

    /**
     * From here on every hook is empty, so a page overrides only the ones it needs.
     */
    public void initPresenter() {
    }

    public void createPresenter() {
    }

    protected void createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViewHolder(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initTabs() {
    }

    protected void bindListeners() {
    }

    protected void initData() {
    }

    public void onFragmentReady() {
    }

    protected void onVisible() {
    }

    protected void onPageShown() {
    }

    protected void onPageStart() {
    }

    protected void startPageStats() {
    }

    protected void trackPageStart() {
    }

    protected void trackPageEnd() {
    }

    protected void onFirstVisible() {
    }

    protected void lazyLoad() {
    }

    protected void loadDataIfVisible() {
    }

    protected void loadDataIfReady() {
    }

    protected void loadData() {
    }

    protected void onLazyLoad() {
    }

    protected void onInvisible() {
    }

    protected void onPageHidden() {
    }

    protected void onPageStop() {
    }

    protected void stopPageStats() {
    }

    protected void onPauseTrack() {
    }
}
