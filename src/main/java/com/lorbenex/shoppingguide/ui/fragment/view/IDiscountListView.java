package com.lorbenex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorbenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 折扣商品列表 视图层接口
 */
public interface IDiscountListView {
    Activity getCurrentActivity();

    BetterRecyclerView getRecyclerView();

    String getBannerText();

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
