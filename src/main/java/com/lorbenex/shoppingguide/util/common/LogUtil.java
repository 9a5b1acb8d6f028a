package com.lorbenex.shoppingguide.util.common;

import android.util.Log;

/**
 * 日志工具: every message goes to android.util.Log under the tag "ShoppingGuide".
 */
public class LogUtil {

    public static final String TAG = "ShoppingGuide";

    private LogUtil() {
    }

    /** Info level. */
    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** Debug level. */
    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /** Error level. */
    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** Verbose level. */
    public static void trace(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
