package com.lorbenex.shoppingguide.ui.index.category1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorbenex.shoppingguide.ui.index.category.bean.CategoryLevel2;
import com.lorbenex.shoppingguide.ui.index.category.util.DimenUtil;
import com.lorbenex.shoppingguide.ui.index.category1.bean.CategoryLevel2Base;

/**
 * 二级分类页: 按顺序一行一项（标题、banner、子分类），banner 为灰色占位
 */
public class CategoryLevel2Fg extends Fragment {
    private CategoryLevel2Base categoryLevel2Base;

    public static CategoryLevel2Fg newInstance(CategoryLevel2Base categoryLevel2Base) {
        CategoryLevel2Fg fragment = new CategoryLevel2Fg();
        fragment.categoryLevel2Base = categoryLevel2Base;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        int padding = DimenUtil.dp2px(12);
        for (CategoryLevel2 item : categoryLevel2Base.getCategoryLevel2()) {
            TextView row = new TextView(getActivity());
            row.setText(item.getTitle());
            row.setPadding(padding, padding, padding, padding);
            if (item.getItem_type() == 2) {
                row.setBackgroundColor(0xFFE0E0E0);
                row.setHeight(DimenUtil.dp2px(90));
            }
            rows.addView(row);
        }
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(rows);
        return scrollView;
    }
}
