/*
 * An EditText that shows a grey square as its right compound drawable whenever it holds text. A
 * text watcher toggles the square, and onTouchEvent treats a release inside the right padding
 * area, where the square sits, as a tap that clears the input.
 */
package com.lorbenex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 可清空的输入框: while it holds text, a clear control (a grey square) shows at its right end; a
 * tap on it empties the input.
 */
public class CleanableEditText extends EditText {
    private final Drawable clearDrawable = new ColorDrawable(Color.LTGRAY);

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The square's side equals the text size in pixels, truncated. setBounds is needed because
        // setCompoundDrawables uses the bounds as given.
        int size = (int) getTextSize();
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText(""), so clearing the text also hides
                // the square.
                setCompoundDrawables(null, null, s.length() > 0 ? clearDrawable : null, null);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, and getTotalPaddingRight includes that drawable's width.
        // For example, with width 300 and total right padding 60, releases with x from 240 upward
        // clear the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            // The event is consumed so the base class does not also handle the release.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
