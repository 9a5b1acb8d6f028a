/*
 * Abstract FrameLayout base for tab views that also hold checked state; concrete subclasses must
 * supply the Checkable methods.
 */
package com.lorbenex.shoppingguide.ui.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * 可选中的 Tab 项基类
 */

public abstract class CheckableTabItem extends FrameLayout implements Checkable {
    public CheckableTabItem(Context context) {
        super(context);
    }
}
