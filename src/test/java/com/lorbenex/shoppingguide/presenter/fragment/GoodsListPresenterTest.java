/*
 * Runs the two goods-list hosts, DiscountActivity and SnapUpNewActivity, against the shop API
 * server that TestSupport starts from the test data, and checks the texts shown under their
 * goods-list frame. Each test starts a server before building an activity, since startServer
 * points api.base at it, and each host gets its category in the "cid" extra.
 */
package com.lorbenex.shoppingguide.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.TestSupport;
import com.lorbenex.shoppingguide.ui.activity.DiscountActivity;
import com.lorbenex.shoppingguide.ui.activity.SnapUpNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsListPresenterTest {

    /**
     * setup() runs create, start and resume at once; only DiscountActivity is expected to show the
     * "banner" extra.
     */
    private static Activity start(Class<? extends Activity> host, int cid) {
        return Robolectric.buildActivity(host, new Intent().putExtra("cid", cid).putExtra("banner", "今日折扣")).setup().get();
    }

    private static List<String> texts(Activity activity) {
        return TestSupport.shownTexts(activity.findViewById(R.id.frame_goods_list));
    }

    @Test
    public void eachListShowsItsCategoryGoods() throws Exception {
        TestSupport.startServer();
        Activity discount = start(DiscountActivity.class, 1);
        // The goods come only after the main looper runs the server's answer, so the test waits
        // before reading them.
        TestSupport.waitFor(() -> texts(discount).contains("Red bag"));
        List<String> shown = texts(discount);
        assertEquals("今日折扣", shown.get(0));
        assertTrue(shown.contains("Blue dress") && shown.contains("Shoe") && !shown.contains("Cookie"));

        // On the same cid 1 the snap-up list shows Shoe but not Blue dress, fewer goods than the
        // discount list.
        Activity snapUp = start(SnapUpNewActivity.class, 1);
        TestSupport.waitFor(() -> texts(snapUp).contains("Red bag"));
        shown = texts(snapUp);
        assertTrue(shown.contains("Shoe") && !shown.contains("Blue dress") && !shown.contains("今日折扣"));
    }

    @Test
    public void emptyCategoryAndFailedLoadShowTheirViews() throws Exception {
        TestSupport.startServer();
        Activity empty = start(DiscountActivity.class, 9);
        TestSupport.waitFor(() -> empty.findViewById(R.id.relative_empty_base).isShown());

        // A server started and stopped at once leaves api.base on a closed port, so the next first
        // request fails; the server started after it answers the reload.
        TestSupport.startServer().stop();
        Activity failed = start(SnapUpNewActivity.class, 1);
        View reload = failed.findViewById(R.id.linear_error_reload);
        TestSupport.waitFor(reload::isShown);
        TestSupport.startServer();
        failed.findViewById(R.id.btn_error_reload).performClick();
        TestSupport.waitFor(() -> texts(failed).contains("Red bag"));
        assertFalse(reload.isShown());
    }

    /**
     * 21 goods: page 1 has 20; dragging to the end shows the counter past 10 and loads page 2. The
     * counter is the list's own host's, also while a second list of the same kind is open.
     */
    @Test
    public void draggingToTheEndShowsTheCounterAndLoadsTheNextPage() throws Exception {
        // Each entry ends with ", ", so goods g0..g20, all cid 4 and snap_up 1, go in front of the
        // test data's own goods.
        StringBuilder goods = new StringBuilder("\"goods\": [");
        for (int i = 0; i < 21; i++) {
            goods.append("{\"id\": \"g").append(i).append("\", \"title\": \"G").append(i).append("\", \"cid\": 4, \"snap_up\": 1}, ");
        }
        TestSupport.startServer("\"goods\": [", goods.toString());
        for (Class<? extends Activity> host : Arrays.asList(DiscountActivity.class, SnapUpNewActivity.class)) {
            Activity activity = start(host, 4);
            RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.swipe_target);
            // G19 is the twentieth new good, the last on page 1; G20 comes only with page 2.
            TestSupport.waitFor(() -> texts(activity).contains("G19"));
            start(host, 9);
            View floatButton = activity.findViewById(R.id.relative_float_btn);
            assertFalse(floatButton.isShown());

            // Pressing at y 100000 and moving to y 0 drags the list up to its end; lifting the
            // finger below asks for page 2.
            recycler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 100000, 0));
            recycler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
            assertTrue(floatButton.isShown() && activity.findViewById(R.id.linear_float_btn_num).isShown());
            // 20 goods loaded so far, of 21 in all.
            assertEquals("20", ((TextView) activity.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
            assertEquals("21", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
            recycler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            TestSupport.waitFor(() -> texts(activity).contains("G20"));
            assertTrue(texts(activity).contains("上拉加载更多"));
        }
    }

    /** Leaving a list while its first page loads: the answer changes nothing. */
    @Test
    public void leavingWhileTheListLoadsChangesNothing() throws Exception {
        TestSupport.startServer();
        for (Class<? extends Activity> host : Arrays.asList(DiscountActivity.class, SnapUpNewActivity.class)) {
            // Only created, started and resumed, so leave destroys it before its first answer
            // runs; the test passes when that answer throws nothing on the main thread.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(host, new Intent().putExtra("cid", 1))
                    .create().start().resume();
            controller.get().getFragmentManager().executePendingTransactions();
            TestSupport.leave(controller);
        }
    }
}
