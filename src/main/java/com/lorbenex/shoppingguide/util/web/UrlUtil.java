/*
 * Appends version and platform query parameters to a URL, joining them with & when the URL already
 * has a query.
 */
package com.lorbenex.shoppingguide.util.web;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lorbenex.shoppingguide.util.common.LogUtil;

/**
 * 网页地址: the app's own query parameters appended
 */
public class UrlUtil {

    public static String buildUrl(Context context, String url) {
        // For example, list?id=3 becomes list?id=3&version=2.3.1&platform=android, while plain
        // list gets ? instead of &.
        return url + (url.contains("?") ? "&" : "?") + "version=" + getVersionName(context) + "&platform=android";
    }

    static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to an empty version instead of failing the URL build.
            LogUtil.log("UrlUtil_getVersionName-->" + e.toString());
            return "";
        }
    }
}
