/*
 * Builds the bottom bar in code, one equal-width text tab per entry of TABS, and switches among
 * the six pages by hiding the shown one and then showing or adding the chosen one in the same
 * container. current is the one piece of state shared by showPage, onSaveInstanceState and
 * onKeyDown. It decides which page is visible, which tab is coloured and which page's static key
 * handler runs first. The push extras are read once in onCreate, before any page is shown.
 */
package com.lorbenex.shoppingguide.ui.index;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.data.prefs.TodayCidPrefs;
import com.lorbenex.shoppingguide.ui.index.category1.IndexCategoryPro1Fg;
import com.lorbenex.shoppingguide.ui.index.ddq.IndexDdqNewFragment;
import com.lorbenex.shoppingguide.ui.index.editor.IndexEditorSayFragment;
import com.lorbenex.shoppingguide.ui.index.home.IndexTodayNewsFragment;
import com.lorbenex.shoppingguide.ui.index.nine.IndexNineNewFragment;
import com.lorbenex.shoppingguide.ui.index.personal.IndexPersonalFragment;

/**
 * 首页: the six index pages behind a bottom bar, shown and hidden in one container, each added under
 * its bottom entry's name. A push opens it with the extras "fromPush" and "cid" (the category to
 * show).
 */
public class IndexActivity extends FragmentActivity {
    /**
     * Order matters: index i gives both the tab's text and the tag of pages[i], and onKeyDown's
     * cases follow the same order.
     */
    public static final String[] TABS = {"首页", "超级分类", "咚咚抢", "九块九", "小编说", "我的"};
    /**
     * Set when the app was opened from a push; IndexTodayNewsFragment clears it once it has
     * selected the pushed category.
     */
    public static boolean fromPush = false;

    /**
     * Built fresh with every activity instance; onCreate swaps in any page the FragmentManager
     * restored under the same tag, so a recreation does not add a second copy of a page.
     */
    private final Fragment[] pages = {
            IndexTodayNewsFragment.newInstance(TABS[0]),
            IndexCategoryPro1Fg.newInstance(),
            IndexDdqNewFragment.newInstance(TABS[2]),
            IndexNineNewFragment.newInstance(TABS[3]),
            IndexEditorSayFragment.newInstance(TABS[4]),
            IndexPersonalFragment.newInstance(TABS[5])};
    private LinearLayout bottomBar;
    /**
     * Starts at -1, so the first showPage call hides nothing; after that it is always a valid
     * index into pages.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // Read on every onCreate, so a launch without the extra sets it back to false.
        fromPush = getIntent().getBooleanExtra("fromPush", false);
        if (getIntent().hasExtra("cid")) {
            // Stored before showPage runs, so it is in place before any page is added.
            TodayCidPrefs.setCid(getApplicationContext(), getIntent().getStringExtra("cid"));
        }
        bottomBar = findViewById(R.id.linear_index_bottom);
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(TABS[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage(index);
                }
            });
            // Width 0 with weight 1 gives the six tabs equal shares of the bar.
            bottomBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            // after a recreation the FragmentManager has restored the pages added before
            Fragment restored = getFragmentManager().findFragmentByTag(TABS[i]);
            if (restored != null) {
                pages[i] = restored;
            }
        }
        // A fresh start opens page 0; a recreation returns to the page saved in
        // onSaveInstanceState.
        showPage(savedInstanceState == null ? 0 : savedInstanceState.getInt("current"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current", current);
    }

    private void showPage(int index) {
        // A tap on the tab that is already visible does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(pages[current]);
        }
        // A page is added only on its first visit, tagged with its tab name so onCreate can find
        // it after a recreation; later visits just show it again, keeping its views.
        if (pages[index].isAdded()) {
            transaction.show(pages[index]);
        } else {
            transaction.add(R.id.frame_index_content, pages[index], TABS[index]);
        }
        transaction.commit();
        current = index;
        // Repaints every tab so that only the chosen one carries the highlight colour and the rest
        // are dark gray.
        for (int i = 0; i < TABS.length; i++) {
            ((TextView) bottomBar.getChildAt(i)).setTextColor(i == index ? Color.rgb(0xE8, 0x38, 0x0D) : Color.DKGRAY);
        }
    }

    /**
     * The current page's handler sees the key first; a key it leaves is handled as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Cases follow the order of pages; page 4 (小编说) has no handler and goes straight to the
        // default handling.
        switch (current) {
            case 0:
                handled = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                handled = IndexCategoryPro1Fg.isNotBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case 3:
                handled = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case 5:
                handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                handled = false;
        }
        // A true from the page's handler consumes the key, because the short-circuit then skips
        // super.
        return handled || super.onKeyDown(keyCode, event);
    }
}
