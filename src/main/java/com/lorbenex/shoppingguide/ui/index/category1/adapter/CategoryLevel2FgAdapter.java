package com.lorbenex.shoppingguide.ui.index.category1.adapter;

import android.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorbenex.shoppingguide.ui.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * 二级分类页面适配器
 */
public class CategoryLevel2FgAdapter extends FragmentPagerAdapter {

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> list) {
        super(fm);
    }

    public void updateData(List<CategoryLevel2Base> list) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }
}
