/*
 * Binds the search fragment's widgets to its fields and clears them again. bind resolves each of
 * 19 layout ids inside source, the fragment's root view when the fragment calls
 * ButterKnife.bind(this, view), and casts it to the field's widget type. unbind sets the same 19
 * fields back to null. The fragment calls bind from onCreateView and unbind from onDestroyView, so
 * its fields hold views only while its view exists. Any field added to DtkSearchFragment with
 * @Bind needs a matching line in both methods here.
 */
package com.lorbenex.shoppingguide.ui.fragment.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T is bounded by DtkSearchFragment so the binder can assign the fragment's package-private widget
 * fields directly. The binder keeps no state of its own.
 */
public class DtkSearchFragment$$ViewBinder<T extends DtkSearchFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up each view by id in source and assigns it to the matching field on target. The order
     * of the assignments does not matter, because no lookup depends on an earlier one.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception whose message includes the quoted field
        // description when the id is absent from the layout. castView fails with the same
        // description when the view has a different type. A layout that drops or retypes any of
        // these views therefore stops binding at that field.
        target.linear_left_back = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'"),
                R.id.linear_left_back, "field 'linear_left_back'");
        target.linearSearchEditBac = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'")
                , R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");
        // The edit text is cast to CleanableEditText, not a plain EditText, so the layout must
        // declare that custom widget for this id.
        target.edtSearchKeyword = (CleanableEditText) finder.castView(
                (View) finder.findRequiredView(source, R.id.edt_search_keyword, "field 'edtSearchKeyword'"),
                R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        target.linearSearchTvBac = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'")
                , R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");
        target.tvSearchKeyword = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'"),
                R.id.tv_search_keyword, "field 'tvSearchKeyword'");
        target.linearRightIconSearch = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_right_icon_search, "field 'linearRightIconSearch'")
                , R.id.linear_right_icon_search, "field 'linearRightIconSearch'");
        // The related-word container and the list inside it are bound separately, so the fragment
        // can show or hide one without looking up the other.
        target.layout_search_word_relative = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_search_word_relative,
                        "field 'layout_search_word_relative'"), R.id.layout_search_word_relative,
                "field 'layout_search_word_relative'");
        target.list_relative_search_word = (ListView) finder.castView(
                (View) finder.findRequiredView(source, R.id.list_relative_search_word,
                        "field 'list_relative_search_word'"), R.id.list_relative_search_word,
                "field 'list_relative_search_word'");
        target.searchHistoryScrollview = (ScrollView) finder.castView(
                (View) finder.findRequiredView(source, R.id.search_history_scrollview,
                        "field 'searchHistoryScrollview'"), R.id.search_history_scrollview,
                "field 'searchHistoryScrollview'");
        target.linearHotList = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_hot_list, "field 'linearHotList'")
                , R.id.linear_hot_list, "field 'linearHotList'");
        target.tvSearchHot = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_search_hot, "field 'tvSearchHot'")
                , R.id.tv_search_hot, "field 'tvSearchHot'");
        // The hot, category and history groups each bind a LinearLayout container, a TextView
        // title and a TagFlowLayout for their tags. The fragment's getters hand these views to the
        // presenter.
        target.flowlayoutSearchHot = (TagFlowLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.flowlayout_search_hot, "field 'flowlayoutSearchHot'")
                , R.id.flowlayout_search_hot, "field 'flowlayoutSearchHot'");
        target.linearCategoryList = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_category_list, "field 'linearCategoryList'")
                , R.id.linear_category_list, "field 'linearCategoryList'");
        target.tvSearchCategory = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_search_category, "field 'tvSearchCategory'")
                , R.id.tv_search_category, "field 'tvSearchCategory'");
        target.flowlayoutSearchCategory = (TagFlowLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.flowlayout_search_category, "field 'flowlayoutSearchCategory'")
                , R.id.flowlayout_search_category, "field 'flowlayoutSearchCategory'");
        target.linearHistoryList = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_history_list, "field 'linearHistoryList'")
                , R.id.linear_history_list, "field 'linearHistoryList'");
        target.tvSearchHistory = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_search_history, "field 'tvSearchHistory'")
                , R.id.tv_search_history, "field 'tvSearchHistory'");
        target.flowlayoutSearchHistory = (TagFlowLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.flowlayout_search_history, "field 'flowlayoutSearchHistory'")
                , R.id.flowlayout_search_history, "field 'flowlayoutSearchHistory'");
        // This is the last view bound. The field name differs from the id name for several
        // widgets, such as linearSearchEditBac for linear_search_keyword_bac, so new entries
        // should copy the id from the @Bind annotation.
        target.linearClearHistory = (LinearLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.linear_clear_history, "field 'linearClearHistory'")
                , R.id.linear_clear_history, "field 'linearClearHistory'");
    }

    /**
     * Nulls every field that bind set, so the fragment does not keep its old view tree after the
     * view is destroyed. Any getter on the fragment returns null after this runs, until bind runs
     * again.
     */
    @Override
    public void unbind(T target) {
        target.linear_left_back = null;
        target.linearSearchEditBac = null;
        target.edtSearchKeyword = null;
        target.linearSearchTvBac = null;
        target.tvSearchKeyword = null;
        target.linearRightIconSearch = null;
        target.layout_search_word_relative = null;
        target.list_relative_search_word = null;
        target.searchHistoryScrollview = null;
        target.linearHotList = null;
        target.tvSearchHot = null;
        target.flowlayoutSearchHot = null;
        target.linearCategoryList = null;
        target.tvSearchCategory = null;
        target.flowlayoutSearchCategory = null;
        target.linearHistoryList = null;
        target.tvSearchHistory = null;
        target.flowlayoutSearchHistory = null;
        target.linearClearHistory = null;
    }
}
