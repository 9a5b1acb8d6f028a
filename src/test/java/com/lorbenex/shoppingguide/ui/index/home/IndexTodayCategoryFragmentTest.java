/*
 * Robolectric tests of a category page on the home screen, opened through tab 1 (Women) of the
 * custom tab layout. The tests cover its sort options, handing a goods row to the detail page,
 * paging with load-more and its end texts, failures before the first page or during a sort change,
 * and leaving while the list loads. Pages are found through the static
 * IndexTodayNewsFragment.viewPager by picking its shown child. Rows are read as the tv_goods_title
 * text of each laid-out RecyclerView child, so the header and footer count as rows. The activity
 * field keeps the activity so the sort test can read the intent a row click starts.
 */
package com.lorbenex.shoppingguide.ui.index.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.TestSupport;
import com.lorbenex.shoppingguide.dao.GoodsListOrderDaoImpl;
import com.lorbenex.shoppingguide.model.IntentGoodsDetailBean;
import com.lorbenex.shoppingguide.ui.index.IndexActivity;
import com.lorbenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.lorbenex.shoppingguide.util.navigation.GoodsDetailNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexTodayCategoryFragmentTest {
    /**
     * Set by openWomen and by the error test; read through shadowOf to get the next started
     * activity.
     */
    private Activity activity;

    /** Opens the home page and its first category tab (Women); the category page's view. */
    private View openWomen() throws Exception {
        // setup() resumes the activity so its views exist before the tab layout is looked up.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        CustomTabLayout tabs = (CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab);
        // Tabs are added only after the categories arrive, so the test waits for tab 1 before
        // clicking it; tab 0 is 精选.
        TestSupport.waitFor(() -> tabs.getTabAt(1) != null);
        tabs.getTabAt(1).performClick();
        TestSupport.waitFor(() -> true);
        return page();
    }

    private static View page() {
        // The pager keeps neighbouring pages as children, so the shown one is picked; null comes
        // back if none is shown.
        for (int i = 0; i < IndexTodayNewsFragment.viewPager.getChildCount(); i++) {
            if (IndexTodayNewsFragment.viewPager.getChildAt(i).isShown()) {
                return IndexTodayNewsFragment.viewPager.getChildAt(i);
            }
        }
        return null;
    }

    private static RecyclerView list(View page) {
        return (RecyclerView) page.findViewById(R.id.swipe_target);
    }

    /** The rows' texts: the header, the goods' titles and the footer. */
    private static List<String> rows(View page) {
        List<String> rows = new ArrayList<>();
        // Counts only the children the RecyclerView has laid out, not the adapter's items; every
        // row, header and footer included, is read through tv_goods_title.
        for (int i = 0; i < list(page).getChildCount(); i++) {
            rows.add(((TextView) list(page).getChildAt(i).findViewById(R.id.tv_goods_title)).getText().toString());
        }
        return rows;
    }

    private static String footer(View page) {
        // The footer is the last laid-out row, whose text tells whether more goods can load.
        return rows(page).get(rows(page).size() - 1);
    }

    /** Scrolls to the footer and lets go there, as a drag to the end does. */
    private static void scrollToEnd(View page) throws Exception {
        RecyclerView list = list(page);
        // getItemCount() - 1 is the footer's position, so the list ends up scrolled to its end.
        list.scrollToPosition(((LinearLayoutManager) list.getLayoutManager()).getItemCount() - 1);
        TestSupport.waitFor(() -> true);
        // Down, move and up at the same point end a touch while the list sits at its end, which
        // the page treats as a drag released there.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void listsTheCategoryAndSortsAndPagesIt() throws Exception {
        TestSupport.startServer();
        View page = openWomen();
        // Five rows are the Women header, the three goods of the default data and the footer
        // 上拉加载更多.
        TestSupport.waitFor(() -> rows(page).size() == 5);
        assertEquals("[Women, Red bag, Blue dress, Shoe, 上拉加载更多]", rows(page).toString());

        // 价格, the fourth sort option
        ((ViewGroup) page.findViewById(R.id.order_view_today_category)).getChildAt(3).performClick();
        // The price order reverses the three goods, so the test waits for Shoe to lead before
        // comparing the whole list.
        TestSupport.waitFor(() -> rows(page).get(1).equals("Shoe"));
        assertEquals("[Women, Shoe, Blue dress, Red bag, 上拉加载更多]", rows(page).toString());
        // The chosen order is stored through GoodsListOrderDaoImpl under goods_list 'cid_1', and
        // its list order must be price.
        assertEquals("price", new GoodsListOrderDaoImpl().query("goods_list='cid_1'", "id").get(0).getListOrderBy());

        // a goods row hands its goods on to the detail page
        list(page).getChildAt(1).performClick();
        // The click starts the detail activity with an IntentGoodsDetailBean under
        // GoodsDetailNavigator.EXTRA_GOODS; the first goods row now holds Shoe, whose id is 3.
        IntentGoodsDetailBean goods = (IntentGoodsDetailBean) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra(GoodsDetailNavigator.EXTRA_GOODS);
        assertEquals("3", goods.getId());
        assertEquals("Shoe", goods.getGoodsName());
    }

    @Test
    public void loadMoreSendsTheTokenAndAnEmptyPageEndsByTheRule() throws Exception {
        TestSupport.startServer(TestSupport.moreGoods(22, "\"cid\": 1"));
        View page = openWomen();
        // 22 rows are the header, a first page of 20 goods and the footer.
        TestSupport.waitFor(() -> rows(page).size() == 22);
        // page 2 is refused without the token page 1 answered
        scrollToEnd(page);
        // 27 rows are the header, 25 goods and the footer; the footer still invites more after
        // page 2.
        TestSupport.waitFor(() -> rows(page).size() == 27);
        assertEquals("上拉加载更多", footer(page));
        scrollToEnd(page);
        // A further drag to the end gets no more goods, and the footer turns to 没有更多了.
        TestSupport.waitFor(() -> footer(page).equals("没有更多了"));

        // an empty next page while fewer goods show than the total: 11
        TestSupport.startServer(TestSupport.moreGoods(22, "\"cid\": 1"));
        View again = openWomen();
        TestSupport.waitFor(() -> rows(again).size() == 22);
        // The next page is asked of a server restarted with a different goods set, and this case
        // must end with 已加载全部商品 rather than 没有更多了.
        TestSupport.startServer(TestSupport.moreGoods(17, "\"cid\": 1"));
        scrollToEnd(again);
        TestSupport.waitFor(() -> footer(again).equals("已加载全部商品"));
    }

    /** A sort change that fails leaves the shown list, whose next page then follows it. */
    @Test
    public void loadMoreAfterAFailedSortChangeGoesOnWithTheShownList() throws Exception {
        TestSupport.startServer(TestSupport.moreGoods(22, "\"cid\": 1"));
        View page = openWomen();
        TestSupport.waitFor(() -> rows(page).size() == 22);
        // The stopped server makes the price sort change fail.
        TestSupport.startServer().stop();
        ((ViewGroup) page.findViewById(R.id.order_view_today_category)).getChildAt(3).performClick();
        // Waiting for the loading view to go makes sure the failed sort request has finished
        // before the server comes back.
        TestSupport.waitFor(() -> page.findViewById(R.id.linear_loading).getVisibility() == View.GONE);
        TestSupport.startServer(TestSupport.moreGoods(22, "\"cid\": 1"));
        scrollToEnd(page);
        // Waits for at least 27 rows, so the exact count below would also catch extra rows.
        TestSupport.waitFor(() -> rows(page).size() >= 27);
        assertEquals(27, rows(page).size());
        // Every row text differs, so the next page followed the shown list without repeating any
        // of its goods.
        assertEquals(27, new HashSet<>(rows(page)).size());
    }

    @Test
    public void aFailureBeforeTheFirstPageShowsTheErrorViewAndReloadRecovers() throws Exception {
        TestSupport.startServer();
        // The activity is built here instead of through openWomen, since the server must fail
        // after the tabs load but before the tab click.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        CustomTabLayout tabs = (CustomTabLayout) activity.findViewById(R.id.custom_smart_text_tab);
        TestSupport.waitFor(() -> tabs.getTabAt(1) != null);
        TestSupport.startServer().stop();
        tabs.getTabAt(1).performClick();
        // The error view is taken from the page just after the click; the wait below needs the
        // request to fail first.
        View error = page().findViewById(R.id.linear_error_reload);
        TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
        TestSupport.startServer();
        // page() is looked up again, as the shown page is read afresh each time.
        page().findViewById(R.id.btn_error_reload).performClick();
        TestSupport.waitFor(() -> rows(page()).size() == 5);
        assertEquals(View.GONE, error.getVisibility());
    }

    /** Leaving the app while a category's first page loads: the answer changes nothing. */
    @Test
    public void leavingWhileTheListLoadsChangesNothing() throws Exception {
        TestSupport.startServer();
        // The controller is kept so the activity can be left while the category's first page
        // loads.
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        CustomTabLayout tabs = (CustomTabLayout) controller.get().findViewById(R.id.custom_smart_text_tab);
        TestSupport.waitFor(() -> tabs.getTabAt(1) != null);
        tabs.getTabAt(1).performClick();
        // There is no assertion; the test passes when leaving and the late answer throw nothing.
        TestSupport.leave(controller);
    }
}
