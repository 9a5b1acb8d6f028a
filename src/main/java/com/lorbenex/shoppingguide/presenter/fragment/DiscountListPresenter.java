package com.lorbenex.shoppingguide.presenter.fragment;

import com.lorbenex.shoppingguide.presenter.fragment.contract.IDiscountListPresenter;
import com.lorbenex.shoppingguide.ui.fragment.view.IDiscountListView;

/**
 * 折扣商品列表
 */
public class DiscountListPresenter implements IDiscountListPresenter {
    private IDiscountListView view;

    public DiscountListPresenter(IDiscountListView view) {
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

    @Override
    public void onVisibleChanged(boolean visible) {
    }
}
