/*
 * Robolectric tests of the 九块九 page, entry 3 of the bottom bar. They cover its category tabs and
 * top navigation, the goods of the first tab, pull-to-refresh, the error and reload views, and
 * load-more with the float button's position numbers and to-top action. Every view is reached
 * through the static IndexNineNewFragment.swipeLayout, its pager and its parent. The last test
 * checks that leaving the app lets go of those static views.
 */
package com.lorbenex.shoppingguide.ui.index.nine.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.TestSupport;
import com.lorbenex.shoppingguide.ui.index.IndexActivity;
import com.lorbenex.shoppingguide.ui.index.nine.IndexNineNewFragment;
import com.lorbenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NineNewPresenterImplTest {

    /** Opens 九块九 (bottom entry 3) and returns its swipe layout. */
    private static SwipeToLoadLayout openNine() throws InterruptedException {
        // setup() resumes the activity so the bottom bar is laid out; child 3 of
        // linear_index_bottom opens 九块九.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_bottom)).getChildAt(3).performClick();
        // The always-true condition lets the click's queued work run before the static swipe
        // layout is read.
        TestSupport.waitFor(() -> true);
        return IndexNineNewFragment.swipeLayout;
    }

    private static List<String> pageTexts(SwipeToLoadLayout swipe) {
        // Texts shown in the pager, so only the goods of the shown category page count.
        return TestSupport.shownTexts(swipe.findViewById(R.id.viewpager));
    }

    @Test
    public void tabsListTheCategoriesAndPagesTheirNineNineGoods() throws Exception {
        TestSupport.startServer();
        final SwipeToLoadLayout swipe = openNine();
        TestSupport.waitFor(() -> pageTexts(swipe).contains("Shoe"));
        CustomTabLayout tabs = (CustomTabLayout) swipe.findViewById(R.id.custom_smart_text_tab);
        // Only the two categories show as tabs, and the top navigation includes Free shipping.
        assertEquals(Arrays.asList("Women", "Food"), TestSupport.shownTexts(tabs));
        assertTrue(TestSupport.shownTexts(swipe.findViewById(R.id.recycler_nine_new_top_navigation))
                .contains("Free shipping"));
        // The first tab's list holds Shoe and Blue dress but neither Red bag nor Cookie.
        List<String> texts = pageTexts(swipe);
        assertTrue(texts.contains("Blue dress"));
        assertFalse(texts.contains("Red bag"));
        assertFalse(texts.contains("Cookie"));

        // pull-to-refresh loads the current page again
        TestSupport.startServer("Blue dress", "Green skirt");
        // Refresh is turned on first so that setRefreshing starts a refresh, which stays on until
        // the answer arrives.
        swipe.setRefreshEnabled(true);
        swipe.setRefreshing(true);
        assertTrue(swipe.isRefreshing());
        TestSupport.waitFor(() -> pageTexts(swipe).contains("Green skirt"));
        assertFalse(swipe.isRefreshing());
        assertFalse(pageTexts(swipe).contains("Blue dress"));
    }

    @Test
    public void failedLoadShowsReloadAndReloadRecovers() throws Exception {
        TestSupport.startServer().stop();
        SwipeToLoadLayout swipe = openNine();
        // The error and loading views live in the swipe layout's parent, not inside it.
        final View root = (View) swipe.getParent();
        TestSupport.waitFor(() -> root.findViewById(R.id.linear_error_reload).isShown());
        assertFalse(root.findViewById(R.id.linear_loading).isShown());

        TestSupport.startServer();
        // The reload button asks again from the restarted server; once Shoe shows, both the error
        // and the loading views must be hidden.
        root.findViewById(R.id.btn_error_reload).performClick();
        TestSupport.waitFor(() -> pageTexts(swipe).contains("Shoe"));
        assertFalse(root.findViewById(R.id.linear_error_reload).isShown());
        assertFalse(root.findViewById(R.id.linear_loading).isShown());
    }

    /** 24 goods at or under 9.9: page 1 lists 20; a drag to the end moves the float numbers and loads the rest. */
    @Test
    public void draggingToTheEndLoadsTheNextPageAndMovesTheFloatButton() throws Exception {
        // 22 extra goods at price 5 join the two default goods at or under 9.9, 24 in all: page 1
        // holds G1 to G20.
        TestSupport.startServer(TestSupport.moreGoods(22, "\"cid\": 1, \"price\": \"5\""));
        final SwipeToLoadLayout swipe = openNine();
        TestSupport.waitFor(() -> pageTexts(swipe).contains("G20"));
        View root = (View) swipe.getParent();
        // The pager's first child is taken as the list's RecyclerView, which gets the touch events
        // below.
        RecyclerView recycler = (RecyclerView) ((ViewGroup) swipe.findViewById(R.id.viewpager)).getChildAt(0);
        assertTrue(pageTexts(swipe).contains("上拉加载更多"));
        assertFalse(root.findViewById(R.id.relative_float_btn).isShown());

        // A down at y 100000 followed by a move to y 0 is one long upward drag that takes the list
        // to its end.
        recycler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100000, 0));
        recycler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        // Before the finger lifts, the float button shows 20 of 24: the shown count against the
        // total.
        assertTrue(root.findViewById(R.id.relative_float_btn).isShown() && root.findViewById(R.id.linear_float_btn_num).isShown());
        assertEquals("20", ((TextView) root.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("24", ((TextView) root.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        // Lifting the finger at the end loads page 2, which holds G21, G22, Blue dress and Shoe
        // and ends with 没有更多了.
        recycler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TestSupport.waitFor(() -> pageTexts(swipe).contains("Shoe"));
        assertTrue(pageTexts(swipe).containsAll(Arrays.asList("G21", "G22", "Blue dress", "没有更多了")));

        // The to-top control scrolls back to position 0, and the float button hides again.
        root.findViewById(R.id.linear_float_btn_to_top).performClick();
        TestSupport.waitFor(() -> ((LinearLayoutManager) recycler.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        assertFalse(root.findViewById(R.id.relative_float_btn).isShown());
    }

    /**
     * Leaving the app while 九块九 or its goods load: the answers change nothing, and the page lets go
     * of its views.
     */
    @Test
    public void leavingWhileThePageOrItsGoodsLoadLetsGoOfTheViews() throws Exception {
        TestSupport.startServer();
        // Index 3 is the 九块九 entry; this first open is left while the page itself still loads.
        TestSupport.leave(TestSupport.openBeforeAnswers(3));
        ActivityController<IndexActivity> controller = TestSupport.openBeforeAnswers(3);
        ViewPager pages = (ViewPager) IndexNineNewFragment.swipeLayout.findViewById(R.id.viewpager);
        // waitForOneTask stops once the pager has a child, so leaving below happens while that
        // page's goods still load.
        TestSupport.waitForOneTask(() -> pages.getChildCount() > 0);
        TestSupport.leave(controller);
        // The static swipe layout and float button must both be null after leaving, so the
        // fragment no longer holds its views.
        assertTrue(IndexNineNewFragment.swipeLayout == null && IndexNineNewFragment.getFloatBtnLayout() == null);
    }
}
