/*
 * A GridView that adds nothing beyond the inflation constructor.
 */
package com.lorbenex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 分类浮层的 GridView
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
