/*
 * Hosts the snap-up list fragment for the intent's category inside the same goods-list layout as
 * the discount page. It looks up the float button's views once in onCreate, including the current
 * and total page-number texts, and hands them out through getters. Those getters return null
 * before onCreate has run.
 */
package com.lorbenex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.ui.fragment.SnapUpListFragment;

/**
 * 抢购商品列表页: the snap-up goods of the category "cid", and its float button, which the list
 * shows and hides.
 */
public class SnapUpNewActivity extends FragmentActivity {
    private RelativeLayout floatButtonLayout;
    private LinearLayout floatPageNumLayout;
    private LinearLayout floatToTopLayout;
    private TextView floatCurrentNumText;
    private TextView floatTotalNumText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        floatButtonLayout = findViewById(R.id.relative_float_btn);
        floatPageNumLayout = findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = findViewById(R.id.linear_float_btn_to_top);
        floatCurrentNumText = findViewById(R.id.tv_float_btn_num_current);
        floatTotalNumText = findViewById(R.id.tv_float_btn_num_total);
        // Only on first creation: after recreation the fragment manager restores the fragment, and
        // adding another would stack two lists.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.frame_goods_list,
                    SnapUpListFragment.newInstance(getIntent().getIntExtra("cid", 0))).commit();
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

    /**
     * The page counter texts; the discount page keeps no such views.
     */
    public TextView getFloatCurrentNumText() {
        return floatCurrentNumText;
    }

    public TextView getFloatTotalNumText() {
        return floatTotalNumText;
    }
}
