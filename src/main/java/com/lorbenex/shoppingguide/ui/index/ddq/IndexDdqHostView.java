/*
 * Declares the views and context a host screen hands to its presenter: the host activity and
 * fragment, the pager with its indicator, the tab background layout, and the loading, error-reload
 * and reload-button views.
 */
package com.lorbenex.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbenex.shoppingguide.ui.widget.HackyViewPager;
import com.lorbenex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * 视图层接口
 */
public interface IndexDdqHostView {
    Activity getHostActivity();
    BaseFragment getFragment();

    HackyViewPager getViewPager();

    RecyclerIndicatorView getIndicatorView();

    RelativeLayout getTabBacLayout();

    LinearLayout getLoadingLayout();
    LinearLayout getErrorReloadLayout();

    Button getReloadButton();

}
