package com.lorbenex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 可清空的输入框
 */
public class CleanableEditText extends EditText {

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
