package com.lorbenex.shoppingguide.util.web;

import android.content.Context;

/**
 * 网页地址
 */
public class UrlUtil {

    public static String buildUrl(Context context, String url) {
        return url;
    }
}
