/*
 * Fragment hosting the "咚咚抢" page: a tab indicator over a view pager, with loading and
 * error-reload layouts. initContentView inflates the layout and stores the floating-button,
 * coordinator and app-bar views in static fields, and other classes read those through static
 * getters. initView records the app bar's scroll offset and marks the view prepared.
 * loadDataIfVisible asks the presenter to load only once the page is both visible and prepared.
 * onDestroyView clears the bound and static references.
 */
package com.lorbenex.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbenex.shoppingguide.ui.index.ddq.presenter.IndexDdqPresenter;
import com.lorbenex.shoppingguide.ui.index.ddq.presenter.IndexDdqPresenterImpl;
import com.lorbenex.shoppingguide.ui.widget.HackyViewPager;
import com.lorbenex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.lorbenex.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatTracker;

public class IndexDdqNewFragment extends BaseFragment implements IndexDdqHostView {
    /**
     * Static view fields are shared by every instance, so only the most recently inflated
     * fragment's views are reachable; they are null before initContentView and after
     * onDestroyView.
     */
    public static CoordinatorLayout coordinatorLayout;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    public static AppBarLayout appBarLayout;
    /**
     * Holds the latest app bar offset reported by the listener in initView; it keeps its last
     * value after the view is destroyed.
     */
    public static int verticalOffset = 0;
    private IndexDdqPresenter presenter;

    // 对外提供的浮动按钮布局
    public static LinearLayout getFloatNumLayout() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    public static LinearLayout getToTopLayout() {
        return linearFloatBtnToTop;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }


    /**
     * Returns false only for KEYCODE_BACK and true for every other key; the event argument is not
     * read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    /**
     * The tag is stored in the arguments Bundle under the key "tag", so it is still there when the
     * system recreates the fragment.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);

        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void onPageStop() {
        super.onPageStop();
        // Ends the analytics page only if a start was recorded, so the start and end calls stay
        // paired.
        if (pageStarted) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            StatTracker.onPageEnd();
        }
    }

    @Override
    protected void loadDataIfVisible() {
        // Both flags are needed: visibility without a prepared view would reach null bound views,
        // and a prepared view that is hidden should not fetch yet.
        if (pageVisible && viewPrepared) {
            try {
                if (viewpager != null) {
                    // A pager with no adapter means no data has been loaded; once an adapter is
                    // set, later visibility changes do not reload.
                    if (viewpager.getAdapter() == null) {
                        presenter.loadData();
                    }
                }
            } catch (Exception e) {
                // Any failure during loading is logged and swallowed, leaving the loading and
                // error layouts as they were.
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void initView() {
        // appBarLayout must already be set by initContentView, or this call throws.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
            }
        });

        // The flag is set before the call so that loadDataIfVisible can pass its guard when the
        // page is already visible.
        viewPrepared = true;
        loadDataIfVisible();
    }

    @Override
    public void createPresenter() {
        // The presenter receives this fragment as its host view and reaches the widgets through
        // the getters below.
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onPageStart() {
        super.onPageStart();

        StatService.onPageStart(getActivity(), "咚咚抢");
        // The tracker page name combines the class name and the page title, for example
        // "IndexDdqNewFragment_咚咚抢".
        StatTracker.onPageStart(this.getClass().getSimpleName() + "_" + "咚咚抢");
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container; the parent is left to attach
        // the returned rootView.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public RelativeLayout getTabBacLayout() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields after the superclass call, and lets go of the static views set in
        // initContentView.
        ButterKnife.unbind(this);
        coordinatorLayout = null;
        relativeFloatBtn = null;
        // Chained assignment clears both layouts, and the line below clears both text views the
        // same way.
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        appBarLayout = null;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

}
