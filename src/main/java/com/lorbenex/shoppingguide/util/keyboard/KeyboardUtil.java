package com.lorbenex.shoppingguide.util.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class KeyboardUtil {

    private KeyboardUtil() {
    }

    /**
     * Hides the soft keyboard shown for the view's window; flags go to
     * InputMethodManager.hideSoftInputFromWindow. Does nothing for a null view.
     */
    public static void hideSoftInput(View view, int flags) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), flags);
        }
    }
}
