/*
 * Groups the value types a tab is built from: TabLabel carries one title, and TabBadge holds no
 * data.
 */
package com.lorbenex.shoppingguide.ui.index.category1.widget.verticaltablayout;

/**
 * Tab 的标题与角标
 */
public class TabData {

    /**
     * Tab 标题
     */
    public static class TabLabel {
        private String title;

        public TabLabel(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class TabBadge {
    }
}
