/*
 * Fills the top of the home today page from the shared index data. initTitle, loadData and
 * initFloatView each make their own ApiClient.requestIndexData call and fill one part of the
 * TodayNewsView when the answer comes. initTitle picks the hot word that toSearch later hands to
 * the search activity. loadData rebuilds the category pager and then calls initIndicator, which
 * binds the tab strip and moves the cut-line under the selected tab; loadPopGridData copies the
 * pager's titles into the pop-up grid. The two lists are public and static, so they outlive this
 * holder and are shared by every instance.
 */
package com.lorbenex.shoppingguide.ui.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.dao.TodayClassifyDaoImpl;
import com.lorbenex.shoppingguide.dao.contract.TodayClassifyDao;
import com.lorbenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lorbenex.shoppingguide.model.db.Today_Classify;
import com.lorbenex.shoppingguide.model.response.ResponseCommonData;
import com.lorbenex.shoppingguide.net.ApiClient;
import com.lorbenex.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.lorbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbenex.shoppingguide.ui.index.home.IndexTodayCategoryFragment;
import com.lorbenex.shoppingguide.ui.index.home.IndexTodayNewsArrivalFragment;
import com.lorbenex.shoppingguide.ui.index.home.IndexTodayNewsFragment;
import com.lorbenex.shoppingguide.ui.index.home.TodayNewsView;
import com.lorbenex.shoppingguide.ui.widget.HackyViewPager;
import com.lorbenex.shoppingguide.util.common.LogUtil;


import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 首页 today page presenter: hot word, category pages, pop-up grid, floating ad, search entry.
 * Each part reads home/index-init.
 */
public class HotSearchHolder {
    /**
     * initTitle replaces this only when an answer has status 0 and a non-null hot word list;
     * otherwise the previous list, empty at first, is scanned again.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    /**
     * Set to the category list of each successful loadData answer, the same list the pager adapter
     * indexes by position.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    private TodayNewsView view;
    private Activity activity;
    /**
     * Category store rewritten on each successful loadData answer.
     */
    private TodayClassifyDao classifyDao;
    /**
     * 搜索热词 (assign 1)
     */
    private Goods_Search_Hot_New hotSearchKeyword;
    /**
     * The categories the pager shows, "cid:name," each.
     */
    private String shownClassify;

    /**
     * The host activity is read once here, so the view must already return it; every request and
     * intent below uses this copy.
     */
    public HotSearchHolder(TodayNewsView view) {
        this.view = view;
        activity = view.getHostActivity();
        classifyDao = new TodayClassifyDaoImpl();
    }

