/*
 * Robolectric tests of the 小编说 page, entry 4 of the bottom bar, which loads a web page whose
 * address is built from the server's base URL. The tests read the loaded URL and reload count
 * through Robolectric's WebView shadow. They cover pull-to-refresh, the error view and its reload
 * button when the index request fails, and that leaving the app before the index answer arrives
 * loads nothing.
 */
package com.lorbenex.shoppingguide.ui.index.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.TestSupport;
import com.lorbenex.shoppingguide.ui.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import shopapi.ShopApiServer;

@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayFragmentTest {

    private static IndexEditorSayFragment openEditorSay() throws Exception {
        // setup() resumes the activity so its bottom bar is laid out; child 4 of
        // linear_index_bottom opens 小编说.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_bottom)).getChildAt(4).performClick();
        // The always-true condition lets the click's queued work run before editorSay searches the
        // fragments.
        TestSupport.waitFor(() -> true);
        return editorSay(activity);
    }

    private static IndexEditorSayFragment editorSay(IndexActivity activity) {
        // Searches the activity's fragments and fails the test with an AssertionError when no 小编说
        // page was added.
        for (Fragment page : activity.getFragmentManager().getFragments()) {
            if (page instanceof IndexEditorSayFragment) {
                return (IndexEditorSayFragment) page;
            }
        }
        throw new AssertionError("no 小编说 page");
    }

    @Test
    public void loadsTheEditorsPageAndPullToRefreshReloadsIt() throws Exception {
        ShopApiServer server = TestSupport.startServer();
        IndexEditorSayFragment page = openEditorSay();
        // The expected address is the server's base URL plus page/editor with version=1.0 and
        // platform=android; the wait ends when the WebView's last loaded URL equals it.
        String expected = server.baseUrl() + "page/editor?version=1.0&platform=android";
        TestSupport.waitFor(() -> expected.equals(shadowOf(page.getWebView()).getLastLoadedUrl()));
        // Setting the swipe layout refreshing makes the page call reload on its WebView, which the
        // shadow counts as exactly one reload.
        page.getSwipeToLoadLayout().setRefreshing(true);
        assertEquals(1, shadowOf(page.getWebView()).getReloadInvocations());
    }

    @Test
    public void failedIndexInitShowsErrorAndItsButtonLoadsAgain() throws Exception {
        // A server started and then stopped makes the index request fail, so the error layout is
        // expected to show.
        TestSupport.startServer().stop();
        IndexEditorSayFragment page = openEditorSay();
        TestSupport.waitFor(() -> page.getErrorLayout().getVisibility() == View.VISIBLE);
        // No URL has been loaded yet, since the address depends on the failed answer.
        assertEquals(null, shadowOf(page.getWebView()).getLastLoadedUrl());
        ShopApiServer server = TestSupport.startServer();
        page.getErrorReloadButton().performClick();
        // The error layout hides at once on the click, before any answer arrives.
        assertEquals(View.GONE, page.getErrorLayout().getVisibility());
        // The expected URL is built from the new server, since the address carries that server's
        // base URL.
        TestSupport.waitFor(() -> (server.baseUrl() + "page/editor?version=1.0&platform=android")
                .equals(shadowOf(page.getWebView()).getLastLoadedUrl()));
    }

    /** Leaving the app before the index answer arrives: the answer loads nothing into the page left. */
    @Test
    public void anAnswerAfterLeavingLoadsNothing() throws Exception {
        TestSupport.startServer();
        // Index 4 is the 小编说 entry, as in openEditorSay; the activity is opened before the
        // server's answers have been handled.
        ActivityController<IndexActivity> controller = TestSupport.openBeforeAnswers(4);
        // The WebView is taken before leaving so its shadow can still be read after the page is
        // gone.
        WebView web = editorSay(controller.get()).getWebView();
        TestSupport.leave(controller);
        // A null last URL shows the late index answer loaded nothing into the left page.
        assertNull(shadowOf(web).getLastLoadedUrl());
    }
}
