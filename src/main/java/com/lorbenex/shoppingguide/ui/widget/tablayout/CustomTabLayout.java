package com.lorbenex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 标签栏
 */
public class CustomTabLayout extends HorizontalScrollView {

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabTextSize(float textSize, float selectedTextSize) {
    }
}
