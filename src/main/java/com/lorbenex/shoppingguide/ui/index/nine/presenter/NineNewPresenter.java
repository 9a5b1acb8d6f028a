/*
 * Contract of the 九块九 page: load the index data, and refresh the goods.
 */
package com.lorbenex.shoppingguide.ui.index.nine.presenter;

/**
 * 九块九
 */
public interface NineNewPresenter {
    void loadFirstPage(int refreshType);

    void refresh();
}
