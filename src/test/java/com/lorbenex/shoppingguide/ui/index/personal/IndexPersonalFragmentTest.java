/*
 * Robolectric tests of the personal page of IndexActivity, run against ShopApiServer, which
 * TestSupport.startServer points the app at through the api.base property. Each test starts the
 * server, opens the page and then clicks rows and reads text views, toasts, started intents and
 * DownloadManager requests. The first checks the shown cache size and clearing it, the second the
 * new-version reminder and its download, and the third, on edited server data, the latest-version
 * toast and the page each row opens.
 */
package com.lorbenex.shoppingguide.ui.index.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.TestSupport;
import com.lorbenex.shoppingguide.ui.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    /**
     * Builds the activity through setup, clicks the sixth child of the bottom bar and runs the
     * main looper once: waitFor idles the looper before it checks the condition, so a condition
     * that is always true still lets pending work run.
     */
    private static IndexActivity openPersonal() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_bottom)).getChildAt(5).performClick();
        TestSupport.waitFor(() -> true);
        return activity;
    }

    private static String text(IndexActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVersionAndCacheSizeAndClearsIt() throws Exception {
        // With no replacements the server serves src/test/resources/shop.json unchanged.
        TestSupport.startServer();
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        new File(cache, "sub").mkdirs();
        // Two files of 1024 bytes, one of them in a subfolder, are written before the page opens,
        // so the expected 2.0K counts nested files and the first size shown already includes them.
        Files.write(new File(cache, "a").toPath(), new byte[1024]);
        Files.write(new File(cache, "sub/b").toPath(), new byte[1024]);
        IndexActivity activity = openPersonal();
        assertEquals("V1.0", text(activity, R.id.tv_personal_version_name_pro));
        assertEquals("2.0K", text(activity, R.id.tv_personal_cache_size));
        // Nothing runs the looper between this click and the checks, so the new size, the empty
        // cache folder (subfolder included) and the toast are expected as soon as the click
        // returns.
        activity.findViewById(R.id.linear_personal_clear_cache).performClick();
        assertEquals("0B", text(activity, R.id.tv_personal_cache_size));
        assertEquals(0, cache.list().length);
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionRemindsAndUpdateDownloadsIt() throws Exception {
        TestSupport.startServer();
        IndexActivity activity = openPersonal();
        View remind = activity.findViewById(R.id.tv_personal_version_name_remind_old);
        // The reminder depends on the server's answer, so the looper keeps running until it shows.
        TestSupport.waitFor(() -> remind.isShown());
        assertEquals("新版本 1.1", text(activity, R.id.tv_personal_version_name_remind_pro));
        activity.findViewById(R.id.linear_personal_update_pro).performClick();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download request, and its URL must end in /download/app.apk.
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertTrue(shadowOf(shadowOf(manager).getRequest(0)).getUri().toString().endsWith("/download/app.apk"));
        assertTrue(activity.findViewById(R.id.linear_download_status).isShown());
        assertEquals("正在下载", text(activity, R.id.tv_personal_app_update_download_status));
    }

    @Test
    public void sameVersionIsLatestAndEachRowOpensItsPage() throws Exception {
        // With this edit to the served data the test expects no reminder, the latest-version toast
        // and no download.
        TestSupport.startServer("\"code\": 2", "\"code\": 1");
        IndexActivity activity = openPersonal();
        int[] rows = {R.id.linear_to_mycar, R.id.linear_to_myorder, R.id.linear_to_logistics,
                R.id.linear_to_after_sale, R.id.linear_personal_foot, R.id.linear_personal_suggestion,
                R.id.linear_personal_service, R.id.linear_personal_about_us};
        // pages[i] is the path tail expected for rows[i], so the two arrays must stay in the same
        // order.
        String[] pages = {"cart", "orders", "logistics", "after_sale", "footprints", "suggestions",
                "service", "about_us"};
        for (int i = 0; i < rows.length; i++) {
            View row = activity.findViewById(rows[i]);
            Intent[] started = new Intent[1];
            // The row is clicked again on each looper pass until a start is recorded, so the test
            // does not depend on when the row becomes ready; the condition keeps the intent it
            // took.
            TestSupport.waitFor(() -> {
                row.performClick();
                return (started[0] = shadowOf(activity).getNextStartedActivity()) != null;
            });
            assertEquals(Intent.ACTION_VIEW, started[0].getAction());
            assertTrue(started[0].getDataString().endsWith("/page/" + pages[i]));
            // getNextStartedActivity takes each start off the queue, so null here means the
            // successful click started one page and no more.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        }
        assertTrue(!activity.findViewById(R.id.tv_personal_version_name_remind_old).isShown());
        activity.findViewById(R.id.linear_personal_update_old).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(manager).getRequestCount());
    }
}
