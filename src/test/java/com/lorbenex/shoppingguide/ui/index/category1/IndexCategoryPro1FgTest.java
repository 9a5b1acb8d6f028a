/*
 * Opens the super category page, entry 1 of the main bottom bar, and checks its tabs and vertical
 * pager of category rows against the test data: that tabs and pages move together, that a failed
 * request shows a reload, where the search bar and rows jump, and what survives recreation or
 * leaving early. The controller and activity fields are shared by the helpers; a recreate replaces
 * the activity, so the tests reassign it before looking up views again.
 */
package com.lorbenex.shoppingguide.ui.index.category1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.TestSupport;
import com.lorbenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lorbenex.shoppingguide.ui.activity.DiscountActivity;
import com.lorbenex.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.lorbenex.shoppingguide.ui.index.IndexActivity;
import com.lorbenex.shoppingguide.ui.index.category1.widget.VerticalViewPager;
import com.lorbenex.shoppingguide.ui.index.home.presenter.HotSearchHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest {
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    /** Starts the app, opens 超级分类 and returns that page's view. */
    private View openCategory() throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_bottom)).getChildAt(1).performClick();
        return categoryPage();
    }

    /**
     * Waits until the page fragment is in the manager, then returns its view; the null return is
     * not reached, because waitFor throws after ten seconds.
     */
    private View categoryPage() throws Exception {
        TestSupport.waitFor(() -> activity.getFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof IndexCategoryPro1Fg));
        for (Fragment page : activity.getFragmentManager().getFragments()) {
            if (page instanceof IndexCategoryPro1Fg) {
                return page.getView();
            }
        }
        return null;
    }

    private static ViewGroup tabs(View page) {
        // The tab views sit in the tab layout's first child, not in the layout itself.
        return (ViewGroup) ((ViewGroup) page.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
    }

    /**
     * True only when the tab at position is checked and every other tab is not.
     */
    private static boolean checked(ViewGroup tabs, int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((Checkable) tabs.getChildAt(i)).isChecked() != (i == position)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void tabsAndPagesFollowEachOther() throws Exception {
        TestSupport.startServer();
        View page = openCategory();
        ViewGroup tabs = tabs(page);
        VerticalViewPager pager = (VerticalViewPager) page.findViewById(R.id.vertical_viewpager_category_level1);
        TestSupport.waitFor(() -> tabs.getChildCount() > 0);
        assertEquals(Arrays.asList("Women", "Food", "Home"), TestSupport.shownTexts(tabs));
        // The first page shows "Women" twice before its two sub-classes Dress and Skirt.
        assertEquals(Arrays.asList("Women", "Women", "Dress", "Skirt"), TestSupport.shownTexts(pager));
        assertTrue(checked(tabs, 0));

        // Tapping a tab moves the pager, and setting the pager below checks the matching tab, so
        // each follows the other.
        tabs.getChildAt(2).performClick();
        assertEquals(Arrays.asList("Home", "Home"), TestSupport.shownTexts(pager));
        assertTrue(checked(tabs, 2));

        // no banner: title and sub-class only
        pager.setCurrentItem(1);
        assertEquals(Arrays.asList("Food", "Snack"), TestSupport.shownTexts(pager));
        assertTrue(checked(tabs, 1));
    }

    @Test
    public void failedRequestShowsReloadWhichLoadsAgain() throws Exception {
        TestSupport.startServer().stop();
        View page = openCategory();
        View error = page.findViewById(R.id.linear_error_reload);
        TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(0, tabs(page).getChildCount());

        TestSupport.startServer();
        page.findViewById(R.id.btn_error_reload).performClick();
        // The error view hides at the tap, before the new answer comes.
        assertEquals(View.GONE, error.getVisibility());
        TestSupport.waitFor(() -> tabs(page).getChildCount() == 3);
    }

    @Test
    public void searchBarOpensSearchWithHotWordOrPlaceholder() throws Exception {
        // no word marked assign 1: the placeholder
        TestSupport.startServer("\"assign\": 1", "\"assign\": 0");
        // hotSearchList is static, so each case sets it itself rather than keeping what an earlier
        // test left.
        HotSearchHolder.hotSearchList = new ArrayList<>();
        assertEquals("搜索", searchWord(openCategory()));

        TestSupport.startServer();
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setName("bag");
        word.setAssign(1);
        // With a word marked assign 1 set by hand, the bar shows that word and hands it to search.
        HotSearchHolder.hotSearchList = new ArrayList<>(Arrays.asList(word));
        View page = openCategory();
        assertEquals(Arrays.asList("bag"), TestSupport.shownTexts(page.findViewById(R.id.relative_search_keyword_bac)));
        assertEquals("bag", searchWord(page));
    }

    private String searchWord(View page) {
        return searchWordOf(started(page.findViewById(R.id.relative_search_keyword_bac)));
    }

    private static String searchWordOf(Intent intent) {
        assertEquals(GoodsSearchProActivity.class.getName(), intent.getComponent().getClassName());
        // The search page receives the word as a serialized Goods_Search_Hot_New under this extra.
        return ((Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from")).getName();
    }

    /** Taps the control and returns the intent it started. */
    private Intent started(View control) {
        control.performClick();
        // The activity only records the intent, which this call takes off the record.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first shown row of the pager with the text. */
    private static View row(View pager, String text) {
        ArrayList<View> rows = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the given string, ignoring case, so
        // rows.get(0) is the first match in tree order; for "Women" that is the first of the two.
        pager.findViewsWithText(rows, text, View.FIND_VIEWS_WITH_TEXT);
        return rows.get(0);
    }

    @Test
    public void rowsFollowTheirJump() throws Exception {
        TestSupport.startServer();
        View pager = openCategory().findViewById(R.id.vertical_viewpager_category_level1);
        TestSupport.waitFor(() -> TestSupport.shownTexts(pager).contains("Dress"));
        // A sub-class row opens search with its lower-case word.
        assertEquals("dress", searchWordOf(started(row(pager, "Dress"))));

        Intent intent = started(row(pager, "Women"));
        assertEquals(DiscountActivity.class.getName(), intent.getComponent().getClassName());
        // The title row opens the goods list on the category's cid with its name as the banner,
        // the same extras the goods-list tests pass by hand.
        assertEquals(1, intent.getIntExtra("cid", 0));
        assertEquals("Women", intent.getStringExtra("banner"));
    }

    @Test
    public void recreatedPageListsTheCheckedTabsRowsOnce() throws Exception {
        TestSupport.startServer();
        View pager = openCategory().findViewById(R.id.vertical_viewpager_category_level1);
        TestSupport.waitFor(() -> TestSupport.shownTexts(pager).contains("Dress"));
        controller.recreate();
        activity = controller.get();
        // The recreated activity holds a new page fragment, found again here.
        View page = categoryPage();
        View newPager = page.findViewById(R.id.vertical_viewpager_category_level1);
        TestSupport.waitFor(() -> tabs(page).getChildCount() == 3);
        // The rows appear once each, not added again on top of the restored ones.
        assertEquals(Arrays.asList("Women", "Women", "Dress", "Skirt"), TestSupport.shownTexts(newPager));
        assertTrue(checked(tabs(page), 0));
        assertEquals("dress", searchWordOf(started(row(newPager, "Dress"))));
    }

    /** Leaving the app before the categories arrive: the page lets go of its views and activity. */
    @Test
    public void leavingBeforeTheAnswerLetsGoOfTheViews() throws Exception {
        TestSupport.startServer();
        TestSupport.leave(TestSupport.openBeforeAnswers(1));
        // All four static fields must be null after leave, so nothing static still holds the
        // destroyed activity or its views.
        assertTrue(IndexCategoryPro1Fg.tabLayout == null && IndexCategoryPro1Fg.viewPager == null
                && IndexCategoryPro1Fg.categoryAdapter == null && IndexCategoryPro1Fg.hostActivity == null);
    }
}
