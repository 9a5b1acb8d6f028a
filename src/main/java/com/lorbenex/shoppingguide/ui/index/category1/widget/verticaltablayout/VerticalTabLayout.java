/*
 * Stacks one TitleTabItem per adapter position in a vertical strip inside the scroll view and
 * keeps at most one of them checked. A tap checks that tab and then notifies every listener in the
 * order added, as a reselect when the tab was already checked. setTabSelected changes the checks
 * without notifying anyone.
 */
package com.lorbenex.shoppingguide.ui.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直的 Tab 栏
 */
public class VerticalTabLayout extends ScrollView {
    private LinearLayout tabStrip;
    /**
     * Read when setTabAdapter adds the tabs, so set it first; tabs already in the strip keep their
     * old height.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    private List<OnTabSelectedListener> listeners = new ArrayList<>();

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * 选中 Tab，不通知监听器
     */
    public void setTabSelected(int position) {
        // A position outside the strip unchecks every tab; with zero tabs nothing happens.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((CheckableTabItem) tabStrip.getChildAt(i)).setChecked(i == position);
        }
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    public void setTabAdapter(VerticalTabAdapter adapter) {
        // Old tabs are removed first, so a second call rebuilds the strip instead of appending to
        // it; listeners stay registered.
        tabStrip.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final CheckableTabItem tab = new TitleTabItem(getContext(), adapter.getTabItem(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read before setTabSelected, which always checks this tab and would otherwise
                    // make every tap look like a reselect.
                    boolean reselected = tab.isChecked();
                    setTabSelected(position);
                    for (OnTabSelectedListener listener : listeners) {
                        if (reselected) {
                            listener.onTabReselected(tab, position);
                        } else {
                            listener.onTabSelected(tab, position);
                        }
                    }
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        setTabSelected(0);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(CheckableTabItem tab, int position);

        void onTabReselected(CheckableTabItem tab, int position);
    }
}
