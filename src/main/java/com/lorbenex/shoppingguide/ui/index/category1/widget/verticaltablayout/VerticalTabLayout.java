package com.lorbenex.shoppingguide.ui.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 竖直的 Tab 栏
 */
public class VerticalTabLayout extends ScrollView {

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
    }

    public void setTabSelected(int position) {
    }

    public void setTabHeight(int height) {
    }

    public void setTabAdapter(VerticalTabAdapter adapter) {
    }

    public interface OnTabSelectedListener {
        void onTabSelected(CheckableTabItem tab, int position);

        void onTabReselected(CheckableTabItem tab, int position);
    }
}
