/*
 * Lists what the goods-list presenter reads from its screen: the host activity, the list and its
 * layout manager, the loading, error, reload and empty views, the swipe layout and the round
 * shown, plus the coordinator, app bar, float and to-top layouts of the parent screen.
 */
package com.lorbenex.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorbenex.shoppingguide.model.RushBuyRoundBean;
import com.lorbenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 商品列表界面 视图层接口
 */
public interface IndexDdqNewListView {
    /**
     * IndexDdqNewListFragment implements each getter with its own field, or for the Parent ones
     * with a static accessor on IndexDdqNewFragment.
     */
    Activity getHostActivity();
    LinearLayoutManager getLayoutManager();
    BetterRecyclerView getRecyclerView();

    RelativeLayout getEmptyBaseLayout();
    RelativeLayout getParentFloatBtnLayout();
    LinearLayout getErrorReloadLayout();
    LinearLayout getLoadingLayout();
    Button getReloadButton();

    CoordinatorLayout getParentCoordinatorLayout();
    AppBarLayout getParentAppBarLayout();
    LinearLayout getParentFloatNumLayout();
    LinearLayout getParentToTopLayout();

    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeToLoadLayout();
}
