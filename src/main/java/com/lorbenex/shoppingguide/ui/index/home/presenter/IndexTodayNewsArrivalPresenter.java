/*
 * Contract of the new-arrivals list: setup, first-page loading and exposure tracking.
 */
package com.lorbenex.shoppingguide.ui.index.home.presenter;

/**
 * 今日上新
 */
public interface IndexTodayNewsArrivalPresenter {
    void initList();

    void loadFirstPage();

    void trackExposure(int firstVisibleItem);
}
