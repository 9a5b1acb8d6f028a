/*
 * Declares the views a goods list page hands out: a recycler view with its grid layout manager,
 * swipe layout, order-by bar, loading and error-reload views, float counter, back-to-top button,
 * divider, page tag and host activity.
 */
package com.lorbenex.shoppingguide.ui.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorbenex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.lorbenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Every member is a getter; unlike GoodsHeaderView it has no refreshView and returns a
 * BetterRecyclerView.
 */
public interface GoodsListView {
    String getPageTag();

    LinearLayout getFloatNumLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderByView();

    TextView getFloatNumCurrentText();

    TextView getFloatNumTotalText();

    Button getReloadButton();

    RelativeLayout getFloatBtnLayout();

    BetterRecyclerView getGoodsRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getBackToTopLayout();

    Activity getHostActivity();

    GridLayoutManager getLayoutManager();

    View getDividerView();
}
