package com.lorbenex.shoppingguide.ui.index.category.util;

/**
 * 文本工具
 */
public class TextUtil {

    private TextUtil() {
    }

    /**
     * True for null or "". Whitespace is not trimmed, so " " is not empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
