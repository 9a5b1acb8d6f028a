package com.lorbenex.shoppingguide.ui.index.personal.presenter;

import com.lorbenex.shoppingguide.ui.index.personal.PersonalView;

/**
 * 我的
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {
    private PersonalView view;

    public IndexPersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void openOrderPage(int type) {
    }

    @Override
    public void openPersonalItem(int type) {
    }

    @Override
    public void clearCache() {
    }

    @Override
    public void share() {
    }

    @Override
    public void updateOld() {
    }

    @Override
    public void updatePro() {
    }
}
