/*
 * Shows a two-pane category browser: a vertical tab list of top-level categories beside a vertical
 * pager of their subcategory pages, with a search bar above. initViewHolder inflates the layout
 * and fills the static tab, pager and activity fields. loadDataIfVisible then sets the search hint
 * and, once per created view, calls loadCategoryData. That method fetches the category tree off
 * the main thread and hands the result to setupTabs and setCategoryData. setupListeners keeps the
 * selected tab and the current page in step, while the loading, content and error views switch as
 * the request starts, succeeds or fails.
 */
package com.lorbenex.shoppingguide.ui.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lorbenex.shoppingguide.net.ApiClient;
import com.lorbenex.shoppingguide.net.ApiParamEncoder;
import com.lorbenex.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.lorbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbenex.shoppingguide.ui.index.category.bean.CategoryLevel2;
import com.lorbenex.shoppingguide.ui.index.category.bean.ResponseCategoryPro;
import com.lorbenex.shoppingguide.ui.index.category.util.DimenUtil;
import com.lorbenex.shoppingguide.ui.index.category.util.TextUtil;
import com.lorbenex.shoppingguide.ui.index.category1.adapter.CategoryLevel1TabAdapter;
import com.lorbenex.shoppingguide.ui.index.category1.adapter.CategoryLevel2FgAdapter;
import com.lorbenex.shoppingguide.ui.index.category1.bean.CategoryLevel1;
import com.lorbenex.shoppingguide.ui.index.category1.bean.CategoryLevel2Base;
import com.lorbenex.shoppingguide.ui.index.category1.widget.VerticalViewPager;
import com.lorbenex.shoppingguide.ui.index.category1.widget.verticaltablayout.CheckableTabItem;
import com.lorbenex.shoppingguide.ui.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.lorbenex.shoppingguide.ui.index.home.presenter.HotSearchHolder;
import com.lorbenex.shoppingguide.util.common.DisplayUtil;
import com.lorbenex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatTracker;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页--超级分类--栏目Fragment--1
 */

public class IndexCategoryPro1Fg extends BaseFragment implements View.OnClickListener, OnRefreshListener {
    /**
     * 搜索栏
     */
    @Bind(R.id.relative_search_keyword_bac)
    RelativeLayout relativeSearchKeywordBac;

    /**
     * Shows the chosen hot search word, or 搜索 when it has no name. It is set by
     * setupSearchKeyword.
     */
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    /**
     * 搜索热词数据
     */
    Goods_Search_Hot_New hotSearchKeyword;
    /**
     * 加载界面
     */
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * 类目基础布局
     */
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    /**
     * 一级分类Tab列表
     */
    static VerticalTabLayout tabLayout;
    /**
     * 二级分类页面
     */
    static VerticalViewPager viewPager;

    /**
     * 二级分类适配器
     */
    static CategoryLevel2FgAdapter categoryAdapter;

    /**
     * These error widgets are shown by showErrorView when the category request fails. The reload
     * button re-runs loadCategoryData.
     */
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * These four fields are static, so they always point at the views of whichever instance last
     * ran initViewHolder. The static setupTabs and setCategoryData act on that instance, and
     * onDestroyView clears them.
     */
    static FragmentActivity hostActivity;

    /**
     * Attaches an empty argument Bundle, so all content comes from the network load rather than
     * from arguments.
     */
    public static IndexCategoryPro1Fg newInstance() {
        Bundle fragmentBundle = new Bundle();
        IndexCategoryPro1Fg indexCategoryProFragment = new IndexCategoryPro1Fg();
        indexCategoryProFragment.setArguments(fragmentBundle);
        return indexCategoryProFragment;
    }

