/*
 * Drives one category page of a goods list. It reads the page's saved sort from a local table,
 * requests the first page from the server, and fills or refreshes a RecyclerView adapter with the
 * goods and this page's category row. After a successful first page it binds a scroll listener.
 * That listener toggles pull-to-refresh, shows the sort bar, reports the scroll position and calls
 * loadMoreData when the list stops at its end. pageIndex and cacId carry paging between the two
 * requests: loadFirstPage resets them, and each successful answer advances them.
 */
package com.lorbenex.shoppingguide.ui.index.home.presenter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorbenex.shoppingguide.adapter.RecTodayCategoryListAdapter;
import com.lorbenex.shoppingguide.dao.GoodsListOrderDaoImpl;
import com.lorbenex.shoppingguide.dao.TodayClassifyDaoImpl;
import com.lorbenex.shoppingguide.dao.contract.GoodsListOrderDao;
import com.lorbenex.shoppingguide.dao.contract.TodayClassifyDao;
import com.lorbenex.shoppingguide.model.GoodsNormalBean;
import com.lorbenex.shoppingguide.model.IntentGoodsDetailBean;
import com.lorbenex.shoppingguide.model.db.Goods_List_Order_By;
import com.lorbenex.shoppingguide.model.db.Today_Classify;
import com.lorbenex.shoppingguide.model.response.ResponseGoods;
import com.lorbenex.shoppingguide.net.ApiClient;
import com.lorbenex.shoppingguide.net.ApiParamEncoder;
import com.lorbenex.shoppingguide.ui.index.home.GoodsListView;
import com.lorbenex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.lorbenex.shoppingguide.util.GoodsListTracker;
import com.lorbenex.shoppingguide.util.common.DisplayUtil;
import com.lorbenex.shoppingguide.util.common.LogUtil;
import com.lorbenex.shoppingguide.util.navigation.GoodsDetailNavigator;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IndexTodayCategoryPresenterImpl implements IndexTodayCategoryPresenter {

    /**
     * Holds the sort row for each page under the key 'cid_' plus the page tag; applyOrderBy,
     * resetOrderBy and loadFirstPage all build that same where clause.
     */
    private GoodsListOrderDao goodsOrderDao;
    /**
     * Category row handed to the adapter. On a refresh it keeps its previous value when the query
     * finds no row; a new empty row is used only when the adapter is first built.
     */
    private Today_Classify todayClassify;
    private Activity activity;
    private List<Today_Classify> todayClassifyList;
    /**
     * Last first-visible adapter position, written by the scroll listener on every scroll and on
     * each idle stop, and compared with totalCount when a load-more answer is empty.
     */
    private int firstVisibleItem;
    private Context context;
    /**
     * Server total as text, set on each non-empty answer; loadMoreData reads it with
     * Integer.parseInt, so it must hold digits when an empty load-more answer arrives.
     */
    private String totalCount;
    private GoodsListView view;
    /**
     * Next page to request: 1 for the first page, 2 after that page succeeds, then one more for
     * each non-empty load-more.
     */
    private int pageIndex = 1;
    /**
     * Value returned by the server and sent back as cac_id with every load-more; it is cleared
     * whenever a first page is requested.
     */
    private String cacId = "";
    private TodayClassifyDao classifyDao;
    private RecTodayCategoryListAdapter adapter;
    private List<GoodsNormalBean> goodsList = new ArrayList<>();
    /**
     * Sort sent with every request; loadFirstPage overwrites it from the table, or with an empty
     * string when the page has no row.
     */
    private String goodsListOrderBy = "average";
    /**
     * The list that bindScrollListener last added its listener to; each list gets it once.
     */
    private RecyclerView scrollBoundList;


    /**
     * The view must already return its host activity here: the activity serves requests and
     * navigation, and its application context serves dp conversion in the scroll listener.
     */
    public IndexTodayCategoryPresenterImpl(GoodsListView view) {
        this.view = view;
        activity = view.getHostActivity();
        context = activity.getApplicationContext();
        classifyDao = new TodayClassifyDaoImpl();
        goodsOrderDao = new GoodsListOrderDaoImpl();
    }

    /**
     * 排序方式选择更改
     */
    private void applyOrderBy(String orderBy) {
        // Only saves the choice and scrolls to the top. The caller reloads afterwards, and
        // loadFirstPage reads the sort back from this row.
        LogUtil.log("TodayCategoryFgPresenter_onOrderSelectedChange--orderBy-->" + orderBy);
        String where = "goods_list='cid_" + view.getPageTag() + "'";
        ContentValues values = new ContentValues();
        values.put("list_order_by", orderBy);
        goodsOrderDao.update(values, where);
        view.getGoodsRecyclerView().scrollToPosition(0);
    }

    private void showLoadingView() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        if (view.getLoadingLayout() != null) {
            view.getLoadingLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void initOrderView() {
        //  设置排序 View
        view.getOrderByView().setOrderBy(true, "average");
        // Choosing a sort saves it and then reloads with type 70003; any type other than 70001
        // shows the loading view first.
        view.getOrderByView().setOnOrderBySelectListener(new GoodsListOrderByView.OrderBySelectListener() {
            @Override
            public void onOrderSelected(String orderBy) {
                applyOrderBy(orderBy);
                loadFirstPage(70003);
            }
        });
    }

    @Override
    public void loadFirstPage(int refreshType) {
        // Type 70001 hides the loading view instead of showing it; 70002 from the reload button
        // and 70003 from a sort change both show it.
        if (refreshType != 70001) {
            showLoadingView();
        } else {
            hideLoadingView();
        }
        // A failed request while a list is shown puts these back, so load-more goes on with that list.
        final int shownPageIndex = pageIndex;
        final String shownCacId = cacId, shownOrderBy = goodsListOrderBy;
        Goods_List_Order_By goodsListOrder = new Goods_List_Order_By();
        // Takes the first row for this page's key, ordered by id. A row with a null sort leaves
        // goodsListOrderBy as it was, and no row at all sends an empty sort. For example, after
        // resetOrderBy the row holds 'average', so the request sorts by average.
        List<Goods_List_Order_By> goodsListOrders = goodsOrderDao.query("goods_list='cid_" + view.getPageTag() + "'", "id");
        if (goodsListOrders.size() > 0) {
            goodsListOrder = goodsListOrders.get(0);
            if (goodsListOrder.getListOrderBy() != null) {
                goodsListOrderBy = goodsListOrder.getListOrderBy();
            }
        } else {
            goodsListOrderBy = "";
        }
        LogUtil.log("TodayCategoryFgPresenter_setData--Find-->" + goodsListOrder.getListOrderBy());
        view.getOrderByView().setOrderBy(true, goodsListOrderBy);
        // These are reset only after the saved copies above are taken; a success sets them again,
        // and a failure with a list shown restores them.
        pageIndex = 1;
        cacId = "";
        Map<String, String> params = new HashMap<>();
        // Every value goes through ApiParamEncoder.encode, then the whole map through encodeParams
        // with the activity; loadMoreData builds the same map plus cac_id.
        params.put("r", ApiParamEncoder.encode("list/cid"));
        params.put("page", ApiParamEncoder.encode("" + pageIndex));
        params.put("cid", ApiParamEncoder.encode("" + view.getPageTag()));
        params.put("size", ApiParamEncoder.encode("20"));
        params.put("sort", ApiParamEncoder.encode(goodsListOrderBy));
        // The request runs on the io scheduler and both callbacks run on the main thread, so the
        // views and the adapter are touched only there.
        ApiClient.getApiService("http://mapi.shopguide.example/").getGoodsList(ApiParamEncoder.encodeParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    public void onSuccess(ResponseGoods responseGoods) {

                        if (viewsGone()) {
                            return;
                        }
                        if (responseGoods != null) {
                            // An empty data list only stops the refresh spinner; the loading view,
                            // pageIndex 1 and the empty cacId stay as set above.
                            if (responseGoods.getData().size() > 0) {
                                hideLoadingView();
                                goodsList = responseGoods.getData();
                                totalCount = responseGoods.getTotal() + "";
                                // When an adapter is already on the list, its data is replaced in
                                // place; otherwise a new adapter is built, given a click listener
                                // and attached.
                                if (adapter != null) {
                                    view.getErrorReloadLayout().setVisibility(View.GONE);
                                    // The category row is queried again on each success, so the
                                    // adapter always gets the row currently in the table.
                                    todayClassifyList = classifyDao.query("cid=" + view.getPageTag(), "id");
                                    if (todayClassifyList.size() > 0) {
                                        todayClassify = todayClassifyList.get(0);
                                    }
                                    adapter.refreshData(todayClassify, goodsList);
                                    pageIndex = 2;
                                    cacId = responseGoods.getCac_id();
                                    adapter.setLoadStatus(3);
                                    view.getSwipeLayout().setRefreshing(false);
                                    bindScrollListener();
                                } else {
                                    view.getErrorReloadLayout().setVisibility(View.GONE);
                                    todayClassifyList = classifyDao.query("cid=" + view.getPageTag(), "id");
                                    if (todayClassifyList.size() > 0) {
                                        todayClassify = todayClassifyList.get(0);
                                    } else {
                                        todayClassify = new Today_Classify();
                                    }
                                    // The adapter receives this presenter, the page tag and the
                                    // category row. It is built only on the first non-empty
                                    // answer, and later successes reuse it.
                                    adapter = new RecTodayCategoryListAdapter(activity, IndexTodayCategoryPresenterImpl.this, view.getPageTag(), todayClassify, goodsList);
                                    adapter.setOnItemClickListener(new RecTodayCategoryListAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View itemView, int position) {
                                            // Item data is read through adapter.getItem at click
                                            // time, so after a refresh or an append a tap opens
                                            // whatever item is now at that position.
                                            IntentGoodsDetailBean intentBean = new IntentGoodsDetailBean();
                                            intentBean.setId(adapter.getItem(position).getId());
                                            intentBean.setImage(adapter.getItem(position).getImage());
                                            intentBean.setFromType(20009);
                                            intentBean.setGoodsName(adapter.getItem(position).getTitle());
                                            intentBean.setPrice(adapter.getItem(position).getPrice());
                                            intentBean.setCoupon_value(adapter.getItem(position).getCoupon_value());
                                            intentBean.setSell_num(adapter.getItem(position).getSell_num());
                                            GoodsDetailNavigator.openGoodsDetail(activity, intentBean);
                                        }
                                    });
                                    view.getGoodsRecyclerView().setAdapter(adapter);
                                    pageIndex = 2;
                                    cacId = responseGoods.getCac_id();
                                    view.getSwipeLayout().setRefreshing(false);
                                    adapter.setLoadStatus(3);
                                    bindScrollListener();
                                }
                            } else {
                                //为空
                                view.getSwipeLayout().setRefreshing(false);
                            }
                        }
                    }

                    @Override
                    public void call(ResponseGoods response) {
                        onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // Checked after the stack trace is printed, so a failure that arrives once
                        // the views are unbound is still logged but changes nothing.
                        if (viewsGone()) {
                            return;
                        }
                        hideLoadingView();
                        // When a list is already shown it stays visible with its own paging and
                        // sort, and its load status is reset. The error header appears only before
                        // the first successful load.
                        if (adapter != null) {
                            // Example: page 4 has been loaded and a pull-to-refresh fails.
                            // pageIndex goes back from 1 to 4 and cacId to its old value, so the
                            // next load-more still asks for page 4.
                            pageIndex = shownPageIndex;
                            cacId = shownCacId;
                            goodsListOrderBy = shownOrderBy;
                            view.getSwipeLayout().setRefreshing(false);
                            adapter.setLoadStatus(3);
                        } else {
                            //展示异常
                            showErrorView();
                            view.getSwipeLayout().setRefreshing(false);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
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

    @Override
    public void resetOrderBy() {
        // Removes this key's rows, then inserts one set to 'average'. The list is not reloaded
        // here, so the sort takes effect on the next loadFirstPage.
        Goods_List_Order_By goodsListOrder = new Goods_List_Order_By();
        goodsListOrder.setGoodsList("cid_" + view.getPageTag());
        goodsListOrder.setListOrderBy("average");
        goodsOrderDao.delete("goods_list='cid_" + view.getPageTag() + "'");
        goodsOrderDao.insert(goodsListOrder);
    }

    @Override
    public void trackExposure(int firstVisibleItem) {
        // Passes the position one lower than the adapter's, along with totalCount and the floating
        // counter and back-to-top views. For example, first visible position 5 is passed as 4.
        GoodsListTracker.onListScrolled(firstVisibleItem - 1, totalCount, 10, view.getFloatBtnLayout(), view.getFloatNumCurrentText(), view.getFloatNumTotalText(), view.getBackToTopLayout(), view.getGoodsRecyclerView());
    }

    public void showErrorView() {
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // Each call replaces the button's previous listener. A tap runs loadFirstPage(70002),
        // which shows the loading view; the error layout is hidden again only by a later non-empty
        // first page.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage(70002);
            }
        });
    }

    public void reportScrollState(int newState) {
        // Forwards each scroll-state change together with the floating counter and back-to-top
        // views.
        GoodsListTracker.onListScrollStateChanged(newState, view.getFloatNumLayout(), view.getBackToTopLayout());
    }

    public void loadMoreData() {
        // The scroll listener calls this after setting status 0. A non-empty answer sets 3, an
        // empty one 11 or 2, and a failure 4; any of these ends the 0 that blocks another start.
        LogUtil.log("TodayCategoryFgPresenter_loadMoreData--goodsListOrderBy-->" + goodsListOrderBy);
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParamEncoder.encode("list/cid"));
        params.put("page", ApiParamEncoder.encode("" + pageIndex));
        params.put("cid", ApiParamEncoder.encode("" + view.getPageTag()));
        params.put("size", ApiParamEncoder.encode("20"));
        params.put("sort", ApiParamEncoder.encode(goodsListOrderBy));
        // The page requested is pageIndex as it stands, sent together with the cac_id from the
        // previous answer.
        params.put("cac_id", ApiParamEncoder.encode(cacId));
        ApiClient.getApiService("http://mapi.shopguide.example/").getGoodsList(ApiParamEncoder.encodeParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    public void onSuccess(ResponseGoods responseGoods) {

                        if (responseGoods != null) {
                            if (responseGoods.getData().size() > 0) {
                                // Appends rather than replaces, then advances pageIndex. Example:
                                // after the first page pageIndex is 2, this answer fills page 2,
                                // and pageIndex becomes 3.
                                totalCount = responseGoods.getTotal() + "";
                                adapter.setLoadStatus(3);
                                goodsList = responseGoods.getData();
                                adapter.appendData(goodsList);
                                pageIndex += 1;
                                cacId = responseGoods.getCac_id();
                            } else {
                                // Example: with totalCount '45' and firstVisibleItem 30 the status
                                // becomes 11; at 45 or more it becomes 2, and the listener then
                                // stops starting loads.
                                if (firstVisibleItem < Integer.parseInt(totalCount)) {
                                    adapter.setLoadStatus(11);
                                } else {
                                    adapter.setLoadStatus(2);
                                }
                            }
                        }
                    }

                    @Override
                    public void call(ResponseGoods response) {
                        onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    public void onError(Throwable throwable) {
                        LogUtil.log("TodayCategoryFgPresenter_loadMoreData_call--HTTP_ERROR-->" + "异常");
                        throwable.printStackTrace();
                        // Status 4 leaves the listener free to start another load on the next idle
                        // stop at the end.
                        adapter.setLoadStatus(4);
                    }

                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }
                });
    }

    public void bindScrollListener() {
        // Compares references, so a list replaced after the page is rebuilt gets its own listener.
        if (scrollBoundList == view.getGoodsRecyclerView()) {
            return;
        }
        scrollBoundList = view.getGoodsRecyclerView();
        // 滑动监听
        view.getGoodsRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                reportScrollState(newState);
                View divider = view.getDividerView();
                // Without a divider, top stays at -100, which falls in the first branch and turns
                // refresh off.
                int top = -100;
                if (divider != null) {
                    int[] location = new int[2];
                    divider.getLocationOnScreen(location);
                    top = DisplayUtil.pxToDp(context, location[1]);
                }
                // There are two thresholds: at 30 dp or less refresh is off, at 60 dp or more it
                // is on, and in between it is left as it was. Example: a divider at 45 dp keeps
                // the current setting.
                if (top <= 30) {
                    view.getSwipeLayout().setRefreshEnabled(false);
                    view.getSwipeLayout().setRefreshing(false);
                }
                if (top >= 60) {
                    view.getSwipeLayout().setRefreshEnabled(true);
                    view.getSwipeLayout().setRefreshing(false);
                }
                LogUtil.log("TodayCategoryFgPresenter_scrollRecycleView_onScrollStateChanged--top-->" + top);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    firstVisibleItem = view.getLayoutManager().findFirstVisibleItemPosition();
                    // Load-more starts only when firstVisibleItem + 1 equals getItemCount() and the
                    // status is neither 0 nor 2.
                    if (view.getLayoutManager().getItemCount() == 1) {
                        //适配只有头布局时
                        adapter.setLoadStatus(2);
                    } else if (firstVisibleItem + 1 == view.getLayoutManager().getItemCount()) {
                        LogUtil.log("TodayCategoryFgPresenter_onScrollStateChanged-getLoadStatus--->" + adapter.getLoadStatus());
                        if (adapter.getLoadStatus() == 0 || adapter.getLoadStatus() == 2) {
                            return;
                        }
                        // Status 1 then 0 is set before the request, and the 0 makes later idle
                        // stops return until loadMoreData sets a new status. Example: with 21
                        // items, first visible position 20 meets the check and requests page
                        // pageIndex.
                        adapter.setLoadStatus(1);
                        adapter.setLoadStatus(0);
                        loadMoreData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll, not only when idle, so loadMoreData's empty-answer
                // check sees the latest position.
                firstVisibleItem = view.getLayoutManager().findFirstVisibleItemPosition();
                trackExposure(firstVisibleItem);
                // Looks up the child under the horizontal middle of the sort bar's width, 1 px
                // below the list's top edge: the topmost visible row.
                View v = recyclerView.findChildViewUnder(view.getOrderByView().getMeasuredWidth() / 2f, 1);
                if (v != null) {
                    // Each row's content description must hold its position as digits, since
                    // Integer.parseInt reads it. Position 0 hides the sort bar; 1 or more shows
                    // it.
                    int firstPosition = Integer.parseInt(v.getContentDescription().toString());
                    LogUtil.trace("TodayCategoryFgPresenter---onScrolled--->" + firstPosition);
                    if (firstPosition >= 1) {
                        // 列表滚过首项后显示排序栏
                        view.getOrderByView().setVisibility(View.VISIBLE);
                    } else {
                        view.getOrderByView().setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
