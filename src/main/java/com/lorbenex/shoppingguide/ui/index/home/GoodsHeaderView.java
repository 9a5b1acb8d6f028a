package com.lorbenex.shoppingguide.ui.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Accessors for a goods page, its float button and its error view. refreshView is the only member
 * here that acts rather than returning a view.
 */
public interface GoodsHeaderView {
    RelativeLayout getFloatBtnLayout();

    RecyclerView getRecyclerView();

    GridLayoutManager getGridLayoutManager();

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getBackToTopLayout();

    LinearLayout getFloatNumLayout();

    TextView getFloatNumTotalText();

    TextView getFloatNumCurrentText();

    void refreshView();

    View getDividerView();

    LinearLayout getErrorReloadLayout();
}
