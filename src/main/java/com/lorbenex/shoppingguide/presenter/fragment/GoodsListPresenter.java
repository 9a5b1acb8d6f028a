/*
 * Runs a category's goods list for a page view. `init` builds the adapter and the listeners and
 * must run before `loadData`, which resets paging and fetches page 1. `loadMoreData` fetches the
 * following pages, both through `request`, which reads `pageIndex` and `cacId`. `onPageLoaded`
 * stores the total and the next token and advances the page after each first page and each
 * non-empty later page. A scroll that settles at the end of the list, or a tap on a failed footer,
 * starts the next page. Each scroll moves the float page counter. Subclasses give the header text
 * and the counter's text views.
 */
package com.lorbenex.shoppingguide.presenter.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorbenex.shoppingguide.adapter.RecTodayCategoryListAdapter;
import com.lorbenex.shoppingguide.model.GoodsNormalBean;
import com.lorbenex.shoppingguide.model.response.ResponseGoods;
import com.lorbenex.shoppingguide.net.ApiClient;
import com.lorbenex.shoppingguide.net.ApiParamEncoder;
import com.lorbenex.shoppingguide.ui.fragment.view.IGoodsListView;
import com.lorbenex.shoppingguide.util.GoodsListTracker;
import com.lorbenex.shoppingguide.util.navigation.GoodsDetailNavigator;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 分类商品列表 (折扣、抢购共用): the category's goods page by page (list/cid, cac_id from page 2 on),
 * the loading, empty and reload views, and the float page counter.
 */
abstract class GoodsListPresenter {
    private IGoodsListView view;
    /**
     * When true, every request adds snap_up=1.
     */
    private boolean snapUp;
    private RecTodayCategoryListAdapter adapter;
    /**
     * Reset to 1 by loadData, and advanced only in onPageLoaded.
     */
    private int pageIndex = 1;
    /**
     * Empty on the first page; later pages send the token from the last loaded response.
     */
    private String cacId = "";
    /**
     * The total as text; null until a page has been loaded.
     */
    private String totalCount;
    /**
     * The last first-visible adapter position, header included; subclasses read it to redraw the
     * counter.
     */
    int currentPosition;

    GoodsListPresenter(IGoodsListView view, boolean snapUp) {
        this.view = view;
        this.snapUp = snapUp;
    }

    /** The header row's text, null: no header. */
    abstract String getHeaderText();

    /**
     * Given to the tracker as the view for the current-position number.
     */
    abstract TextView getCurrentNumText();

    abstract TextView getTotalNumText();

