/*
 * Hosts the home page's today tab: a view pager with a custom tab strip, a title bar with logo and
 * hot search text, a category pop-up grid, a floating ad, an effects web view and a float button
 * with counter and back-to-top. initRootView inflates the layout and stores most views in static
 * fields, and ButterKnife fills the annotated fields in onCreateView. A HotSearchHolder presenter,
 * created in initPresenter and kept static, loads data into these views. Static helpers let other
 * classes reload, jump to a pushed category or close the pop-up through the latest fragment's
 * views, and onDestroyView releases them.
 */
package com.lorbenex.shoppingguide.ui.index.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.data.prefs.TodayCidPrefs;
import com.lorbenex.shoppingguide.model.db.Today_Classify;
import com.lorbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbenex.shoppingguide.ui.index.IndexActivity;
import com.lorbenex.shoppingguide.ui.index.home.presenter.HotSearchHolder;
import com.lorbenex.shoppingguide.ui.widget.DragFloatView;
import com.lorbenex.shoppingguide.ui.widget.HackyViewPager;
import com.lorbenex.shoppingguide.ui.widget.MyGridView;
import com.lorbenex.shoppingguide.ui.widget.XWebView;
import com.lorbenex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.lorbenex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatTracker;

import java.util.List;

/**
 * Implements View.OnClickListener only for the search entry in the title bar, which initTabs wires
 * up.
 */
