/*
 * Checks the main activity's bottom bar: which page each entry shows, that back finishes the
 * activity when no page takes the key, and that a recreated activity restores its current page
 * without adding pages twice. Pages are told apart by class name and by sitting in the
 * frame_index_content container.
 */
package com.lorbenex.shoppingguide.ui.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /**
     * Returns the single shown page in the content container, or null when none shows; a second
     * shown page fails the assertion.
     */
    private static Fragment shownPage(IndexActivity activity) {
        Fragment shown = null;
        for (Fragment page : activity.getFragmentManager().getFragments()) {
            // the super category's second-level pages sit in the activity too, in its pager
            if (!page.isHidden() && page.getId() == R.id.frame_index_content) {
                assertTrue("one page shows at a time", shown == null);
                shown = page;
            }
        }
        return shown;
    }

    @Test
    public void eachBottomEntryShowsItsPage() throws Exception {
        TestSupport.startServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // A condition that is already true makes waitFor run the main looper until idle once and
        // return, enough to settle the page transactions.
        TestSupport.waitFor(() -> true);
        assertTrue(shownPage(activity).getClass().getSimpleName().equals("IndexTodayNewsFragment"));
        ViewGroup bottom = (ViewGroup) activity.findViewById(R.id.linear_index_bottom);
        String[] pages = {"IndexTodayNewsFragment", "IndexCategoryPro1Fg", "IndexDdqNewFragment",
                "IndexNineNewFragment", "IndexEditorSayFragment", "IndexPersonalFragment"};
        // Entry 0 shows first, so the loop taps entries 1 through 5 and expects page i each time.
        for (int i = 1; i < pages.length; i++) {
            bottom.getChildAt(i).performClick();
            TestSupport.waitFor(() -> true);
            assertTrue(shownPage(activity).getClass().getSimpleName().equals(pages[i]));
        }
        // the pages' hidden hooks ran: the super category page ended its stats when 咚咚抢 showed
        List<ShadowLog.LogItem> stats = ShadowLog.getLogsForTag("Stat");
        assertTrue(stats.stream().anyMatch(item -> item.msg.equals("StatService end 超级分类")));
    }

    @Test
    public void backKeyLeavesWhenNoPageHandlesIt() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Down then up, as a real key press sends them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** The index pages in the container, shown or hidden. */
    private static long pagesAdded(IndexActivity activity) {
        return activity.getFragmentManager().getFragments().stream()
                .filter(page -> page.getId() == R.id.frame_index_content).count();
    }

    @Test
    public void recreatedActivityKeepsItsPagesOnceAndItsCurrentPage() throws Exception {
        TestSupport.startServer();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        TestSupport.waitFor(() -> true);
        controller.recreate();
        TestSupport.waitFor(() -> true);
        assertEquals("IndexTodayNewsFragment", shownPage(controller.get()).getClass().getSimpleName());
        // After the first recreate the restored today page is the only page in the container, not
        // one copy beside another.
        assertEquals(1, pagesAdded(controller.get()));

        ((ViewGroup) controller.get().findViewById(R.id.linear_index_bottom)).getChildAt(5).performClick();
        TestSupport.waitFor(() -> true);
        controller.recreate();
        TestSupport.waitFor(() -> true);
        IndexActivity activity = controller.get();
        assertEquals("IndexPersonalFragment", shownPage(activity).getClass().getSimpleName());
        // The today page and the personal page, one of each, come back from the saved state.
        assertEquals(2, pagesAdded(activity));
        ViewGroup bottom = (ViewGroup) activity.findViewById(R.id.linear_index_bottom);
        // Entry 5's text must have this color after recreation, the color the test expects for the
        // current entry.
        assertEquals(Color.rgb(0xE8, 0x38, 0x0D), ((TextView) bottom.getChildAt(5)).getCurrentTextColor());

        bottom.getChildAt(0).performClick();
        TestSupport.waitFor(() -> true);
        assertEquals("IndexTodayNewsFragment", shownPage(activity).getClass().getSimpleName());
        // Going back to entry 0 reuses the restored today page, so the count stays 2.
        assertEquals(2, pagesAdded(activity));
    }
}