    public void init() {
        final Activity activity = view.getCurrentActivity();
        // The adapter starts empty; its retry task is this presenter's next-page load.
        adapter = new RecTodayCategoryListAdapter(activity, getHeaderText(), new ArrayList<GoodsNormalBean>(), new Runnable() {
            @Override
            public void run() {
                loadMoreData();
            }
        });
        adapter.setOnItemClickListener(new RecTodayCategoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // `getItem` turns the adapter position into a goods index by removing the header
                // offset.
                GoodsDetailNavigator.openGoodsDetail(activity, adapter.getItem(position));
            }
        });
        view.getRecyclerView().setAdapter(adapter);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any type other than 70001 shows the loading view, so this reload shows it.
                loadData(70002);
            }
        });
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The tracker sees every scroll state change, not only the ones that load a page.
                GoodsListTracker.onListScrollStateChanged(newState, view.getFloatPageNumLayout(), view.getFloatToTopLayout());
                // 停在最后一项时加载下一页; 加载中(0)或没有更多(2)时不加载
                if (newState == RecyclerView.SCROLL_STATE_IDLE && view.getLayoutManager().findFirstVisibleItemPosition() + 1 == view.getLayoutManager().getItemCount()
                        && adapter.getLoadStatus() != 0 && adapter.getLoadStatus() != 2) {
                    // Status 0 goes first, so a later idle state does not start a second load. The
                    // check needs the first visible position to be the last row: with a header, 20
                    // goods and the footer there are 22 rows, so position 21 fires it.
                    adapter.setLoadStatus(0);
                    loadMoreData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Every scroll step refreshes the counter from the top visible row.
                setCurrentPosition(view.getLayoutManager().findFirstVisibleItemPosition());
            }
        });
    }

    /**
     * The first page: 70001 (pull-to-refresh) without the loading view.
     */
    public void loadData(int refreshType) {
        // 70001 is pull-to-refresh, whose swipe indicator already shows.
        if (refreshType != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Status 0 stops the scroll listener from loading a later page while page 1 is in flight.
        adapter.setLoadStatus(0);
        // Both are reset so `request` asks for page 1 with an empty token.
        pageIndex = 1;
        cacId = "";
        request(new Action1<ResponseGoods>() {
            @Override
            public void call(ResponseGoods response) {
                // After the page's views are gone, the response is ignored.
                if (viewsGone()) {
                    return;
                }
                List<GoodsNormalBean> goods = response.getData();
                view.getLoadingLayout().setVisibility(View.GONE);
                // The swipe indicator is stopped in both the success path and the failure path.
                view.getSwipeToLoadLayout().setRefreshing(false);
                view.getEmptyLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                // A null classify keeps the current header text while the goods are replaced.
                adapter.refreshData(null, goods);
                // An empty first page sets status 2, so neither scrolling nor the footer loads
                // more.
                adapter.setLoadStatus(goods.isEmpty() ? 2 : 3);
                // Runs even for an empty first page, moving `pageIndex` to 2.
                onPageLoaded(response);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                if (viewsGone()) {
                    return;
                }
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The next page; pageIndex and cacId advance only on a page with goods, so a failure retries it.
     */
    private void loadMoreData() {
        request(new Action1<ResponseGoods>() {
            @Override
            public void call(ResponseGoods response) {
                // Only a page with goods advances the page and the token; an empty page leaves
                // both as they are.
                if (response.getData().size() > 0) {
                    adapter.appendData(response.getData());
                    adapter.setLoadStatus(3);
                    onPageLoaded(response);
                } else {
                    // Compares the last first-visible position with the total: a total of "45"
                    // with position 30 gives 11, and position 45 or more gives 2.
                    adapter.setLoadStatus(currentPosition < Integer.parseInt(totalCount) ? 11 : 2);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // Status 4 makes the footer tappable; the unchanged page and token mean the retry
                // asks for the same page.
                adapter.setLoadStatus(4);
            }
        });
    }

    /**
     * Views are null after the page's onDestroyView unbinds them, so an answer that arrives after
     * that changes nothing.
     */
    private boolean viewsGone() {
        // The loading layout stands for all the page's views here.
        return view.getLoadingLayout() == null;
    }

    private void onPageLoaded(ResponseGoods response) {
        // The total is kept as text and parsed again when a later page comes back empty.
        totalCount = response.getTotal() + "";
        cacId = response.getCac_id();
        pageIndex += 1;
    }

    /**
     * Reads the current `pageIndex` and `cacId`, so callers set paging state before calling.
     */
    private void request(Action1<ResponseGoods> onNext, Action1<Throwable> onError) {
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParamEncoder.encode("list/cid"));
        params.put("page", ApiParamEncoder.encode("" + pageIndex));
        params.put("cid", ApiParamEncoder.encode("" + view.getCategoryId()));
        // 20 goods per page, sorted by "average".
        params.put("size", ApiParamEncoder.encode("20"));
        params.put("sort", ApiParamEncoder.encode("average"));
        params.put("cac_id", ApiParamEncoder.encode(cacId));
        if (snapUp) {
            params.put("snap_up", ApiParamEncoder.encode("1"));
        }
        // The request runs on the io scheduler, and both callbacks run on the main thread, where
        // they touch views.
        ApiClient.getApiService("http://mapi.shopguide.example/").getGoodsList(ApiParamEncoder.encodeParams(params, view.getCurrentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    /**
     * The float button for the first visible position (the header row not counted).
     */
    public void setCurrentPosition(int position) {
        // Stores the raw adapter position. The tracker gets it minus the header row, so with a
        // header, position 5 becomes 4.
        currentPosition = position;
        GoodsListTracker.onListScrolled(position - (getHeaderText() == null ? 0 : 1), totalCount, 10, view.getFloatButtonLayout(),
                getCurrentNumText(), getTotalNumText(), view.getFloatToTopLayout(), view.getRecyclerView());
    }
}
