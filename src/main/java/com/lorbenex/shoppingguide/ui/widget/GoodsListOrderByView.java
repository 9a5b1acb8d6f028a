package com.lorbenex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 商品排序
 */
public class GoodsListOrderByView extends LinearLayout {

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrderBy(boolean show, String orderBy) {
    }

    public void setOnOrderBySelectListener(OrderBySelectListener listener) {
    }

    public interface OrderBySelectListener {
        void onOrderSelected(String orderBy);
    }
}
