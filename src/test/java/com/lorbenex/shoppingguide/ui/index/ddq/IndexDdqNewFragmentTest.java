/*
 * Robolectric tests of the 咚咚抢 page, reached through entry 2 of the bottom bar. They cover its
 * round indicator, the goods list of the shown round, the error and reload views, and how the page
 * lets go of its views when the app is left. Each test starts the shop server through TestSupport,
 * opens the index activity and clicks the entry, then finds the page among the activity's
 * fragments. The helpers read round entries as children of the indicator's first child. They take
 * the shown round's list to be the child fragment whose user-visible hint is set, so they depend
 * on the page's view and fragment layout.
 */
package com.lorbenex.shoppingguide.ui.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.TestSupport;
import com.lorbenex.shoppingguide.ui.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {

    /** Opens 咚咚抢 from the bottom bar and returns its page. */
    private static IndexDdqNewFragment openDdq() throws Exception {
        // setup() takes the activity through create, start and resume, so its bottom bar exists
        // before the click; child 2 of linear_index_bottom is the 咚咚抢 entry.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_bottom)).getChildAt(2).performClick();
        // The condition is always true, so this wait only gives the click's queued work its turn
        // before ddqOf looks for the fragment.
        TestSupport.waitFor(() -> true);
        return ddqOf(activity);
    }

    private static IndexDdqNewFragment ddqOf(IndexActivity activity) {
        // Only the activity's own fragments are searched, and the first IndexDdqNewFragment wins;
        // if none is there the test fails with an AssertionError instead of getting null.
        for (Fragment page : activity.getFragmentManager().getFragments()) {
            if (page instanceof IndexDdqNewFragment) {
                return (IndexDdqNewFragment) page;
            }
        }
        throw new AssertionError("no 咚咚抢 page");
    }

    private static ViewGroup entries(IndexDdqNewFragment ddq) {
        // The indicator's first child holds one child per round, so getChildCount is the round
        // count and getChildAt(i) is the i-th round's entry.
        return (ViewGroup) ddq.getIndicatorView().getChildAt(0);
    }

    private static IndexDdqNewListFragment shownList(IndexDdqNewFragment ddq) {
        for (Fragment page : ddq.getChildFragmentManager().getFragments()) {
            // The pager's shown list page is the one with a true user-visible hint; null comes
            // back before any list page is added, which is why the empty-view test checks for null
            // first.
            if (page.getUserVisibleHint()) {
                return (IndexDdqNewListFragment) page;
            }
        }
        return null;
    }

    @Test
    public void roundsListTheirGoods() throws Exception {
        TestSupport.startServer();
        IndexDdqNewFragment ddq = openDdq();
        TestSupport.waitFor(() -> TestSupport.shownTexts(ddq.getViewPager()).contains("Blue dress"));
        // With the default server data there are three rounds, 10:00, 12:00 and 15:00, each entry
        // showing its time and state on two lines.
        assertEquals(3, entries(ddq).getChildCount());
        assertEquals("[10:00\n已开抢, 12:00\n抢购中, 15:00\n即将开抢]",
                TestSupport.shownTexts(ddq.getIndicatorView()).toString());
        // The middle round, 12:00 with 抢购中, starts selected, so its list (id r12) shows Red bag
        // but not Shoe.
        assertTrue(entries(ddq).getChildAt(1).isSelected());
        assertEquals("r12", shownList(ddq).getRushBuyRound().getId());
        List<String> texts = TestSupport.shownTexts(ddq.getViewPager());
        assertTrue(texts.contains("Red bag") && !texts.contains("Shoe"));

        // Clicking entry 0 switches to the 10:00 round; waiting for Tea, one of its goods, makes
        // sure the new list is shown before the selection and contents are checked.
        entries(ddq).getChildAt(0).performClick();
        TestSupport.waitFor(() -> TestSupport.shownTexts(ddq.getViewPager()).contains("Tea"));
        texts = TestSupport.shownTexts(ddq.getViewPager());
        assertTrue(texts.contains("Shoe") && texts.contains("Cookie") && !texts.contains("Red bag"));
        assertTrue(entries(ddq).getChildAt(0).isSelected());
        assertFalse(entries(ddq).getChildAt(1).isSelected());
    }

    @Test
    public void roundWithoutGoodsShowsEmptyViewUntilRefreshBringsGoods() throws Exception {
        // The server is given a text and its replacement: goods answered with round id r12 come
        // back with r99, so the selected 12:00 round gets no goods.
        TestSupport.startServer("\"round_id\": \"r12\"", "\"round_id\": \"r99\"");
        IndexDdqNewFragment ddq = openDdq();
        TestSupport.waitFor(() -> shownList(ddq) != null && shownList(ddq).getEmptyBaseLayout().isShown());
        IndexDdqNewListFragment list = shownList(ddq);
        // Once the empty view shows, the loading layout must already be gone.
        assertEquals(View.GONE, list.getLoadingLayout().getVisibility());

        // The restarted server answers r12 again, and setting the swipe layout refreshing makes
        // the same list fragment ask for its goods anew.
        TestSupport.startServer();
        list.getSwipeToLoadLayout().setRefreshing(true);
        TestSupport.waitFor(() -> TestSupport.shownTexts(list.getRecyclerView()).contains("Red bag"));
        assertEquals(View.GONE, list.getEmptyBaseLayout().getVisibility());
        // After the refreshed goods show, the empty view is hidden and the refresh has ended.
        assertFalse(list.getSwipeToLoadLayout().isRefreshing());
    }

    @Test
    public void failedRoundsShowReloadAndReloadRecovers() throws Exception {
        // Starting and then stopping the server makes the rounds request fail.
        TestSupport.startServer().stop();
        IndexDdqNewFragment ddq = openDdq();
        TestSupport.waitFor(() -> ddq.getErrorReloadLayout().isShown());
        assertEquals(View.GONE, ddq.getLoadingLayout().getVisibility());

        TestSupport.startServer();
        // The reload button asks for the rounds again from the restarted server; the test expects
        // the three entries back and both error and loading views hidden.
        ddq.getReloadButton().performClick();
        TestSupport.waitFor(() -> TestSupport.shownTexts(ddq.getViewPager()).contains("Red bag"));
        assertFalse(ddq.getErrorReloadLayout().isShown() || ddq.getLoadingLayout().isShown());
        assertEquals(3, entries(ddq).getChildCount());
    }

    /**
     * Leaving the app while the rounds, or a round's goods, load: the answers change nothing, and
     * the page lets go of its views.
     */
    @Test
    public void leavingWhileTheRoundsOrTheirGoodsLoadLetsGoOfTheViews() throws Exception {
        TestSupport.startServer();
        // The argument is the bottom-bar index, 2 as in openDdq; this first open is left while the
        // rounds themselves are still loading.
        TestSupport.leave(TestSupport.openBeforeAnswers(2));
        ActivityController<IndexActivity> controller = TestSupport.openBeforeAnswers(2);
        IndexDdqNewFragment ddq = ddqOf(controller.get());
        // waitForOneTask stops once the pager has an adapter, that is, once the rounds arrived, so
        // leaving below happens while a round's goods are still loading.
        TestSupport.waitForOneTask(() -> ddq.getViewPager().getAdapter() != null);
        TestSupport.leave(controller);
        // The static app bar and float button fields must be null after leaving, showing the page
        // released the views it held in them.
        assertTrue(IndexDdqNewFragment.getAppBarLayout() == null && IndexDdqNewFragment.getFloatBtnLayout() == null);
    }
}
