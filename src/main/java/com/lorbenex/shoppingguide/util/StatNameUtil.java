package com.lorbenex.shoppingguide.util;

/**
 * 统计页面名
 */
public class StatNameUtil {

    private StatNameUtil() {
    }

    /**
     * prefix + "_" + level, e.g. ("f_index_category", "3") gives "f_index_category_3".
     */
    public static String getPageName(String prefix, String level) {
        return prefix + "_" + level;
    }
}
