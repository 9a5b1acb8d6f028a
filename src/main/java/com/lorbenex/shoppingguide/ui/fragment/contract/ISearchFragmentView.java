/*
 * Views and actions the search page exposes to SearchFragmentPresenter. The presenter reads the
 * host, launch intent, input, tag layouts with their boxes, related-word list and back layout from
 * here.
 */
package com.lorbenex.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenex.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索界面 视图层接口
 */
public interface ISearchFragmentView {
    Activity getHostActivity();

    Intent getLaunchIntent();

    CleanableEditText getSearchInput();

    LinearLayout getHistoryList();

    TagFlowLayout getHotTagLayout();

    TagFlowLayout getCategoryTagLayout();

    TagFlowLayout getHistoryTagLayout();

    LinearLayout getClearHistoryView();

    RelativeLayout getWordRelativeLayout();

    LinearLayout getSearchTvBackLayout();

    ListView getRelativeWordList();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    /**
     * Every tag, related-word and input search in the presenter ends here with the chosen word.
     */
    void searchKeyword(String searchText);

    /**
     * The presenter compares this with a suggest request's text to decide whether the reply still
     * applies.
     */
    String getSearchText();
}
