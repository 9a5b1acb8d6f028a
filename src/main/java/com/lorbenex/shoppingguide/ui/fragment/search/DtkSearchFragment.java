/*
 * Shows the search screen: a keyword input, a related-word list, and hot, category and history tag
 * groups. onCreateView binds the widgets and onDestroyView releases them. A presenter created in
 * createPresenter drives the screen through the getters of ISearchFragmentView. Loading is lazy:
 * bindListeners marks the fragment prepared and calls lazyLoad, which starts the presenter's data
 * and events once the page is also visible. After that, onResume asks the presenter to refresh
 * each time, and searchKeyword fills the input and label before handing a search model to the
 * presenter. Page start and end are reported to StatTracker.
 */
package com.lorbenex.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lorbenex.shoppingguide.presenter.fragment.SearchFragmentPresenter;
import com.lorbenex.shoppingguide.presenter.fragment.contract.ISearchFragmentPresenter;
import com.lorbenex.shoppingguide.ui.fragment.contract.ISearchFragmentView;
import com.lorbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbenex.shoppingguide.ui.widget.CleanableEditText;
import com.lorbenex.shoppingguide.util.keyboard.KeyboardUtil;
import com.xckj.stat.sdk.core.StatTracker;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索展示界面
 */
public class DtkSearchFragment extends BaseFragment
        implements OnLoadMoreListener,
        OnItemClickListener, ISearchFragmentView {
    /**
     * The simple class name, passed to StatTracker.onPageStart as the page name.
     */
    private static String pageName = DtkSearchFragment.class.getSimpleName();

    /**
     * Stores the tag in the arguments bundle under the key "category_tag". Using setArguments
     * rather than a constructor lets the platform recreate the fragment with the same tag.
     */
    public static DtkSearchFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword; // 搜索词输入框
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac; // 搜索词界面
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative; // 关联词的界面
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word; // listview用于展示关联词
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList; // 热门搜索布局
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList; // 搜索历史布局
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    /**
     * Created in createPresenter. lazyLoad and onResume use it without a null check, so it must exist
     * before either of them runs.
     */
    private ISearchFragmentPresenter presenter;
    /**
     * Set to true after the first successful lazy load and never reset in this class. This keeps
     * initSearchData and initSearchEvents from running twice on the same instance.
     */
    private boolean hasLoaded = false;

    /**
     * Returns the activity field inherited from BaseFragment, which callers of the view interface
     * use as their host.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Attaching it here as well would add it twice.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow inflation, since the binder looks up ids inside view. A missing or
        // retyped id throws here.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The start is recorded on every onStart, whatever the value of trackEnabled.
        StatTracker.onPageStart(pageName);
    }

    @Override
    protected void onPauseTrack() {
        super.onPauseTrack();
        // A pause is recorded only when trackEnabled is true, while the page view in onStart() is
        // recorded unconditionally.
        if (trackEnabled) {
            StatTracker.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // load only once, after the views are ready and the page is visible
        if (isUserVisible && isPrepared && !hasLoaded) {
            presenter.initSearchData();
            presenter.initSearchEvents();

            // The flag is set only after both presenter calls return. If either call throws,
            // hasLoaded stays false and the next lazyLoad call tries again.
            hasLoaded = true;
        }
    }

    @Override
    protected void bindListeners() {
        // The back button hides the soft keyboard before finishing the host activity, so the
        // keyboard does not stay open over the previous screen.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // edtSearchKeyword is null once ButterKnife.unbind has run, so the click checks
                // before using it.
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // isPrepared is set only after the listeners are attached. The immediate lazyLoad call
        // then loads at once if the page is already visible; otherwise loading waits for a later
        // lazyLoad call.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void createPresenter() {
        // The presenter receives this fragment as its view and reaches every widget through the
        // getters below.
        presenter = new SearchFragmentPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike lazyLoad, this runs on every resume, so returning to the page refreshes the
        // search state each time.
        presenter.refreshSearch();
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public Intent getLaunchIntent() {
        return activity.getIntent();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The call runs DtkSearchFragment$$ViewBinder.unbind, which nulls every bound field. From
        // then on, the view getters return null.
        ButterKnife.unbind(this);
    }

    /**
     * Ignores null and empty text. Whitespace-only text such as " " has length 1 and still
     * searches. For "shoes", it builds a model with act 1 and with name and describe both "shoes".
     * It then puts the text into both the input and the label, moves the cursor to index 5 and
     * passes the model to presenter.search.
     */
    public void searchKeyword(String searchText) {
        if (searchText != null && ! (searchText.equals(""))
                && searchText.length() > 0) {
            Goods_Search_Hot_New model = new Goods_Search_Hot_New();
            model.setAct(1);
            model.setName(searchText);
            model.setDescribe(searchText);

            edtSearchKeyword.setText(searchText);
            tvSearchKeyword.setText(searchText);
            // Must come after setText, because the selection index has to lie within the current
            // text. It places the cursor after the last character.
            edtSearchKeyword.setSelection(searchText.length());
            presenter.search(model);
        }
    }


    public String getSearchText() {
        // Returns the input trimmed, so "  bag " gives "bag". Returns "" when the views are not
        // bound.
        return (edtSearchKeyword != null) ? ("" + edtSearchKeyword.getText().toString()).trim()
                : "";
    }

    /**
     * These getters expose the bound widgets to the presenter. Each returns null before
     * onCreateView binds the views and after onDestroyView unbinds them.
     */
    @Override
    public CleanableEditText getSearchInput() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getHistoryList() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotTagLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryTagLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryTagLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public LinearLayout getClearHistoryView() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getWordRelativeLayout() {
        return layout_search_word_relative;
    }

    @Override
    public LinearLayout getSearchTvBackLayout() {
        return linearSearchTvBac;
    }

    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

}
