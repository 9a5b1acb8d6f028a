package com.lorbenex.shoppingguide.ui.index.nine.presenter;

import com.lorbenex.shoppingguide.ui.index.nine.NineNewView;

/**
 * 九块九
 */
public class NineNewPresenterImpl implements NineNewPresenter {
    private NineNewView view;

    public NineNewPresenterImpl(NineNewView view) {
        this.view = view;
    }

    @Override
    public void loadFirstPage(int refreshType) {
    }

    @Override
    public void initOrderView() {
    }
}
