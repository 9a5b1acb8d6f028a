package com.lorbenex.shoppingguide.ui.index.category1.adapter;

import android.content.Context;

import com.lorbenex.shoppingguide.ui.index.category1.bean.CategoryLevel1;
import com.lorbenex.shoppingguide.ui.index.category1.widget.verticaltablayout.TabData;
import com.lorbenex.shoppingguide.ui.index.category1.widget.verticaltablayout.VerticalTabAdapter;

import java.util.List;

/**
 * 一级分类 Tab 适配器
 */
public class CategoryLevel1TabAdapter implements VerticalTabAdapter {

    public CategoryLevel1TabAdapter(Context context, List<CategoryLevel1> list) {
    }

    public int getCount() {
        return 0;
    }

    public int getItemHeight(int position) {
        return 0;
    }

    public TabData.TabLabel getTabItem(int position) {
        return null;
    }

    public TabData.TabBadge getBadge(int position) {
        return null;
    }

    public int getItemOffset(int i) {
        return 0;
    }
}
