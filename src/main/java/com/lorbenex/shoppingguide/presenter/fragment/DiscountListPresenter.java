/*
 * Adds the discount screen's parts to the shared goods list logic: the banner text as the header
 * and the number box's two text views as counters. It passes snapUp false, so its requests send no
 * snap_up. When it becomes visible again it redraws the float counter for the stored position, and
 * when hidden it hides the float button.
 */
package com.lorbenex.shoppingguide.presenter.fragment;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.presenter.fragment.contract.IDiscountListPresenter;
import com.lorbenex.shoppingguide.ui.fragment.view.IDiscountListView;

/**
 * 折扣商品列表: the banner text heads the list; the page numbers are the texts inside the number box.
 */
public class DiscountListPresenter extends GoodsListPresenter implements IDiscountListPresenter {
    private IDiscountListView view;

    public DiscountListPresenter(IDiscountListView view) {
        // snapUp false: `request` leaves snap_up out.
        super(view, false);
        this.view = view;
    }

    @Override
    String getHeaderText() {
        // A null banner text gives the list no header row.
        return view.getBannerText();
    }

    @Override
    TextView getCurrentNumText() {
        return view.getFloatPageNumLayout().findViewById(R.id.tv_float_btn_num_current);
    }

    @Override
    TextView getTotalNumText() {
        return view.getFloatPageNumLayout().findViewById(R.id.tv_float_btn_num_total);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        if (visible) {
            // Uses the position stored on the last scroll, so the counter matches the list without
            // waiting for a new scroll.
            setCurrentPosition(currentPosition);
        } else {
            view.getFloatButtonLayout().setVisibility(View.GONE);
        }
    }
}
