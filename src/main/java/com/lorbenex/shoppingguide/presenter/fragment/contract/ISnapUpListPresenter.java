/*
 * Methods the snap-up list page calls on its presenter; SnapUpListPresenter implements it.
 */
package com.lorbenex.shoppingguide.presenter.fragment.contract;

/**
 * 抢购商品列表
 */
public interface ISnapUpListPresenter {
    void init();

    void loadData(int refreshType);

    void setCurrentPosition(int position);
}
