/*
 * Runs the search page for the view it is given. initSearchData puts the launch intent's word in
 * the input hint, shows the saved history and fetches the index data for hot words, today's
 * categories and the results address. initSearchEvents wires every tag, the related-word list, the
 * keyboard's search key and the right icon to the view's searchKeyword. search saves the word,
 * switches the page from the input to its back layout and opens the results address. History is
 * one newline-joined string under "words" in the "search_history" preferences, and searchUrl stays
 * null until the index data arrives.
 */
package com.lorbenex.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorbenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lorbenex.shoppingguide.model.db.Today_Classify;
import com.lorbenex.shoppingguide.model.response.ResponseCommonData;
import com.lorbenex.shoppingguide.model.response.ResponseSearchWords;
import com.lorbenex.shoppingguide.net.ApiClient;
import com.lorbenex.shoppingguide.net.ApiParamEncoder;
import com.lorbenex.shoppingguide.presenter.fragment.contract.ISearchFragmentPresenter;
import com.lorbenex.shoppingguide.ui.fragment.contract.ISearchFragmentView;
import com.lorbenex.shoppingguide.util.common.LogUtil;
import com.lorbenex.shoppingguide.util.keyboard.KeyboardUtil;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索界面: hot words and today's categories from the index data, the search history (newest
 * first, kept in SharedPreferences), related words while typing, and the search itself, which
 * opens the results page (index data's search_url + the word).
 */
public class SearchFragmentPresenter implements ISearchFragmentPresenter {
    /**
     * Supplies every widget this presenter touches and the host activity; the presenter keeps no
     * views of its own.
     */
    private ISearchFragmentView view;
    /**
     * Set only by an index response with status 0; while it is null, search still records the word
     * and switches the page but opens nothing.
     */
    private String searchUrl;

    public SearchFragmentPresenter(ISearchFragmentView view) {
        this.view = view;
    }

    @Override
    public void initSearchData() {
        // Read from the intent that started the host; its name becomes the hint, which searchInput
        // falls back to when the box is empty.
        Goods_Search_Hot_New from = (Goods_Search_Hot_New) view.getLaunchIntent()
                .getSerializableExtra("intent_search_data_from");
        view.getSearchInput().setHint(from.getName());
        // History is local, so it shows at once without waiting for the network.
        showHistory();

        ApiClient.requestIndexData(view.getHostActivity()).subscribe(new Action1<ResponseCommonData>() {
            @Override
            public void call(ResponseCommonData response) {
                // A non-zero status returns before anything is set, so searchUrl keeps its old
                // value and this response adds no tags.
                if (response.getStatus() != 0) {
                    return;
                }
                searchUrl = response.getData().getSearch_url();
                // Only names are kept, in the server's order; an empty list hides its box in
                // showTags.
                List<String> hotWords = new ArrayList<>();
                for (Goods_Search_Hot_New word : response.getData().getHot_words()) {
                    hotWords.add(word.getName());
                }
                List<String> categories = new ArrayList<>();
                for (Today_Classify classify : response.getData().getToday_classify()) {
                    categories.add(classify.getName());
                }
                showTags(view.getHotTagLayout(), view.getHotListLayout(), hotWords);
                showTags(view.getCategoryTagLayout(), view.getCategoryListLayout(), categories);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("SearchFragmentPresenter_initSearchData--HTTP_ERROR-->" + throwable);
            }
        });
    }

    @Override
    public void initSearchEvents() {
        // One listener serves all three tag layouts because each tag is the TextView built in
        // showTags, so its text is the word.
        TagFlowLayout.OnTagClickListener tagClick = new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View tag, int position, TagFlowLayout parent) {
                view.searchKeyword(((TextView) tag).getText().toString());
            }
        };
        view.getHotTagLayout().setOnTagClickListener(tagClick);
        view.getCategoryTagLayout().setOnTagClickListener(tagClick);
        view.getHistoryTagLayout().setOnTagClickListener(tagClick);

        view.getSearchInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so input of only spaces counts as empty and hides the related words
                // instead of sending a query.
                String text = s.toString().trim();
                if (text.length() == 0) {
                    view.getWordRelativeLayout().setVisibility(View.GONE);
                } else {
                    // Each change sends a new request and earlier ones keep running; the check in
                    // the response drops answers for text no longer in the box.
                    loadRelativeWords(text);
                }
            }
        });
        view.getRelativeWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The list's adapter holds the suggested strings, so the item is the word itself.
                view.searchKeyword((String) parent.getItemAtPosition(position));
            }
        });
        view.getSearchInput().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key is consumed by returning true; other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchInput();
                    return true;
                }
                return false;
            }
        });
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput();
            }
        });
        view.getClearHistoryView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the key removed, history() sees the empty default and returns no words, so
                // showHistory then hides the history box.
                prefs().edit().remove("words").apply();
                showHistory();
            }
        });
        View.OnClickListener backToInput = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes the switch made in search(); once the back layout is gone, related-word
                // responses are shown again.
                view.getSearchTvBackLayout().setVisibility(View.GONE);
                view.getSearchInput().setVisibility(View.VISIBLE);
                view.getSearchInput().requestFocus();
            }
        };
        view.getSearchTvBackLayout().setOnClickListener(backToInput);
        view.getKeywordTextView().setOnClickListener(backToInput);
    }

    @Override
    public void refreshSearch() {
        // Only re-reads and redraws the history; hot words and categories are not fetched again.
        showHistory();
    }

    @Override
    public void search(Goods_Search_Hot_New model) {
        String word = model.getName();
        // history() returns a fresh modifiable list, so editing it changes nothing stored until it
        // is saved below.
        List<String> history = history();
        // Removing before inserting keeps each word once: with history b, a, c, searching a gives
        // a, b, c.
        history.remove(word);
        history.add(0, word);
        // Joined by newline, the separator history() splits on; apply() writes in the background
        // without blocking.
        prefs().edit().putString("words", TextUtils.join("\n", history)).apply();
        showHistory();

        // Hides the suggestions and the input, shows the back layout and closes the keyboard;
        // backToInput reverses this.
        view.getWordRelativeLayout().setVisibility(View.GONE);
        view.getSearchInput().setVisibility(View.GONE);
        view.getSearchTvBackLayout().setVisibility(View.VISIBLE);
        KeyboardUtil.hideSoftInput(view.getSearchInput(), 0);
        // the results page is not part of this app; it opens once the index data named it
        if (searchUrl != null) {
            // Uri.encode escapes the word before it is appended: "red shoes" is added as
            // "red%20shoes".
            view.getHostActivity().startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(searchUrl + Uri.encode(word))));
        }
    }

    /** The typed word, or the hint word when nothing is typed. */
    private void searchInput() {
        String word = view.getSearchText();
        if (word.length() == 0) {
            // Concatenation turns the CharSequence hint into a String.
            word = "" + view.getSearchInput().getHint();
        }
        view.searchKeyword(word);
    }

    private void loadRelativeWords(final String text) {
        Map<String, Object> params = new HashMap<>();
        // Both the route and the keyword go through ApiParamEncoder before the whole map is
        // encoded with the host activity.
        params.put("r", ApiParamEncoder.encode("search/suggest"));
        params.put("kw", ApiParamEncoder.encode(text));
        // Network work runs on the io scheduler and the callback on the main thread, where the
        // list and layout may be touched.
        ApiClient.getApiService("http://mapi.guide.example/")
                .getSearchWords(ApiParamEncoder.encodeParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseSearchWords>() {
                    @Override
                    public void call(ResponseSearchWords response) {
                        // only while the input still holds this text and no search is shown
                        if (!text.equals(view.getSearchText())
                                || view.getSearchTvBackLayout().getVisibility() == View.VISIBLE) {
                            return;
                        }
                        // A new adapter per response replaces the previous suggestions as a whole.
                        view.getRelativeWordList().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                android.R.layout.simple_list_item_1, response.getData()));
                        view.getWordRelativeLayout().setVisibility(View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("SearchFragmentPresenter_loadRelativeWords--HTTP_ERROR-->" + throwable);
                    }
                });
    }

    private SharedPreferences prefs() {
        // MODE_PRIVATE keeps the file to this app; each call looks it up by the same name, so all
        // methods share one store.
        return view.getHostActivity().getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    private List<String> history() {
        // An empty stored string is handled apart because splitting it would return one empty
        // word, not none.
        String words = prefs().getString("words", "");
        return words.length() == 0 ? new ArrayList<String>()
                : new ArrayList<>(Arrays.asList(words.split("\n")));
    }

    private void showHistory() {
        showTags(view.getHistoryTagLayout(), view.getHistoryList(), history());
    }

    /** The words as tags in the layout; its box shows only when there are any. */
    private void showTags(TagFlowLayout layout, View box, List<String> words) {
        // Each call sets a new adapter, so the layout redraws from the given list.
        layout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(TagFlowLayout parent, int position, String word) {
                Activity activity = view.getHostActivity();
                // Tags are built in code, not inflated; the shared tag click listener relies on
                // each being a TextView.
                TextView tag = new TextView(activity);
                tag.setText(word);
                tag.setBackgroundColor(Color.parseColor("#F0F0F0"));
                // 6dp in pixels: at density 2.0 this is 12, giving 24 px left and right and 12 px
                // top and bottom.
                int padding = (int) (6 * activity.getResources().getDisplayMetrics().density);
                tag.setPadding(2 * padding, padding, 2 * padding, padding);
                return tag;
            }
        });
        box.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
