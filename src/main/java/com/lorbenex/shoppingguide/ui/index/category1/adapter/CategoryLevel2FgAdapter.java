/*
 * Supplies the second-level ViewPager with one CategoryLevel2Fg per list element, in list order.
 */
package com.lorbenex.shoppingguide.ui.index.category1.adapter;

import android.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorbenex.shoppingguide.ui.index.category1.CategoryLevel2Fg;
import com.lorbenex.shoppingguide.ui.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * 二级分类页面适配器: 每个一级分类一页
 */
public class CategoryLevel2FgAdapter extends FragmentPagerAdapter {
    private List<CategoryLevel2Base> list;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> list) {
        super(fm);
        this.list = list;
    }

    /**
     * 替换数据并重建页面
     */
    public void updateData(List<CategoryLevel2Base> list) {
        // Swaps the reference only; getCount and later getItem calls read the new list.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment on every call and hands it the element at that position through
        // newInstance.
        return CategoryLevel2Fg.newInstance(list.get(position));
    }
}
