package com.lorbenex.shoppingguide.ui.index.category.util;

import android.content.res.Resources;

/**
 * dp 转 px by the system display density, rounded.
 */
public class DimenUtil {

    private DimenUtil() {
    }

    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
