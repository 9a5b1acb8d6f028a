package com.lorbenex.shoppingguide.ui.index.ddq.presenter;

import com.lorbenex.shoppingguide.ui.index.ddq.IndexDdqNewListView;

/**
 * 咚咚抢场次的商品列表
 */
public class IndexDdqNewListPresenterImpl implements IndexDdqNewListPresenter {
    private IndexDdqNewListView view;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void loadData(int refreshType) {
    }

    @Override
    public void setCurrentIndex(int position) {
    }
}
