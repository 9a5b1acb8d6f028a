/*
 * Drives one round's goods list: init puts an adapter on the view's list and watches scrolling,
 * loadData fetches page 1 and replaces the list, and loadMoreData appends the next page. init must
 * run before either load, because both use the adapter. pageIndex and cacId carry the paging state
 * from one answer to the next request, and totalCount feeds the floating page counter in
 * setCurrentIndex. Requests run on the IO scheduler, and answers arrive on the main thread, where
 * the views are changed.
 */
package com.lorbenex.shoppingguide.ui.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorbenex.shoppingguide.adapter.RecTodayCategoryListAdapter;
import com.lorbenex.shoppingguide.model.GoodsNormalBean;
import com.lorbenex.shoppingguide.model.response.ResponseGoods;
import com.lorbenex.shoppingguide.net.ApiClient;
import com.lorbenex.shoppingguide.net.ApiParamEncoder;
import com.lorbenex.shoppingguide.ui.index.ddq.IndexDdqNewFragment;
import com.lorbenex.shoppingguide.ui.index.ddq.IndexDdqNewListView;
import com.lorbenex.shoppingguide.util.GoodsListTracker;
import com.lorbenex.shoppingguide.util.common.LogUtil;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 咚咚抢场次的商品列表: the goods of the view's round, 20 a page, more on scrolling to the end.
 */
public class IndexDdqNewListPresenterImpl implements IndexDdqNewListPresenter {
    private IndexDdqNewListView view;
    private RecTodayCategoryListAdapter adapter;
    /**
     * The page the next request asks for: loadData resets it to 1, it becomes 2 after a first
     * page, and each appended page raises it by one.
     */
    private int pageIndex = 1;
    /**
     * Empty for the first page; after each answer it holds that answer's cac_id, which the next
     * request sends back.
     */
    private String cacId = "";
    /**
     * The total as a string, null until a first page succeeds; loadMoreData leaves it unchanged.
     */
    private String totalCount;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // The runnable lets the adapter ask for the next page itself, alongside the scroll check
        // below.
        adapter = new RecTodayCategoryListAdapter(view.getHostActivity(), null, new ArrayList<GoodsNormalBean>(), new Runnable() {
            @Override
            public void run() {
                loadMoreData();
            }
        });
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                GoodsListTracker.onListScrollStateChanged(newState, view.getParentFloatNumLayout(), view.getParentToTopLayout());
                // 滑到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && view.getLayoutManager().findFirstVisibleItemPosition() + 1 == view.getLayoutManager().getItemCount()
                        && adapter.getLoadStatus() == 3) {
                    // Moving the status off 3 before the request stops another idle event from
                    // starting a second load; the answer then sets it to 3, 11 or, on failure, 4.
                    adapter.setLoadStatus(0);
                    loadMoreData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Every scroll step reports the first visible position to the floating counter.
                setCurrentIndex(view.getLayoutManager().findFirstVisibleItemPosition());
            }
        });
    }

    /**
     * The round's goods page pageIndex (ddq/goods), answered on the main thread.
     */
    private Observable<ResponseGoods> requestGoods() {
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParamEncoder.encode("ddq/goods"));
        params.put("round_id", ApiParamEncoder.encode(view.getRushBuyRound().getId()));
        // Each value passes through ApiParamEncoder.encode before the whole map is encoded
        // together with the activity.
        params.put("page", ApiParamEncoder.encode("" + pageIndex));
        params.put("size", ApiParamEncoder.encode("20"));
        params.put("cac_id", ApiParamEncoder.encode(cacId));
        return ApiClient.getApiService("http://mapi.guide.example/").getGoodsList(ApiParamEncoder.encodeParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void loadData(int refreshType) {
        // 70004 首次加载显示加载页; 70001 下拉刷新
        if (refreshType == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // A refresh always restarts from page 1 with an empty cac_id, so it never continues an
        // earlier paging run.
        pageIndex = 1;
        cacId = "";
        requestGoods().subscribe(new Action1<ResponseGoods>() {
            @Override
            public void call(ResponseGoods responseGoods) {
                if (viewsGone()) {
                    return;
                }
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
                // 本场次没有商品时显示空页面
                view.getEmptyBaseLayout().setVisibility(responseGoods.getData().size() > 0 ? View.GONE : View.VISIBLE);
                totalCount = responseGoods.getTotal() + "";
                adapter.refreshData(null, responseGoods.getData());
                // Example: 20 goods returned out of a total of 45 gives status 3, which lets the
                // scroll check load more; 45 out of 45 gives 11.
                adapter.setLoadStatus(responseGoods.getData().size() < responseGoods.getTotal() ? 3 : 11);
                // Page 1 is done, so the next load asks for page 2.
                pageIndex = 2;
                cacId = responseGoods.getCac_id();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.log("IndexDdqNewListPresenter_loadData--HTTP_ERROR-->" + throwable);
                if (viewsGone()) {
                    return;
                }
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                // setOnClickListener replaces the previous listener, so repeated failures still
                // leave a single reload action.
                view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(70004);
                    }
                });
            }
        });
    }

    /**
     * Views are null after the page's onDestroyView unbinds them, so an answer that arrives after
     * that changes nothing.
     */
    private boolean viewsGone() {
        return view.getLoadingLayout() == null;
    }

    private void loadMoreData() {
        requestGoods().subscribe(new Action1<ResponseGoods>() {
            @Override
            public void call(ResponseGoods responseGoods) {
                // Appends to what loadData put in; pageIndex moves on only after a page succeeds,
                // so the next attempt after a failure asks for the same page.
                adapter.appendData(responseGoods.getData());
                pageIndex += 1;
                cacId = responseGoods.getCac_id();
                // Compares the adapter's item count minus one with the total: with a total of 45,
                // 41 items gives 3 and 46 items gives 11.
                adapter.setLoadStatus(adapter.getItemCount() - 1 < responseGoods.getTotal() ? 3 : 11);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Status 4 does not match the scroll check's 3, so scrolling alone starts no
                // further load after a failure.
                adapter.setLoadStatus(4);
            }
        });
    }

    @Override
    public void setCurrentIndex(int position) {
        // Passes the position, totalCount and the floating views to GoodsListTracker; totalCount
        // is still null if no first page has arrived yet.
        GoodsListTracker.onListScrolled(position, totalCount, 10, view.getParentFloatBtnLayout(),
                IndexDdqNewFragment.getTvFloatBtnNumCurrent(), IndexDdqNewFragment.getTvFloatBtnNumTotal(),
                view.getParentToTopLayout(), view.getRecyclerView());
    }
}
