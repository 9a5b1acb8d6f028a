/*
 * A FrameLayout that adds nothing beyond the inflation constructor.
 */
package com.lorbenex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 浮层运营图
 */
public class DragFloatView extends FrameLayout {

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
