/*
 * View contract of the 九块九 page: the host activity and fragment, the navigation row, the category
 * tabs and pager, the pull-to-refresh layout and the loading and error-reload states that
 * NineNewPresenterImpl drives.
 */
package com.lorbenex.shoppingguide.ui.index.nine;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 九块九 视图层接口
 */
public interface NineNewView {
    Activity getHostActivity();

    BaseFragment getFragment();

    RecyclerView getNavigationRecycler();

    FrameLayout getIndicatorBase();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