    /**
     * 设置热搜词
     */
    private void setupSearchKeyword() {
        // Skipped while the views are unbound. The loop has no break, so it keeps the last entry
        // whose assign is 1: for [a assign 0, b assign 1, c assign 1] it picks c. If none matches,
        // hotSearchKeyword stays a blank object rather than null, so getName below is never called
        // on null.
        if (tvSearch != null
                ) {
            List<Goods_Search_Hot_New> hotSearchList = HotSearchHolder.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            hotSearchKeyword = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New hotWord : hotSearchList) {
                if (hotWord.getAssign() == 1) {
                    hotSearchKeyword = hotWord;
                }
            }
            String hotKeyword = hotSearchKeyword.getName();
            if (!TextUtils.isEmpty(hotKeyword)) {
                tvSearch.setText(hotKeyword);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * Links both directions by position: choosing tab i pages to i, and settling on page i marks
     * tab i. This works only because loadCategoryData builds one tab and one page per top-level
     * entry, in the same order. It needs tabLayout and viewPager already set by initViewHolder.
     */
    private void setupListeners() {
        // 左侧
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CheckableTabItem tabContainer, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableTabItem tabContainer, int position) {

            }
        });
        // 右侧
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 加载超级分类数据（一级二级分类）
     */
    private void loadCategoryData() {
        // Shows the spinner and hides the content, then installs a fresh empty adapter before the
        // request. This also makes viewPager.getAdapter() non-null, so loadDataIfVisible won't
        // start a second load while this one runs. The page margin is 80 dp converted to pixels
        // and filled with white.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);
        // 初始化二级分类
        List<CategoryLevel2Base> level2BaseList = new ArrayList<>();
        categoryAdapter = new CategoryLevel2FgAdapter(hostActivity.getSupportFragmentManager(), level2BaseList);
        viewPager.setAdapter(categoryAdapter);
        viewPager.setPageMargin(DisplayUtil.dp2px(hostActivity.getApplicationContext(), 80));
        viewPager.setPageMarginDrawable(new ColorDrawable(hostActivity.getResources().getColor(R.color.color_white)));
        // 加载请求
        linearErrorReload.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamEncoder.encode("home/agg-class"));
        map.put("type", ApiParamEncoder.encode("0"));
        // Each parameter value is encoded on its own, then encodeParams encodes the whole map with
        // the activity. The request runs on the io scheduler and both callbacks run on the main
        // thread, so they can touch views directly.
        ApiClient.getApiService("http://mapi.guide.example/").fetchCategoryPro(ApiParamEncoder.encodeParams(map, getActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro responseCategoryPojo) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + responseCategoryPojo.getStatus());
                        // Views are null after onDestroyView unbinds them, so an answer that
                        // arrives after that changes nothing.
                        if (linearLoading == null) {
                            return;
                        }
                        if (responseCategoryPojo != null) {
                            List<ResponseCategoryPro.DataBean> data = responseCategoryPojo.getData();
                            // 一级分类数据开始
                            List<CategoryLevel1> tabsList = new ArrayList<>();// 一级分类数据
                            List<CategoryLevel2Base> categoryLevel2BaseList = new ArrayList<>(); // 二级分类数据
                            // For top-level entry i, one tab goes into tabsList and one page into
                            // categoryLevel2BaseList, both at index i, which the tab–page sync
                            // depends on. Every item on that page records i as its parent
                            // position.
                            for (int i = 0; i < data.size(); i++) {
                                ResponseCategoryPro.DataBean dataBean = data.get(i);
                                // 一级分类
                                CategoryLevel1 l1 = new CategoryLevel1();
                                l1.setC_id(dataBean.getCid());
                                l1.setTitle(dataBean.getName());
                                tabsList.add(l1);
                                String matchCategoryTitle = dataBean.getName();
                                // 二级分类
                                CategoryLevel2Base level2Base = new CategoryLevel2Base();
                                List<CategoryLevel2> l2List = new ArrayList<>();
                                // A page holds, in order, a heading item when the category name is
                                // not empty, a banner item when a banner is present, then one item
                                // per sub class. A named category with no banner and three sub
                                // classes yields four items: the heading, then the three sub
                                // classes. The page's c_id and c_name are set only in the named
                                // case.
                                if (!TextUtil.isEmpty(matchCategoryTitle)) {
                                    level2Base.setC_id(dataBean.getCid());
                                    level2Base.setC_name(matchCategoryTitle);
                                    CategoryLevel2 l2Name = new CategoryLevel2();
                                    l2Name.setParentPosition(i);
                                    l2Name.setC_id(dataBean.getCid());
                                    l2Name.setItem_type(4);
                                    l2Name.setTitle(dataBean.getName());
                                    l2Name.setJump_type(dataBean.getJump_type());
                                    l2Name.setJump_value(dataBean.getJump_value());
                                    l2List.add(l2Name);
                                }
                                // banner
                                String banner = dataBean.getBanner();
                                if (!TextUtil.isEmpty(banner)) {
                                    CategoryLevel2 l2Banner = new CategoryLevel2();
                                    l2Banner.setParentPosition(i);
                                    l2Banner.setC_id(dataBean.getCid());
                                    l2Banner.setItem_type(2);
                                    l2Banner.setTitle(dataBean.getName());
                                    l2Banner.setPic(banner);
                                    l2Banner.setJump_type(dataBean.getJump_type());
                                    l2Banner.setJump_value(dataBean.getJump_value());
                                    l2List.add(l2Banner);
                                }
                                // 子分类
                                for (ResponseCategoryPro.DataBean.SubClassBean bean : dataBean.getSub_class()) {
                                    // Sub-class items take their title, icon and jump target from
                                    // the sub class but keep the parent's c_id.
                                    CategoryLevel2 l2SubClass = new CategoryLevel2();
                                    l2SubClass.setParentPosition(i);
                                    l2SubClass.setC_id(dataBean.getCid());
                                    l2SubClass.setItem_type(1);
                                    l2SubClass.setTitle(bean.getName());
                                    l2SubClass.setPic(bean.getIcon());
                                    l2SubClass.setJump_type(bean.getJump_type());
                                    l2SubClass.setJump_value(bean.getJump_value());
                                    l2List.add(l2SubClass);
                                }
                                level2Base.setCategoryLevel2(l2List);

                                categoryLevel2BaseList.add(level2Base);
                            }
                            // 界面状态
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            // Content is made visible first, then filled. setCategoryData feeds
                            // the pages into the empty adapter installed at the start of this
                            // method.
                            setupTabs(tabsList);
                            setCategoryData(categoryLevel2BaseList);
                        } else {
                            showErrorView();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request shows the error view. showErrorView does nothing once
                        // the views are unbound.
                        showErrorView();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->" + "异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 请求加载失败处理
     */
    private void showErrorView() {
        // Guards against a failure that arrives after onDestroyView unbound the views. Each
        // failure sets a new click listener, replacing the previous one. Reload runs the full
        // loadCategoryData, including a fresh adapter.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);

            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategoryData();
                }
            });
        }

    }

    /**
     * Returns true for every key code except KEYCODE_BACK.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * 配置左侧Tab
     */
    public static void setupTabs(List<CategoryLevel1> tabsList) {
        // Each tab is 45 dp tall. The tabs come from tabsList, whose order must match the pages
        // passed to setCategoryData.
        tabLayout.setTabHeight(DimenUtil.dp2px(45));
        CategoryLevel1TabAdapter tabAdapter = new CategoryLevel1TabAdapter(hostActivity, tabsList);
        tabLayout.setTabAdapter(tabAdapter);
    }

    /**
     * 更新适配器数据
     */
    public static void setCategoryData(List<CategoryLevel2Base> level2BaseList) {
        // Does nothing when categoryAdapter is null, as it is after onDestroyView. Otherwise it
        // hands the list to the adapter installed by loadCategoryData.
        if (categoryAdapter != null) {
            categoryAdapter.updateData(level2BaseList);
        }
    }

    @Override
    protected void onPageHidden() {
        super.onPageHidden();
        // Page-end stats are sent only when hasBeenVisible is set, pairing with the page-start
        // calls in onPageShown. Any exception from them is logged and swallowed.
        if (hasBeenVisible) {
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                StatTracker.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }

        }
    }


    @Override
    protected void loadDataIfVisible() {
        // Runs only when the page is visible and isPrepared is set. initViewHolder calls this
        // right after setting isPrepared, which covers a page that is already visible when its
        // view is built.
        if (isVisible && isPrepared) {
            // 设置热搜词
            setupSearchKeyword();
            // 加载数据
            try {
                // A non-null adapter means loadCategoryData already ran for this view, so
                // categories load once per view, while the search hint is refreshed on every call.
                // Later retries go through the reload button or onRefresh.
                if (viewPager.getAdapter() == null) {
                    loadCategoryData();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void initViews() {
        // 监听搜索热词
        relativeSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(hostActivity, GoodsSearchProActivity.class);

                Bundle bundle = new Bundle();
                // The current hot word goes to the search screen under intent_search_data_from. If
                // it is null or has a null or empty name, a word named 搜索 with type 0 and assign 1
                // is built, stored back into hotSearchKeyword and sent instead.
                if (hotSearchKeyword != null &&
                        hotSearchKeyword.getName() != null &&
                        !hotSearchKeyword.getName().equals("")) {
                    bundle.putSerializable("intent_search_data_from", hotSearchKeyword);
                } else {
                    hotSearchKeyword = new Goods_Search_Hot_New();
                    hotSearchKeyword.setDescribe("搜索");
                    hotSearchKeyword.setName("搜索");
                    hotSearchKeyword.setType(0);
                    hotSearchKeyword.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", hotSearchKeyword);
                }
                searchIntent.putExtras(bundle);
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->"
                        + hotSearchKeyword.getDescribe());
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->"
                        + hotSearchKeyword.getName());
                hostActivity.startActivity(searchIntent);

            }
        });
        // 设置监听器
        setupListeners();
    }

    @Override
    public void onFragmentReady() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onPageShown() {
        super.onPageShown();
        // Starts the page timers that onPageHidden ends. The tracker name joins the class's simple
        // name with the label, giving IndexCategoryPro1Fg超级分类.
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        StatTracker.onPageStart(getClass().getSimpleName() + "超级分类");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields and lets go of the static ones.
        ButterKnife.unbind(this);
        // After this, setCategoryData is a no-op, and setupTabs and setupListeners need
        // initViewHolder to run again before use.
        tabLayout = null;
        viewPager = null;
        categoryAdapter = null;
        hostActivity = null;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Reloads from scratch: the current pages give way to an empty adapter until the new
        // response arrives.
        loadCategoryData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void initViewHolder(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the view is not added to container here.
        rootView = inflater.inflate
                (R.layout.fragment_index_category_pro1, container, false);

        // Found by hand into static fields, unlike the @Bind views. setupListeners and setupTabs
        // read them from there.
        tabLayout = rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = rootView.findViewById(R.id.vertical_viewpager_category_level1);
        // The cast throws if the host activity is not a FragmentActivity. loadCategoryData needs
        // this activity for its fragment manager.
        hostActivity = (FragmentActivity) getActivity();

        // isPrepared must be set before the call below, or loadDataIfVisible would skip the load.
        isPrepared = true;

        loadDataIfVisible();
    }
}
