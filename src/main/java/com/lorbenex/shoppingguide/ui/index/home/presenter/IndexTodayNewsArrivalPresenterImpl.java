/*
 * Loads the new-arrivals goods page by page into a grid on the GoodsHeaderView and opens the
 * detail page of a tapped item. initList must run first: it creates the adapter and the scroll
 * listener that every later load relies on. loadFirstPage resets the paging state, and loadPage
 * sends one request with the current page number and the cac_id token from the previous answer,
 * then replaces or appends the list and advances that state. Scrolling reports the first visible
 * position to the shared tracker and, when the list rests on its last item, asks for the next
 * page.
 */
package com.lorbenex.shoppingguide.ui.index.home.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorbenex.shoppingguide.adapter.RecTodayCategoryListAdapter;
import com.lorbenex.shoppingguide.model.GoodsNormalBean;
import com.lorbenex.shoppingguide.model.response.ResponseGoods;
import com.lorbenex.shoppingguide.net.ApiClient;
import com.lorbenex.shoppingguide.net.ApiParamEncoder;
import com.lorbenex.shoppingguide.ui.index.home.GoodsHeaderView;
import com.lorbenex.shoppingguide.util.GoodsListTracker;
import com.lorbenex.shoppingguide.util.navigation.GoodsDetailNavigator;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 今日上新: the new goods, newest first, paged like the category lists.
 */
public class IndexTodayNewsArrivalPresenterImpl implements IndexTodayNewsArrivalPresenter {
    private GoodsHeaderView view;
    private Activity activity;
    private RecTodayCategoryListAdapter adapter;
    /**
     * Page number of the next request; it advances by one only after a page with goods arrives.
     */
    private int pageIndex = 1;
    /**
     * Token from the last answer, sent back with the next page; empty for the first page.
     */
    private String cacId = "";
    /**
     * Total from the last non-empty answer, kept as text for the tracker; "0" until one arrives.
     */
    private String totalCount = "0";

    public IndexTodayNewsArrivalPresenterImpl(GoodsHeaderView view) {
        this.view = view;
        activity = view.getHostActivity();
    }

    @Override
    public void initList() {
        // The adapter's runnable calls loadPage with the current page number and token, so it
        // repeats or continues from wherever the paging stands.
        adapter = new RecTodayCategoryListAdapter(activity, null, new ArrayList<GoodsNormalBean>(), new Runnable() {
            @Override
            public void run() {
                loadPage();
            }
        });
        adapter.setOnItemClickListener(new RecTodayCategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                GoodsDetailNavigator.openGoodsDetail(activity, adapter.getItem(position));
            }
        });
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The tracker hears every state change, before the next-page check.
                GoodsListTracker.onListScrollStateChanged(newState, view.getFloatNumLayout(), view.getBackToTopLayout());
                // 滑到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && view.getGridLayoutManager().findFirstVisibleItemPosition() + 1 == view.getGridLayoutManager().getItemCount()
                        && adapter.getLoadStatus() != 0 && adapter.getLoadStatus() != 2) {
                    // Reached only when the list is idle, its first visible item is the last one
                    // and the status is neither 0, set just before a request here, nor 2, set
                    // after an empty page; setting 0 first keeps repeated idle events from sending
                    // a second request.
                    adapter.setLoadStatus(0);
                    loadPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                trackExposure(view.getGridLayoutManager().findFirstVisibleItemPosition());
            }
        });
    }

    @Override
    public void loadFirstPage() {
        // Resets page and token but keeps totalCount and the shown list until the answer replaces
        // them.
        pageIndex = 1;
        cacId = "";
        loadPage();
    }

    /**
     * Requests page pageIndex; the first page replaces the list, later ones are appended.
     */
    private void loadPage() {
        Map<String, String> params = new HashMap<>();
        // Every value goes through ApiParamEncoder.encode, and the whole map through encodeParams
        // with the activity, before the request is made.
        params.put("r", ApiParamEncoder.encode("list/new"));
        params.put("page", ApiParamEncoder.encode("" + pageIndex));
        params.put("size", ApiParamEncoder.encode("20"));
        params.put("cac_id", ApiParamEncoder.encode(cacId));
        // The request runs on the io scheduler and its answer is handled on the main thread, where
        // the views are touched.
        ApiClient.getApiService("http://mapi.shopguide.example/").getGoodsList(ApiParamEncoder.encodeParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods responseGoods) {
                        if (viewsGone()) {
                            return;
                        }
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        // An empty data list leaves page, token and total unchanged and sets
                        // status 2, so the scroll check stops asking for more until loadFirstPage.
                        if (responseGoods.getData().size() > 0) {
                            totalCount = responseGoods.getTotal() + "";
                            // pageIndex is still the page just requested, since it only advances
                            // below; page 1 replaces the list, later pages append.
                            if (pageIndex == 1) {
                                adapter.refreshData(null, responseGoods.getData());
                            } else {
                                adapter.appendData(responseGoods.getData());
                            }
                            adapter.setLoadStatus(3);
                            pageIndex += 1;
                            cacId = responseGoods.getCac_id();
                        } else {
                            adapter.setLoadStatus(2);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (viewsGone()) {
                            return;
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        // A failed later page only sets status 4 and keeps the list; a failed
                        // first page shows the reload layout, whose button restarts from page 1.
                        if (pageIndex > 1) {
                            adapter.setLoadStatus(4);
                            return;
                        }
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        view.getErrorReloadLayout().findViewById(com.dataoke.shoppingguide.app390545.R.id.btn_error_reload)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadFirstPage();
                                    }
                                });
                    }
                });
    }

    /**
     * Views are null after onDestroyView unbinds them, so an answer that arrives after that changes
     * nothing.
     */
    private boolean viewsGone() {
        return view.getErrorReloadLayout() == null;
    }

    @Override
    public void trackExposure(int firstVisibleItem) {
        // Hands the tracker the first visible position, the last total as text and the fixed value
        // 10, together with the views it updates.
        GoodsListTracker.onListScrolled(firstVisibleItem, totalCount, 10, view.getFloatBtnLayout(),
                view.getFloatNumCurrentText(), view.getFloatNumTotalText(), view.getBackToTopLayout(), view.getRecyclerView());
    }
}
