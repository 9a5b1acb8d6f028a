/*
 * Adapts the shared goods-list presenter to the snap-up page: it passes the view and true to the
 * base, reports no header text, and hands the base the float button's current and total
 * page-number text views taken from its own view.
 */
package com.lorbenex.shoppingguide.presenter.fragment;

import android.widget.TextView;

import com.lorbenex.shoppingguide.presenter.fragment.contract.ISnapUpListPresenter;
import com.lorbenex.shoppingguide.ui.fragment.view.ISnapUpListView;

/**
 * 抢购商品列表: the category's snap-up goods (snap_up=1), no header row.
 */
public class SnapUpListPresenter extends GoodsListPresenter implements ISnapUpListPresenter {
    /**
     * Kept as the narrower snap-up view so the float page-number getters can be reached.
     */
    private ISnapUpListView view;

    public SnapUpListPresenter(ISnapUpListView view) {
        super(view, true);
        this.view = view;
    }

    @Override
    String getHeaderText() {
        return null;
    }

    @Override
    TextView getCurrentNumText() {
        return view.getFloatCurrentNumText();
    }

    @Override
    TextView getTotalNumText() {
        return view.getFloatTotalNumText();
    }
}
