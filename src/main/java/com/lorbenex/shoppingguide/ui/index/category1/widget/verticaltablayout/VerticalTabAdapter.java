/*
 * Per-position contract a vertical tab layout reads for tab count, item height, label, badge and
 * offset.
 */
package com.lorbenex.shoppingguide.ui.index.category1.widget.verticaltablayout;

/**
 * TabAdapter
 */

public interface VerticalTabAdapter {

    int getCount();

    int getItemHeight(int position);

    TabData.TabLabel getTabItem(int position);

    TabData.TabBadge getBadge(int position);

    int getItemOffset(int i);

}
