/*
 * Robolectric tests of the 精选 page, the home pager's first page, which lists new goods. The tests
 * check its order, pull-to-refresh, and that a refresh finding changed categories replaces the
 * page with new tabs. They also cover the float button's position numbers past a scroll threshold
 * and its to-top action. The list is reached through the static IndexTodayNewsFragment.viewPager,
 * whose child 0 is the 精选 page.
 */
package com.lorbenex.shoppingguide.ui.index.home;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.TestSupport;
import com.lorbenex.shoppingguide.ui.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsArrivalFragmentTest {

    /** The 精选 page's list, once it shows goods. */
    private static RecyclerView arrivals() throws Exception {
        // The controller is not kept; every view is reached through the static pager.
        Robolectric.buildActivity(IndexActivity.class).setup();
        // Waits until the pager has a page and its list holds more than one child, that is, the
        // footer plus at least one goods row.
        TestSupport.waitFor(() -> IndexTodayNewsFragment.viewPager.getChildCount() > 0
                && list().getChildCount() > 1);
        return list();
    }

    private static RecyclerView list() {
        // Child 0 is the 精选 page while the pager shows its first item.
        return (RecyclerView) IndexTodayNewsFragment.viewPager.getChildAt(0).findViewById(R.id.swipe_target);
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // The loop stops before the last child, the footer; this list has no header, so the first
        // title is a goods name.
        for (int i = 0; i < list.getChildCount() - 1; i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void listsTheNewGoodsNewestFirstAndRefreshLoadsThemAgain() throws Exception {
        TestSupport.startServer();
        RecyclerView list = arrivals();
        // The three new goods of the default data are listed newest first.
        assertEquals("[Cookie, Shoe, Red bag]", titles(list).toString());

        // The server replaces Cookie with Biscuit, so after the refresh the first row must read
        // Biscuit and refreshing must have ended.
        TestSupport.startServer("Cookie", "Biscuit");
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) IndexTodayNewsFragment.viewPager.getChildAt(0)
                .findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        TestSupport.waitFor(() -> titles(list).get(0).equals("Biscuit"));
        assertEquals(false, swipe.isRefreshing());
    }

    /** A refresh whose answer finds the categories changed replaces the 精选 page it was sent from. */
    @Test
    public void refreshAfterTheCategoriesChangedShowsTheNewTabsAndTheArrivals() throws Exception {
        TestSupport.startServer();
        RecyclerView old = arrivals();
        // The restarted server renames the category Food to Drinks, so the refresh's answer finds
        // the categories changed.
        TestSupport.startServer("\"name\": \"Food\"", "\"name\": \"Drinks\"");
        ((SwipeToLoadLayout) IndexTodayNewsFragment.viewPager.getChildAt(0).findViewById(R.id.swipeToLoadLayout))
                .setRefreshing(true);
        View screen = IndexTodayNewsFragment.viewPager.getRootView();
        // The wait needs the Drinks tab shown, a new list object in pager child 0 and goods in it,
        // showing the 精选 page was replaced rather than refilled.
        TestSupport.waitFor(() -> TestSupport.shownTexts(screen).contains("Drinks") && list() != old
                && list().getChildCount() > 1);
        assertEquals("[Cookie, Shoe, Red bag]", titles(list()).toString());
    }

    @Test
    public void floatButtonShowsPastTheThresholdAndToTopScrollsBack() throws Exception {
        // 15 extra new goods join the default three, 18 in all, which the float button reports as
        // its total.
        TestSupport.startServer(TestSupport.moreGoods(15, "\"cid\": 3, \"is_new\": 1"));
        RecyclerView list = arrivals();
        View floatButton = IndexTodayNewsFragment.getRelativeFloatBtn();
        // a two-column grid: the first visible position is the first of its row
        list.scrollToPosition(10);
        // At position 10 the threshold is not passed yet, so the float button stays hidden.
        TestSupport.waitFor(() -> true);
        assertEquals(View.GONE, floatButton.getVisibility());
        list.scrollToPosition(12);
        // At position 12 the button shows, reading 12 of 18.
        TestSupport.waitFor(() -> floatButton.getVisibility() == View.VISIBLE);
        assertEquals("12", IndexTodayNewsFragment.getTvFloatBtnNumCurrent().getText().toString());
        assertEquals("18", IndexTodayNewsFragment.getTvFloatBtnNumTotal().getText().toString());

        // The to-top control scrolls the list back to position 0 and hides the button again.
        IndexTodayNewsFragment.getLinearFloatBtnToTop().performClick();
        TestSupport.waitFor(() -> floatButton.getVisibility() == View.GONE);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
