package com.lorbenex.shoppingguide.util.web;

/**
 * 网页 UserAgent
 */
public class UserAgentUtil {

    public static String appendAppUserAgent(String userAgent) {
        return userAgent;
    }
}
