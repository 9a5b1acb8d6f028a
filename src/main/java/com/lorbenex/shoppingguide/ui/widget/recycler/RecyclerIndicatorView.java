/*
 * A horizontally scrolling strip of round entries, kept in step with a ViewPager. setRounds
 * rebuilds one entry per round, labelled with its show time and a state word, and makes each
 * entry's click select the matching pager page. It then registers a page listener that highlights
 * the selected entry. The pager's current item is highlighted at once, so the strip is correct
 * before any page change.
 */
package com.lorbenex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbenex.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * 咚咚抢场次指示器: one entry per round (its time and state); a click selects the round's page, and
 * the pager's page changes mark the entry (selected).
 */
public class RecyclerIndicatorView extends HorizontalScrollView {
    /**
     * Indexed by a round's status, so status 0, 1 or 2 picks the word; any other value is out of
     * range.
     */
    private static final String[] STATES = {"已开抢", "抢购中", "即将开抢"};
    private final LinearLayout strip;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        // Wrap-content width lets the strip grow past the view's width, so the
        // HorizontalScrollView can scroll it.
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setRounds(List<RushBuyRoundBean> rounds, final ViewPager viewPager) {
        // Old entries are dropped so that a repeated call does not append duplicates.
        strip.removeAllViews();
        for (int i = 0; i < rounds.size(); i++) {
            // Copied into a final local because the anonymous click listener can only capture
            // final values.
            final int position = i;
            TextView entry = new TextView(getContext());
            // The two-line label puts the round's show time above its state word.
            entry.setText(rounds.get(i).getRound_show() + "\n" + STATES[rounds.get(i).getStatus()]);
            entry.setGravity(Gravity.CENTER);
            entry.setPadding(32, 0, 32, 0);
            entry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            strip.addView(entry, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Page changes, whether by swipe or by an entry click, highlight the entry with the same
        // index.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        select(viewPager.getCurrentItem());
    }

    /**
     * Highlights the entry at position and clears all the others. A position outside the strip
     * clears every entry.
     */
    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView entry = (TextView) strip.getChildAt(i);
            entry.setSelected(i == position);
            entry.setTextColor(i == position ? Color.rgb(0xE8, 0x38, 0x0D) : Color.DKGRAY);
        }
    }
}
