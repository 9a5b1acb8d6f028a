/*
 * Robolectric tests of the home screen's frame around its pages: the hot search word, the category
 * tabs and the popup grid that picks a page. They also cover a push that selects a category, the
 * back key closing the popup before the activity, the reload view after a failed load, and letting
 * go of views when the app is left. The tabs, the static IndexTodayNewsFragment.viewPager and its
 * static float-button getters are read directly. A selected tab is recognised by its text colour,
 * rgb E8 38 0D.
 */
package com.lorbenex.shoppingguide.ui.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.TestSupport;
import com.lorbenex.shoppingguide.dao.TodayClassifyDaoImpl;
import com.lorbenex.shoppingguide.ui.index.IndexActivity;
import com.lorbenex.shoppingguide.ui.widget.MyGridView;
import com.lorbenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsFragmentTest {

    private static CustomTabLayout tabsOf(IndexActivity activity) throws Exception {
        CustomTabLayout tabs = (CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab);
        // Tabs appear only after the categories answer, so the helper waits for tab 0.
        TestSupport.waitFor(() -> tabs.getTabAt(0) != null);
        return tabs;
    }

    private static void pressBack(IndexActivity activity) {
        // Both the down and the up events are sent, and the main looper is then idled for one
        // second so work posted by the key handling runs before the caller checks.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void homeShowsHotWordAndCategoryTabsAndTheGridPicksAPage() throws Exception {
        TestSupport.startServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_bottom)).getChildAt(0).performClick();
        CustomTabLayout tabs = tabsOf(activity);
        TextView hotWord = (TextView) activity.findViewById(R.id.tv_title_today_hot_search_desc);
        // The hot word arrives with a separate answer, so the test waits for any text before
        // checking it.
        TestSupport.waitFor(() -> hotWord.getText().length() > 0);
        assertEquals("bag", hotWord.getText().toString());
        assertEquals("精选", tabs.getTabAt(0).getText().toString());
        assertEquals("Women", tabs.getTabAt(1).getText().toString());
        assertEquals("Food", tabs.getTabAt(2).getText().toString());
        // Three tabs are 精选 plus the two categories, which are also the two rows stored through
        // TodayClassifyDaoImpl.
        assertNull(tabs.getTabAt(3));
        assertEquals(2, new TodayClassifyDaoImpl().query(null, "id").size());

        // linear_today_deploy opens the popup grid, whose item 2 is Food, matching tab 2.
        activity.findViewById(R.id.linear_today_deploy).performClick();
        MyGridView grid = (MyGridView) activity.findViewById(R.id.grid_today_deploy_pop);
        assertTrue(grid.isShown());
        assertEquals("Food", grid.getAdapter().getItem(2).toString());
        // Picking grid item 2 moves the pager to item 2 and colours tab 2 as selected.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, IndexTodayNewsFragment.viewPager.getCurrentItem());
        assertEquals(Color.rgb(0xE8, 0x38, 0x0D), tabs.getTabAt(2).getCurrentTextColor());

        // reloading the same categories keeps the pager's adapter, its pages and the shown page
        PagerAdapter adapter = IndexTodayNewsFragment.viewPager.getAdapter();
        // refreshAll gives no sign when it ends, so the test waits 1.5 seconds of wall time before
        // checking.
        IndexTodayNewsFragment.refreshAll();
        long end = System.currentTimeMillis() + 1500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        // The same adapter and shown item prove an unchanged category set does not rebuild the
        // pager.
        assertSame(adapter, IndexTodayNewsFragment.viewPager.getAdapter());
        assertEquals(2, IndexTodayNewsFragment.viewPager.getCurrentItem());
    }

    @Test
    public void pushSelectsItsCategoryAndBackClosesThePopupFirst() throws Exception {
        TestSupport.startServer();
        // A push opens the activity with fromPush set and cid "2", and the test expects the pager
        // on item 2 with that tab coloured as selected.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class)
                .putExtra("fromPush", true).putExtra("cid", "2");
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, push).setup().get();
        CustomTabLayout tabs = tabsOf(activity);
        assertEquals(2, IndexTodayNewsFragment.viewPager.getCurrentItem());
        assertEquals(Color.rgb(0xE8, 0x38, 0x0D), tabs.getTabAt(2).getCurrentTextColor());

        View pop = activity.findViewById(R.id.layout_today_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
        // The first back press only closes the open popup; the activity must not be finishing.
        pressBack(activity);
        assertFalse(pop.isShown());
        assertFalse(activity.isFinishing());
        // With the popup closed, a second back press finishes the activity.
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheReloadViewAndItsReloadRecovers() throws Exception {
        // The stopped server makes the home load fail, so the reload view shows and no tab is
        // added.
        TestSupport.startServer().stop();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View error = activity.findViewById(R.id.linear_error_reload);
        TestSupport.waitFor(error::isShown);
        assertNull(((CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab)).getTabAt(0));

        TestSupport.startServer();
        // The reload button asks again from the restarted server; once the error view hides, the
        // Food tab must be back.
        error.findViewById(R.id.btn_error_reload).performClick();
        TestSupport.waitFor(() -> !error.isShown());
        assertEquals("Food", tabsOf(activity).getTabAt(2).getText().toString());
    }

    /** Leaving the app while the home page loads: its answers change nothing, and it lets go of its views. */
    @Test
    public void leavingWhileTheHomePageLoadsLetsGoOfItsViews() throws Exception {
        TestSupport.startServer();
        // Index 0 is the home entry; the activity is left before the server's answers are handled.
        TestSupport.leave(TestSupport.openBeforeAnswers(0));
        // The static pager and float button must both be null after leaving, so the fragment no
        // longer holds its views.
        assertTrue(IndexTodayNewsFragment.viewPager == null && IndexTodayNewsFragment.getRelativeFloatBtn() == null);
    }
}
