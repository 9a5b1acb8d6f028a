/*
 * Methods the discount list page calls on its presenter; unlike the snap-up contract it adds
 * onVisibleChanged.
 */
package com.lorbenex.shoppingguide.presenter.fragment.contract;

/**
 * 折扣商品列表
 */
public interface IDiscountListPresenter {
    void init();

    void loadData(int refreshType);

    void setCurrentPosition(int position);

    void onVisibleChanged(boolean visible);
}
