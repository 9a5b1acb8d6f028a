/*
 * Hosts the discount list fragment for the intent's category and banner inside the shared
 * goods-list layout. It looks up the float button's container, page-number and to-top views once
 * in onCreate and hands them out through getters. Those getters return null before onCreate has
 * run.
 */
package com.lorbenex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.ui.fragment.DiscountListFragment;

/**
 * 折扣商品列表页: the list of the category "cid" with the banner text "banner", and its float
 * button, which the list shows and hides.
 */
public class DiscountActivity extends FragmentActivity {
    private RelativeLayout floatButtonLayout;
    private LinearLayout floatPageNumLayout;
    private LinearLayout floatToTopLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        floatButtonLayout = findViewById(R.id.relative_float_btn);
        floatPageNumLayout = findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = findViewById(R.id.linear_float_btn_to_top);
        // Skipped on recreation because the fragment manager restores the existing fragment;
        // adding again would stack a second list.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.frame_goods_list, DiscountListFragment.newInstance(
                    getIntent().getIntExtra("cid", 0), getIntent().getStringExtra("banner"))).commit();
        }
    }

    public RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public LinearLayout getFloatPageNumLayout() {
        return floatPageNumLayout;
    }

    public LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }
}
