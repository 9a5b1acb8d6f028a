package com.lorbenex.shoppingguide.ui.index.home.presenter;

import com.lorbenex.shoppingguide.ui.index.home.GoodsHeaderView;

/**
 * 今日上新
 */
public class IndexTodayNewsArrivalPresenterImpl implements IndexTodayNewsArrivalPresenter {
    private GoodsHeaderView view;

    public IndexTodayNewsArrivalPresenterImpl(GoodsHeaderView view) {
        this.view = view;
    }

    @Override
    public void initList() {
    }

    @Override
    public void loadFirstPage() {
    }

    @Override
    public void trackExposure(int firstVisibleItem) {
    }
}
