/*
 * A horizontally scrolling tab strip built from a ViewPager adapter's page titles. setViewPager
 * rebuilds one tab per page, makes each tab's click set the pager's item, and registers a page
 * listener so swiping also changes the selected tab. The selected tab gets selectedTextSize and
 * the highlight colour, while the others get textSize. The sizes are applied only in selectTab, so
 * setTabTextSize must come before setViewPager or wait for the next page change to show.
 */
package com.lorbenex.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标签栏: one tab per page title of a ViewPager; a tab click selects its page, and the pager's page
 * changes select the tab.
 */
public class CustomTabLayout extends HorizontalScrollView {
    private final LinearLayout tabStrip;
    /**
     * Sizes are in sp. Both default to 14, so by default selection changes only the colour.
     */
    private float textSize = 14, selectedTextSize = 14;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Does not restyle existing tabs; the new sizes show at the next selection.
     */
    public void setTabTextSize(float textSize, float selectedTextSize) {
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
    }

    public void setViewPager(final ViewPager viewPager) {
        tabStrip.removeAllViews();
        // Requires an adapter on the pager; getCount is read again on each iteration.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Wrap-content width lets the strip outgrow the view so that it scrolls.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Applies the sizes and colours for the pager's current page immediately.
        selectTab(viewPager.getCurrentItem());
    }

    public TextView getTabAt(int position) {
        // Gives null for a position that has no tab.
        return (TextView) tabStrip.getChildAt(position);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = getTabAt(i);
            // Example: with sizes 14 and 16 and position 2, tab 2 gets 16sp and the highlight
            // colour, and every other tab gets 14sp and dark grey.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : textSize);
            tab.setTextColor(i == position ? Color.rgb(0xE8, 0x38, 0x0D) : Color.DKGRAY);
        }
    }
}
