/*
 * Draws one second-level page as a vertical column of text rows inside a scroll view, one row per
 * CategoryLevel2 in stored order. A tap on a row starts an activity chosen by that row's jump
 * type. The page's data arrives only through newInstance, which sets a plain field instead of
 * fragment arguments.
 */
package com.lorbenex.shoppingguide.ui.index.category1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorbenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lorbenex.shoppingguide.ui.activity.DiscountActivity;
import com.lorbenex.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.lorbenex.shoppingguide.ui.index.category.bean.CategoryLevel2;
import com.lorbenex.shoppingguide.ui.index.category.util.DimenUtil;
import com.lorbenex.shoppingguide.ui.index.category1.bean.CategoryLevel2Base;

/**
 * 二级分类页: 按顺序一行一项（标题、banner、子分类），banner 为灰色占位; 点击一行按它的跳转打开
 */
public class CategoryLevel2Fg extends Fragment {
    /**
     * Null whenever the fragment was built by the system rather than through newInstance, which is
     * the case onCreateView checks first.
     */
    private CategoryLevel2Base categoryLevel2Base;

    public static CategoryLevel2Fg newInstance(CategoryLevel2Base categoryLevel2Base) {
        CategoryLevel2Fg fragment = new CategoryLevel2Fg();
        fragment.categoryLevel2Base = categoryLevel2Base;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (categoryLevel2Base == null) {
            // restored after a recreation without its rows; 超级分类 makes its pages again
            return null;
        }
        LinearLayout rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        // 12 dp on every side, converted to pixels once and used for all rows.
        int padding = DimenUtil.dp2px(12);
        // Each listener captures its own final item, so a tap opens that row's jump and not the
        // last row's.
        for (final CategoryLevel2 item : categoryLevel2Base.getCategoryLevel2()) {
            TextView row = new TextView(getActivity());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openJump(item);
                }
            });
            row.setText(item.getTitle());
            row.setPadding(padding, padding, padding, padding);
            // Banner rows (type 2) still show their title; only the grey background and the 90 dp
            // height set them apart.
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

    /**
     * 跳转: type 1 opens the category (jump value) goods list, type 2 the search page with the word
     * (jump value); any other type does nothing.
     */
    private void openJump(CategoryLevel2 item) {
        Intent intent;
        if (item.getJump_type() == 1) {
            intent = new Intent(getActivity(), DiscountActivity.class);
            // jump_value must be numeric here; a value such as "abc" makes Integer.parseInt throw
            // NumberFormatException during the click.
            intent.putExtra("cid", Integer.parseInt(item.getJump_value()));
            intent.putExtra("banner", item.getTitle());
        } else if (item.getJump_type() == 2) {
            // The search page gets the word as a serialized search entry whose name and
            // description are both the jump value.
            Goods_Search_Hot_New word = new Goods_Search_Hot_New();
            word.setDescribe(item.getJump_value());
            word.setName(item.getJump_value());
            word.setType(0);
            word.setAssign(1);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intent_search_data_from", word);
            intent = new Intent(getActivity(), GoodsSearchProActivity.class);
            intent.putExtras(bundle);
        } else {
            return;
        }
        // Reached only for types 1 and 2; every other type returns before an intent exists.
        getActivity().startActivity(intent);
    }
}
