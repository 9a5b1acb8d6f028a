/*
 * Contract of a home category goods list: order controls, first-page loads and exposure tracking.
 */
package com.lorbenex.shoppingguide.ui.index.home.presenter;

/**
 * 首页分类商品列表
 */
public interface IndexTodayCategoryPresenter {
    void initOrderView();

    void loadFirstPage(int refreshType);

    void resetOrderBy();

    void trackExposure(int firstVisibleItem);
}
