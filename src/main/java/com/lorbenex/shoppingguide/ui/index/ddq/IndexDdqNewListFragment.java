/*
 * Shows one round's goods list inside a swipe-to-refresh layout and leaves loading and display to
 * a presenter, which reaches the widgets through the IndexDdqNewListView getters. newInstance
 * stores the round in the arguments and inflateContentView reads it back. initViews sets up a
 * vertical list, marks the fragment prepared and calls loadDataIfReady, which does the first init
 * and fetch (code 70004) only once the fragment is also visible and has no adapter yet. A
 * pull-to-refresh fetches with 70001. A touch listener expands the parent app bar on downward
 * drags while IndexDdqNewFragment.verticalOffset is negative, and turns refresh off until then.
 */
package com.lorbenex.shoppingguide.ui.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.model.RushBuyRoundBean;
import com.lorbenex.shoppingguide.ui.fragment.base.BaseFragment;
import com.lorbenex.shoppingguide.ui.index.ddq.presenter.IndexDdqNewListPresenterImpl;
import com.lorbenex.shoppingguide.ui.index.ddq.presenter.IndexDdqNewListPresenter;
import com.lorbenex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.lorbenex.shoppingguide.util.SpaceItemDecoration;
import com.lorbenex.shoppingguide.util.common.LogUtil;

public class IndexDdqNewListFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener,
        IndexDdqNewListView {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;// 商品列表
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Starts as an empty bean and is replaced in inflateContentView by the one passed to
     * newInstance.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    /**
     * Created in initViews; loadDataIfReady reads the first visible position from it, and the
     * presenter gets it through getLayoutManager, which returns null before initViews.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Set by createPresenter; loadDataIfReady and onRefresh call it, so it must be set before
     * either runs.
     */
    private IndexDdqNewListPresenter presenter;
    private int refreshFlag = 0;
    /**
     * Static, so every instance of this fragment shares it; whichever instance last passed through
     * onPause or onResume sets the value.
     */
    public static int visibleState = 0;// 1: resumed, 0: paused
    // 上一次触摸的原始坐标
    int lastX = 0, lastY = 0;

    /**
     * 新建实例
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean roundBean) {
        Bundle args = new Bundle();
        // The round travels as a Serializable argument under the key rushBuyRound, so it is kept
        // when the fragment is recreated from its arguments.
        args.putSerializable("rushBuyRound", roundBean);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // The key must match the one written in newInstance.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                10018, 15));
        // The prepared flag is set before loadDataIfReady, which also needs mIsVisible; if the
        // fragment is not yet visible, nothing is loaded here.
        mIsPrepared = true;
        loadDataIfReady();
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Keeps the last raw screen coordinates in lastX and lastY across events and returns
        // false, so the swipe layout still handles every touch itself.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int x = (int) motionEvent.getRawX();
                int y = (int) motionEvent.getRawY();

                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = x - lastX;
                        // A positive offsetY means the finger moved down since the last event, for
                        // example lastY 400 and y 430 give 30.
                        int offsetY = y - lastY;

                        lastX = x;
                        lastY = y;
                        if (offsetY > 0) {
                            // 往下滑
                            if (IndexDdqNewFragment.verticalOffset < 0) {
                                // While the offset is negative, the app bar is expanded with
                                // animation and refresh is switched off, so the downward drag
                                // opens the bar instead of starting a refresh; a later downward
                                // move with an offset of 0 or more turns refresh back on.
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);

                                // 不允许刷新
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                // 允许刷新
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.log("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                    // ACTION_MOVE falls through into this case and stores the same coordinates
                    // again; on ACTION_DOWN it resets the reference point, so the first move
                    // measures from where the finger went down.
                    case MotionEvent.ACTION_DOWN:
                        lastX = x;
                        lastY = y;
                        break;
                }
                return false;
            }
        });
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
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (mHasLoaded && roundBean.getRound_show() != null) {
        }
    }

    @Override
    public void createPresenter() {
        // This fragment is passed as the view, so the presenter works only through the
        // IndexDdqNewListView getters below.
        presenter = new IndexDdqNewListPresenterImpl(this);
    }

    @Override
    protected void loadDataIfReady() {
        if (mIsVisible && mIsPrepared) {
            // Reset to 1 on every pass where both flags are set, before the adapter check below.
            presenter.setCurrentIndex(1);
            // With no adapter yet, this is the first load: init, then fetch with 70004. On later
            // passes only the position from layoutManager.findFirstVisibleItemPosition() is stored, and nothing is fetched.
            if (recyclerGoodsList.getAdapter() == null) {
                // With mActivity null, nothing is loaded on this pass even though both flags are
                // set.
                if (mActivity != null) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } else {
                presenter.setCurrentIndex(layoutManager.findFirstVisibleItemPosition());
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view BaseFragment returns; until this runs those fields
        // are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound field is null again, so getters such as getRecyclerView and
        // getLoadingLayout return null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh fetches with 70001, unlike the 70004 used for the first load.
        presenter.loadData(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writes the shared static flag: 1 after onPause, and 0 again after onResume.
        visibleState = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 0;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public AppBarLayout getParentAppBarLayout() {
        // This and the other Parent getters return static accessors on IndexDdqNewFragment, not
        // views from this fragment's own layout.
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getParentToTopLayout() {
        return IndexDdqNewFragment.getToTopLayout();
    }

    @Override
    public LinearLayout getParentFloatNumLayout() {
        return IndexDdqNewFragment.getFloatNumLayout();
    }

    @Override
    public RelativeLayout getParentFloatBtnLayout() {
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public CoordinatorLayout getParentCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        // Bound from relative_empty_base, like the other widget getters, and null outside the span
        // between onCreateView and onDestroyView.
        return relativeEmptyBase;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        // Returns the round from the arguments once inflateContentView has run, otherwise the
        // empty bean from the field initializer.
        return roundBean;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }
}
