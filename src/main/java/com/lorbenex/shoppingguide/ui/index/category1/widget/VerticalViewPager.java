/*
 * Adds only the XML inflation constructor to ViewPager and changes none of its paging or layout.
 */
package com.lorbenex.shoppingguide.ui.index.category1.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 二级分类的 ViewPager
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
