/*
 * Operations the personal screen asks of its presenter: setup, data loading, opening pages by type
 * code, cache clearing, sharing and updating.
 */
package com.lorbenex.shoppingguide.ui.index.personal.presenter;

/**
 * 我的
 */
public interface IndexPersonalPresenter {
    void init();

    void loadData();

    void openOrderPage(int type);

    void openPersonalItem(int type);

    void clearCache();

    void share();

    void updateOld();

    void updatePro();
}
