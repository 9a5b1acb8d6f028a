package com.lorbenex.shoppingguide.presenter.fragment;

import com.lorbenex.shoppingguide.presenter.fragment.contract.ISnapUpListPresenter;
import com.lorbenex.shoppingguide.ui.fragment.view.ISnapUpListView;

/**
 * 抢购商品列表
 */
public class SnapUpListPresenter implements ISnapUpListPresenter {
    private ISnapUpListView view;

    public SnapUpListPresenter(ISnapUpListView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int refreshType) {
    }

    @Override
    public void setCurrentPosition(int position) {
    }
}
