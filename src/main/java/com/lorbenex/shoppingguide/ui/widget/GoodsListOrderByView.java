/*
 * A row of four equal-width sort options built in the constructor, each tagged with its key.
 * Clicking an unmarked option marks it through setOrderBy and then reports its key to the
 * listener; clicking the marked one does nothing. Outside callers can use setOrderBy to mark an
 * option or clear the mark without notifying the listener.
 */
package com.lorbenex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 商品排序: 综合 (average), 最新 (new), 销量 (sales), 价格 (price). One is marked; a click on another
 * marks it and tells the listener its key.
 */
public class GoodsListOrderByView extends LinearLayout {
    private static final String[] KEYS = {"average", "new", "sales", "price"};
    private static final String[] NAMES = {"综合", "最新", "销量", "价格"};
    private OrderBySelectListener listener;
    /**
     * Empty means no option is marked, so the first click on any option counts as a change.
     */
    private String orderBy = "";

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < KEYS.length; i++) {
            final String key = KEYS[i];
            TextView option = new TextView(context);
            option.setText(NAMES[i]);
            option.setTag(key);
            option.setGravity(Gravity.CENTER);
            option.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!key.equals(orderBy)) {
                        setOrderBy(true, key);
                        if (listener != null) {
                            listener.onOrderSelected(key);
                        }
                    }
                }
            });
            // Width 0 with weight 1 shares the row equally among the four options.
            addView(option, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Marks the option of the key (show), or none.
     */
    public void setOrderBy(boolean show, String orderBy) {
        // Passing show false clears the mark, and an unknown key also leaves every option
        // unmarked.
        this.orderBy = show ? orderBy : "";
        for (int i = 0; i < getChildCount(); i++) {
            TextView option = (TextView) getChildAt(i);
            // The tags are the keys set in the constructor, so this comparison finds the marked
            // option and gives it the highlight colour.
            option.setTextColor(option.getTag().equals(this.orderBy) ? Color.rgb(0xE8, 0x38, 0x0D) : Color.DKGRAY);
        }
    }

    public void setOnOrderBySelectListener(OrderBySelectListener listener) {
        this.listener = listener;
    }

    public interface OrderBySelectListener {
        void onOrderSelected(String orderBy);
    }
}
