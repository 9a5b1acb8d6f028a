/*
 * A ScrollView whose only addition is setting layout params on the header, which is the first
 * child of its single content child.
 */
package com.lorbenex.shoppingguide.ui.widget.pullzoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 可下拉放大头部的 ScrollView，头部是内容布局的第一个子 View
 */
public class PullToZoomScrollViewEx extends ScrollView {

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requires the content child to be a ViewGroup with at least one child; otherwise the cast or
     * the lookup fails.
     */
    public void setHeaderLayoutParams(ViewGroup.LayoutParams layoutParams) {
        ((ViewGroup) getChildAt(0)).getChildAt(0).setLayoutParams(layoutParams);
    }
}