public class IndexTodayNewsFragment extends BaseFragment implements
        View.OnClickListener, TodayNewsView {
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    /**
     * Bound to the search entry view; its clicks reach onClick and open search.
     */
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    /**
     * Static so the static helpers can reach it without an instance. It points at the views of the
     * most recently inflated fragment until onDestroyView() lets go of them.
     */
    public static HackyViewPager viewPager;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    /**
     * 首页Tab装载布局
     */
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Static so reloadData, refreshAll and the pop-up grid can reach it; each initPresenter call
     * replaces it with one tied to the new fragment.
     */
    private static HotSearchHolder presenter;
    private static LinearLayout linearTitleTodayNew;
    /**
     * Looked up in initRootView and handed to other classes through getViewCutLine.
     */
    private static View viewCutLine;
    /**
     * Told of visibility changes from onVisible and onInvisible, but only when non-null.
     */
    private OnVisibilityChangeListener visibilityListener;
    /**
     * Set in initTabs after the tab layout is inflated, so getCustomTabLayout returns null before
     * that.
     */
    private CustomTabLayout customTabLayout;
    /**
     * These static getters hand out views from the latest initRootView; each returns null after
     * onDestroyView clears them.
     */
    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * 浮层运营图
     */
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;

    /**
     * Views of the category pop-up, looked up in initRootView and nulled in onDestroyView.
     */
    private static LinearLayout layoutTodayPop;
    private static TextView tvTodayChoseType;
    private static MyGridView gridTodayDeployPop;
    private static ImageView imgTodayDeploy;
    private static View viewPopClose;
    private static int popState;// 弹出框状态 0隐藏 1显示
    /**
     * Set by selectCurrentClassifyPage and set back to false in onDestroyView().
     */
    public static boolean todayPopShown = false;// 分类浮层显示判断
    /**
     * deployRotateAnim is loaded by the deploy click handler and reloaded on each animating
     * toggle; togglePopupLayout calls reset() on it, so it must already be loaded when a toggle
     * animates.
     */
    private static Animation deployRotateAnim, popAnim, layoutDismissAnim;
    //--------悬浮按钮相关--------
    private static RelativeLayout relativeFloatBtn;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum, linearFloatBtnToTop;

    /**
     * presenter is null until the first initPresenter call, so calling this earlier throws
     * NullPointerException.
     */
    public static void reloadData() {
        presenter.loadData();
    }

    /**
     * Reruns the presenter steps of initTabs except initIndicator, rebuilding title, data and
     * float view while leaving the indicator as it is.
     */
    public static void refreshAll() {
        presenter.initTitle();
        presenter.loadData();
        presenter.loadData();
        presenter.initFloatView();
    }

    /**
     * 启动分类页
     */
    public static void selectCurrentClassifyPage() {
        // Acts once per push: the flag needs the pop-up view to exist, so initRootView has run,
        // and IndexActivity.fromPush to be set, and fromPush is cleared below.
        todayPopShown = layoutTodayPop != null && IndexActivity.fromPush;
        if (todayPopShown) {
            togglePopupLayout(false);
            // Reads the presenter's static list; the pager page for list index i is i + 1, so with
            // no match or an empty list page 0 is chosen.
            List<Today_Classify> todayClassifyList = HotSearchHolder.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                // The stored cid is compared as text with each classify cid and the last match
                // wins. Example: cids 3, 7, 9 with stored "7" match at i = 1, giving currentPage
                // 2.
                String cid = TodayCidPrefs.getCid(activity.getApplicationContext());
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if ((todayClassifyList.get(i).getCid() + "").equals(cid)) {
                        currentPage = i + 1;
                    }
                }
            }
            LogUtil.log("push-currentPage-->" + currentPage);
            // Cleared before switching pages so a later call without a new push leaves the pager
            // alone.
            IndexActivity.fromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * 分类选择
     */
    private void selectPage(int i) {
        // Closes the pop-up first so its dismiss animation runs while the pager scrolls smoothly
        // to page i.
        togglePopupLayout(false);
        viewPager.setCurrentItem(i, true);
    }

    /**
     * 返回键监听
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // A back press with the pop-up showing closes it and returns true; a back press without it
        // returns false so the system handles it.
        boolean isHandle = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // layoutTodayPop is null after onDestroyView, so this must only be called while
                // the fragment's view exists.
                if (layoutTodayPop.isShown()) {
                    togglePopupLayout(false);
                } else {
                    isHandle = false;// 交给系统默认处理
                }
                break;
            }
        }
        return isHandle;
    }

    private void setupPopGrid() {
        // Runs on every opening of the pop-up, because the deploy handler calls this before
        // togglePopupLayout(true); each call sets a new item listener, replacing the previous one.
        presenter.loadPopGridData();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 打开搜索页
     */
    private void openSearch() {
        // Records the search click with an event id and label before closing the pop-up and
        // handing navigation to the presenter.
        StatTracker.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        togglePopupLayout(false);
        presenter.toSearch();
    }

    /**
     * The tab string is stored in the arguments under the key "tag".
     */
    public static IndexTodayNewsFragment newInstance(String tab) {
        Bundle args = new Bundle();
        args.putString("tag", tab);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 弹出动画
     */
    private static void togglePopupLayout(boolean show) {
        // Show path: restarts the icon rotation, makes the pop-up visible, animates the grid in,
        // shows the type label and sets popState to 1.
        if (show) {
            // 图标动画
            deployRotateAnim.reset();
            deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(deployRotateAnim);
            // 布局动画
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;// 标志为显示
            relativeFloatBtn.setVisibility(View.GONE);// 隐藏按钮
        } else {
            // The hide path only runs when the pop-up is on screen, so repeated close calls do
            // nothing.
            if (layoutTodayPop.isShown()) {
                // 图标动画
                deployRotateAnim.reset();
                deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(deployRotateAnim);
                // 布局动画
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);
                layoutDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The layout goes GONE only when the grid's dismiss animation ends, so the grid
                // stays visible while it animates out; viewPopClose is made clickable again at
                // that point.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // popState drops to 0 at once, before the animation ends, so a deploy click during
                // the animation takes the show path.
                popState = 0;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // statEnabled comes from BaseFragment; the page end is recorded only when it is set.
        if (statEnabled) {
            StatTracker.onPageEnd();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initTabs() {
        // Inflates the tab strip with attachToRoot false and adds it by hand, so the lookup below
        // finds the custom tab layout inside tab.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        customTabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTabTextSize(13.0f, 13.0f);

        // These calls need presenter from initPresenter, and the listeners below need the static
        // views from initRootView, so both must run before initTabs.
        presenter.initTitle();
        presenter.loadData();
        presenter.initFloatView();
        presenter.initIndicator();

        linearTitleTodayRec.setOnClickListener(this);

        // The pop-up starts out as hidden in popState before any deploy click.
        popState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePopupLayout(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePopupLayout(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads the rotation before toggling so togglePopupLayout has an animation to
                // reset().
                deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(deployRotateAnim);
                // popState picks the direction: 0 reloads the grid data and opens the pop-up, 1
                // closes it and makes the pager unfocusable.
                if (popState == 0) {
                    setupPopGrid();
                    togglePopupLayout(true);
                } else if (popState == 1) {
                    togglePopupLayout(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        // 初始化动效
        web_wg_index_effects.setBackgroundColor(Color.TRANSPARENT);// 设置背景色
    }

    @Override
    public void initPresenter() {
        presenter = new HotSearchHolder(IndexTodayNewsFragment.this);
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Binds the annotated fields against the view that super returns; they stay null until this
     * runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = super.onCreateView(inflater, container, state);
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public CustomTabLayout getCustomTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is the class's simple name plus a fixed suffix, so renaming the class
        // changes the recorded name.
        StatTracker.onPageStart(getClass().getSimpleName() + "_首页");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public TextView getHotSearchDescView() {
        return tvTitleTodayHotSearchDesc;
    }

    /**
     * Stores the looked-up views in static fields, so a second instance replaces the first one's
     * references.
     */
    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_index_today, container,
                false);
        viewPager = rootView.findViewById(R.id.viewpager);
        layoutTodayPop = rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getTitleLogoView() {
        return imageTitleTodayLogo;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields and lets go of the static views from initRootView.
        ButterKnife.unbind(this);
        // viewPager is static, so getViewPager and the static helpers see null from here until the
        // next initRootView.
        viewPager = null;
        layoutTodayPop = linearTitleTodayNew = linearFloatBtnNum = linearFloatBtnToTop = null;
        tvTodayChoseType = tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        gridTodayDeployPop = null;
        imgTodayDeploy = null;
        viewPopClose = viewCutLine = null;
        relativeFloatBtn = null;
        // A stored "-1" then matches no classify in selectCurrentClassifyPage unless one has cid
        // -1, which leaves page 0.
        TodayCidPrefs.setCid(activity.getApplicationContext(), "-1");// 重置分类数据
        todayPopShown = false;// 重置为默认填充
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public BaseFragment getFragment() {
        return IndexTodayNewsFragment.this;
    }

    @Override
    public MyGridView getPopGridView() {
        return gridTodayDeployPop;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatContentView() {
        return imageFloatContent;
    }

    @Override
    public View getCutLineIndicatorView() {
        return viewCutLineIndicator;
    }

    /**
     * Only the search entry is handled; other ids fall through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                openSearch();
                break;
        }
    }

    /**
     * Fired with true from onVisible and with false from onInvisible.
     */
    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean isVisible);
    }
}