    /**
     * Builds an error handler that only logs, tagged with the calling method's name, so on failure
     * those requests leave the views as they are.
     */
    private Action1<Throwable> logError(final String tag) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.log("HotSearchHolder_" + tag + "--HTTP_ERROR-->" + throwable);
            }
        };
    }

    /**
     * 热搜词: the last word with assign 1, else 搜索 (as IndexCategoryPro1Fg.setupSearchKeyword).
     */
    public void initTitle() {
        ApiClient.requestIndexData(activity).subscribe(new Action1<ResponseCommonData>() {
            @Override
            public void call(ResponseCommonData response) {
                // Status 0 with a hot word list replaces the shared list; any other answer still
                // runs the scan below over the old list.
                if (response.getStatus() == 0 && response.getData().getHot_words() != null) {
                    hotSearchList = response.getData().getHot_words();
                }
                // Starts from an empty word each time, so when no word has assign 1 the name is
                // empty and the text falls back to 搜索; with several such words the last one in
                // list order wins, e.g. assigns [1, 0, 1] pick the third.
                hotSearchKeyword = new Goods_Search_Hot_New();
                for (Goods_Search_Hot_New hotWord : hotSearchList) {
                    if (hotWord.getAssign() == 1) {
                        hotSearchKeyword = hotWord;
                    }
                }
                String hotKeyword = hotSearchKeyword.getName();
                view.getHotSearchDescView().setText(TextUtils.isEmpty(hotKeyword) ? "搜索" : hotKeyword);
            }
        }, logError("initTitle"));
    }

    /**
     * 分类页: 精选, then one page per category. The same categories keep the adapter and its pages
     * (refreshAll loads twice, the 精选 refresh reloads while it reloads itself).
     */
    public void loadData() {
        ApiClient.requestIndexData(activity).subscribe(new Action1<ResponseCommonData>() {
            @Override
            public void call(ResponseCommonData response) {
                if (viewsGone()) {
                    return;
                }
                // A non-zero status shows the reload layout, whose button calls loadData again.
                if (response.getStatus() != 0) {
                    showError();
                    return;
                }
                final List<Today_Classify> list = response.getData().getToday_classify();
                view.getErrorReloadLayout().setVisibility(View.GONE);
                // The stored categories follow this answer: delete is called with null, then each
                // category is inserted in answer order.
                classifyDao.delete(null);
                String classify = "";
                for (Today_Classify tc : list) {
                    classifyDao.insert(tc);
                    // Builds the fingerprint of the categories, e.g. cids 3 and 7 named A and B
                    // give "3:A,7:B,"; an unchanged fingerprint keeps the current adapter, so
                    // pages already made are not rebuilt.
                    classify += tc.getCid() + ":" + tc.getName() + ",";
                }
                todayClassifyList = list;
                final BaseFragment host = view.getFragment();
                HackyViewPager pager = view.getViewPager();
                // A new adapter is set when there is none yet or the fingerprint differs;
                // shownClassify is updated first, so the next answer is compared with these
                // categories.
                if (pager.getAdapter() == null || !classify.equals(shownClassify)) {
                    shownClassify = classify;
                    pager.setAdapter(new FragmentPagerAdapter(host.getChildFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            // Position 0 is the 精选 page, so category i of the list sits at pager
                            // position i + 1; three categories give four pages.
                            if (position == 0) {
                                return IndexTodayNewsArrivalFragment.newInstance("精选", host);
                            }
                            return IndexTodayCategoryFragment.newInstance(list.get(position - 1).getName(),
                                    list.get(position - 1).getCid());
                        }

                        @Override
                        public int getCount() {
                            return list.size() + 1;
                        }

                        @Override
                        public CharSequence getPageTitle(int position) {
                            return position == 0 ? "精选" : list.get(position - 1).getName();
                        }
                    });
                    // Called only after setAdapter, because initIndicator returns early while the
                    // pager has no adapter.
                    initIndicator();
                }
                // Runs on every successful answer, including when the adapter was kept.
                IndexTodayNewsFragment.selectCurrentClassifyPage();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.log("HotSearchHolder_loadData--HTTP_ERROR-->" + throwable);
                // Only touches the views if they are still bound, then shows the same reload
                // layout as a bad status.
                if (!viewsGone()) {
                    showError();
                }
            }
        });
    }

    /**
     * Views are null after the page's onDestroyView unbinds them, so an answer that arrives after
     * that changes nothing.
     */
    private boolean viewsGone() {
        return view.getErrorReloadLayout() == null;
    }

    private void showError() {
        // The click listener is set again on each call; the button restarts the whole loadData
        // request.
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * 浮层运营图: shown only when the index names one.
     */
    public void initFloatView() {
        ApiClient.requestIndexData(activity).subscribe(new Action1<ResponseCommonData>() {
            @Override
            public void call(ResponseCommonData response) {
                // Read without checking the status; a null ad leaves the float view as it is.
                final ResponseCommonData.FloatAdBean floatAd = response.getData().getFloat_ad();
                if (floatAd == null) {
                    return;
                }
                // The close area only hides the float view; the content area opens the ad's URL
                // through an ACTION_VIEW intent, leaving the system to choose the handler.
                view.getDragFloatView().setVisibility(View.VISIBLE);
                view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.getDragFloatView().setVisibility(View.GONE);
                    }
                });
                view.getFloatContentView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(floatAd.getUrl())));
                    }
                });
            }
        }, logError("initFloatView"));
    }

    /**
     * Tabs of the pager's pages; the cut-line indicator follows the selected tab. Acts once the
     * pager has its adapter (loadData calls it again then).
     */
    public void initIndicator() {
        final HackyViewPager pager = view.getViewPager();
        if (pager.getAdapter() == null) {
            return;
        }
        view.getCustomTabLayout().setViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                markTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // after the new tabs are laid out
        pager.post(new Runnable() {
            @Override
            public void run() {
                // Marks whichever page is current when the post runs, so a kept or restored
                // position also gets the line.
                markTab(pager.getCurrentItem());
            }
        });
    }

    /**
     * Scales the line to the tab's width and moves it to the tab's left edge, less the strip's
     * horizontal scroll; e.g. tab left 300, scroll 100, line left 20, tab width 150 and line width
     * 50 give scale 3 and translation 180.
     */
    private void markTab(int position) {
        TextView tab = view.getCustomTabLayout().getTabAt(position);
        View line = view.getCutLineIndicatorView();
        // Pivot 0 keeps the scaled line's left edge in place, so the translation alone sets where
        // it starts.
        line.setPivotX(0);
        line.setScaleX(tab.getWidth() / (float) line.getWidth());
        line.setTranslationX(tab.getLeft() - view.getCustomTabLayout().getScrollX() - line.getLeft());
    }

    /**
     * 分类浮层: the page titles in pager order.
     */
    public void loadPopGridData() {
        List<CharSequence> titles = new ArrayList<>();
        PagerAdapter adapter = view.getViewPager().getAdapter();
        // With no adapter yet the loop runs zero times and the grid gets an empty list; with
        // loadData's adapter the titles start with 精选 at index 0.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            titles.add(adapter.getPageTitle(i));
        }
        view.getPopGridView().setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
    }

    /**
     * 打开搜索页 with the hot word, or a 搜索 placeholder as IndexCategoryPro1Fg builds it.
     */
    public void toSearch() {
        // A placeholder is built when initTitle has not answered yet or its chosen word has no
        // name; it stays in the field, so later calls reuse it until initTitle replaces it.
        if (hotSearchKeyword == null || TextUtils.isEmpty(hotSearchKeyword.getName())) {
            hotSearchKeyword = new Goods_Search_Hot_New();
            hotSearchKeyword.setDescribe("搜索");
            hotSearchKeyword.setName("搜索");
            hotSearchKeyword.setType(0);
            hotSearchKeyword.setAssign(1);
        }
        Intent searchIntent = new Intent(activity, GoodsSearchProActivity.class);
        // The whole word object is passed under this key for the search activity to read.
        searchIntent.putExtra("intent_search_data_from", hotSearchKeyword);
        activity.startActivity(searchIntent);
    }
}
