package com.lorbenex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorbenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 抢购商品列表 视图层接口
 */
public interface ISnapUpListView {
    Activity getCurrentActivity();

    BetterRecyclerView getRecyclerView();

    int getCategoryId();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatPageNumLayout();

    TextView getFloatCurrentNumText();

    TextView getFloatTotalNumText();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
