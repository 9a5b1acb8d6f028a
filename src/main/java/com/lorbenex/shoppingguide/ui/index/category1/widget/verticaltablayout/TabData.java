package com.lorbenex.shoppingguide.ui.index.category1.widget.verticaltablayout;

/**
 * Tab 的标题与角标
 */
public class TabData {

    public static class TabLabel {
    }

    public static class TabBadge {
    }
}
