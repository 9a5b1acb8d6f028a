package com.lorbenex.shoppingguide.util.jsbridge;

import android.app.Activity;

/**
 * 网页调用本地方法
 */
public class JSBridge {

    public static void register(Activity activity, String name, Class<?> bridgeClass) {
    }
}
