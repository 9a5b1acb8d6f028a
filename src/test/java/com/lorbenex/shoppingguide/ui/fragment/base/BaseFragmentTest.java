/*
 * Checks rules shared by pages through IndexPersonalFragment and IndexCategoryPro1Fg added to a
 * bare FragmentActivity: bound views clear when the page is removed, data loads on the first show
 * of a prepared page only, and a stats end is logged only after a recorded start.
 */
package com.lorbenex.shoppingguide.ui.fragment.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.TestSupport;
import com.lorbenex.shoppingguide.ui.index.category1.IndexCategoryPro1Fg;
import com.lorbenex.shoppingguide.ui.index.personal.IndexPersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules every page rests on, through first-commit pages hosted in a FragmentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own freshly set-up
     * activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    /**
     * commitNow runs the add and the show or hide at once, so the page's hooks have run when this
     * returns.
     */
    private void run(Fragment fragment, boolean add, boolean hidden) {
        android.app.FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        if (add) {
            transaction.add(android.R.id.content, fragment);
        }
        (hidden ? transaction.hide(fragment) : transaction.show(fragment)).commitNow();
    }

    private List<String> statLines() {
        List<String> lines = new ArrayList<>();
        // Only log lines with the tag "Stat" count, read from what ShadowLog captured.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Stat")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void boundViewsLiveFromTheViewUntilF() {
        IndexPersonalFragment page = IndexPersonalFragment.newInstance("我的");
        run(page, true, false);
        assertNotNull(page.getTvPersonalCacheSize());
        activity.getFragmentManager().beginTransaction().remove(page).commitNow();
        assertNull(page.getTvPersonalCacheSize());
    }

    @Test
    public void pageLoadsOnlyOncePreparedAndVisible() throws Exception {
        TestSupport.startServer();
        IndexCategoryPro1Fg page = IndexCategoryPro1Fg.newInstance();
        run(page, true, true);
        ViewPager pager = (ViewPager) page.getView().findViewById(R.id.vertical_viewpager_category_level1);
        // Added hidden: the view exists but has no adapter, so nothing has loaded.
        assertNull(pager.getAdapter());
        run(page, false, false);
        Object adapter = pager.getAdapter();
        assertNotNull(adapter);
        run(page, false, true);
        run(page, false, false);
        // Hiding and showing again keeps the same adapter object: no second load.
        assertSame(adapter, pager.getAdapter());
    }

    @Test
    public void statsPageEndFollowsOnlyARecordedStart() {
        IndexCategoryPro1Fg page = IndexCategoryPro1Fg.newInstance();
        run(page, true, true);
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        // Visibility hints on a hidden page log nothing.
        assertEquals(new ArrayList<String>(), statLines());
        run(page, false, false);
        run(page, false, true);
        assertEquals("StatService start 超级分类", statLines().get(0));
        // Showing logs the start first; the end, logged on hiding, is the third Stat line.
        assertEquals("StatService end 超级分类", statLines().get(2));
    }
}
