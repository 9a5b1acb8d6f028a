package com.lorbenex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 咚咚抢场次指示器
 */
public class RecyclerIndicatorView extends HorizontalScrollView {

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
