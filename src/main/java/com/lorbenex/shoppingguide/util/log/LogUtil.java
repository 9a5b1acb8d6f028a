package com.lorbenex.shoppingguide.util.log;

import android.util.Log;

/**
 * 日志工具: info-level messages under the tag "ShoppingGuide".
 */
public class LogUtil {

    public static final String TAG = "ShoppingGuide";

    private LogUtil() {
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
