/*
 * Gives a goods-list screen's logic the host activity, the list with its layout manager, the
 * pull-to-refresh layout, the category id and each overlay: empty, loading, error-reload with its
 * button, and the floating page-number and back-to-top groups. It only hands out widgets; no
 * behaviour lives here.
 */
package com.lorbenex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorbenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 分类商品列表 视图层接口 (折扣、抢购共用)
 */
public interface IGoodsListView {
    Activity getCurrentActivity();

    BetterRecyclerView getRecyclerView();

    int getCategoryId();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatPageNumLayout();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
