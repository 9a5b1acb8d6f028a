/*
 * Appends a ShoppingGuide/ token with the version name to a user agent string, reading the version
 * through the application-wide context.
 */
package com.lorbenex.shoppingguide.util.web;

import com.lorbenex.shoppingguide.ShoppingGuideApp;

/**
 * 网页 UserAgent: the app's tag appended
 */
public class UserAgentUtil {

    public static String appendAppUserAgent(String userAgent) {
        return userAgent + " ShoppingGuide/" + UrlUtil.getVersionName(ShoppingGuideApp.context);
    }
}
