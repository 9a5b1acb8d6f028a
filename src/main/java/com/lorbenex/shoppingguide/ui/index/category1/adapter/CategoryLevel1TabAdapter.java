/*
 * Turns a list of first-level categories into tab labels for VerticalTabLayout, one per element,
 * each titled with the category's title. VerticalTabLayout.setTabAdapter reads only getCount and
 * getTabItem; height, badge and offset come back as fixed values.
 */
package com.lorbenex.shoppingguide.ui.index.category1.adapter;

import android.content.Context;

import com.lorbenex.shoppingguide.ui.index.category1.bean.CategoryLevel1;
import com.lorbenex.shoppingguide.ui.index.category1.widget.verticaltablayout.TabData;
import com.lorbenex.shoppingguide.ui.index.category1.widget.verticaltablayout.VerticalTabAdapter;

import java.util.List;

/**
 * 一级分类 Tab 适配器: 每个一级分类一个 Tab，标题为分类名
 */
public class CategoryLevel1TabAdapter implements VerticalTabAdapter {
    private List<CategoryLevel1> list;

    public CategoryLevel1TabAdapter(Context context, List<CategoryLevel1> list) {
        // Held by reference, so later changes to the list change getCount.
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public int getItemHeight(int position) {
        return 0;
    }

    public TabData.TabLabel getTabItem(int position) {
        return new TabData.TabLabel(list.get(position).getTitle());
    }

    public TabData.TabBadge getBadge(int position) {
        return null;
    }

    public int getItemOffset(int i) {
        return 0;
    }
}
