/*
 * Adds the two text views of the floating current-and-total page counter.
 */
package com.lorbenex.shoppingguide.ui.fragment.view;

import android.widget.TextView;

/**
 * 抢购商品列表 视图层接口
 */
public interface ISnapUpListView extends IGoodsListView {
    TextView getFloatCurrentNumText();

    TextView getFloatTotalNumText();
}
