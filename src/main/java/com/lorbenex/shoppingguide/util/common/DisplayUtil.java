package com.lorbenex.shoppingguide.util.common;

import android.content.Context;

/**
 * dp 与 px 换算, by the context's display density, rounded to the nearest pixel.
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(Context context, double dp) {
        return (int) Math.round(dp * density(context));
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * density(context));
    }

    public static int pxToDp(Context context, int px) {
        return Math.round(px / density(context));
    }

    private static float density(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
