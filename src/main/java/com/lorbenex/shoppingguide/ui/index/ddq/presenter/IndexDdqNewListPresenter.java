/*
 * init binds the list; loadData then fetches it.
 */
package com.lorbenex.shoppingguide.ui.index.ddq.presenter;

/**
 * 咚咚抢场次的商品列表
 */
public interface IndexDdqNewListPresenter {
    void init();

    void loadData(int refreshType);

    void setCurrentIndex(int position);
}
