/*
 * Opens the search page the way the super category page's search bar does and checks its hot
 * words, categories, search history and related-word list against the test data. Searches are not
 * followed: Robolectric only records the intents the page starts, and the tests read the URL each
 * one carries.
 */
package com.lorbenex.shoppingguide.presenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.TestSupport;
import com.lorbenex.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.lorbenex.shoppingguide.ui.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentPresenterTest {

    /** The search page as the super category page's search bar opens it, its index data loaded. */
    private static Activity openSearch() throws Exception {
        TestSupport.startServer();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) index.findViewById(R.id.linear_index_bottom)).getChildAt(1).performClick();
        // A condition that is already true makes waitFor run the main looper until idle once and
        // return, so the page opened by tapping entry 1 is in place before its search bar is
        // tapped.
        TestSupport.waitFor(() -> true);
        index.findViewById(R.id.relative_search_keyword_bac).performClick();
        // The started intent is only recorded, so the search activity is built from it by hand,
        // keeping the extras the bar put in.
        Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), intent.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> search.findViewById(R.id.linear_hot_list).isShown());
        return search;
    }

    private static String opened(Activity activity) {
        // getNextStartedActivity takes the intent off Robolectric's record, so each call sees the
        // next search started.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void hotWordsCategoriesAndHistory() throws Exception {
        Activity search = openSearch();
        assertEquals(Arrays.asList("bag", "shoe"), TestSupport.shownTexts(search.findViewById(R.id.flowlayout_search_hot)));
        assertEquals(Arrays.asList("Women", "Food"), TestSupport.shownTexts(search.findViewById(R.id.flowlayout_search_category)));
        View historyBox = search.findViewById(R.id.linear_history_list);
        // No search has run yet, so the history box starts hidden.
        assertTrue(historyBox.getVisibility() == View.GONE);

        ((ViewGroup) search.findViewById(R.id.flowlayout_search_hot)).getChildAt(0).performClick();
        assertTrue(opened(search).endsWith("/page/search?kw=bag"));
        assertTrue(search.findViewById(R.id.linear_search_keyword_tv_bac).isShown());
        search.findViewById(R.id.tv_search_keyword).performClick();
        EditText input = (EditText) search.findViewById(R.id.edt_search_keyword);
        assertTrue(input.isShown());
        input.setText("shoe");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(opened(search).endsWith("kw=shoe"));
        ((ViewGroup) search.findViewById(R.id.flowlayout_search_history)).getChildAt(1).performClick();
        // Before this tap the history was shoe then bag, newest first; searching bag from it moves
        // bag to the head without adding a second entry, giving bag, shoe.
        assertTrue(opened(search).endsWith("kw=bag"));
        assertEquals(Arrays.asList("bag", "shoe"), TestSupport.shownTexts(search.findViewById(R.id.flowlayout_search_history)));

        search.findViewById(R.id.linear_clear_history).performClick();
        assertTrue(historyBox.getVisibility() == View.GONE);
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.flowlayout_search_history)).getChildCount());
    }

    @Test
    public void emptyInputSearchesHintAndTypingShowsRelatedWords() throws Exception {
        Activity search = openSearch();
        EditText input = (EditText) search.findViewById(R.id.edt_search_keyword);
        String hint = input.getHint().toString();
        search.findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals(hint, ((TextView) search.findViewById(R.id.tv_search_keyword)).getText().toString());
        // The hint goes into the query URL-encoded, so it is compared in its encoded form.
        assertTrue(opened(search).endsWith("kw=" + Uri.encode(hint)));

        search.findViewById(R.id.tv_search_keyword).performClick();
        View related = search.findViewById(R.id.layout_search_word_relative);
        input.setText("ag");
        // Related words come after a request, hence the wait; "ag" matches both "bag" and "Red
        // bag".
        TestSupport.waitFor(related::isShown);
        ListView list = (ListView) search.findViewById(R.id.list_relative_search_word);
        assertEquals(Arrays.asList("bag", "Red bag"), Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1)));
        assertEquals(2, list.getAdapter().getCount());
        // Clearing the input hides the related list at once, with no wait.
        input.setText("");
        assertTrue(related.getVisibility() == View.GONE);
    }
}
