/*
 * Builds the 九块九 page from the index data and loads each category's goods with price_max 9.9.
 * loadFirstPage fills the navigation row and then calls initPages, which sets a new pager adapter
 * and fresh per-position arrays; the pager makes each page's grid on demand, stores its adapter
 * and starts its first load. pageIndexes, cacIds and totals hold one paging state per category
 * position, read and advanced by loadGoods, and an answer is dropped when its position's adapter
 * has been replaced. refresh reloads the index while no pages exist, and otherwise only the
 * current page's goods from page 1.
 */
package com.lorbenex.shoppingguide.ui.index.nine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenex.shoppingguide.adapter.RecTodayCategoryListAdapter;
import com.lorbenex.shoppingguide.model.GoodsNormalBean;
import com.lorbenex.shoppingguide.model.db.Today_Classify;
import com.lorbenex.shoppingguide.model.response.ResponseCommonData;
import com.lorbenex.shoppingguide.model.response.ResponseGoods;
import com.lorbenex.shoppingguide.net.ApiClient;
import com.lorbenex.shoppingguide.net.ApiParamEncoder;
import com.lorbenex.shoppingguide.ui.index.nine.IndexNineNewFragment;
import com.lorbenex.shoppingguide.ui.index.nine.NineNewView;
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
 * 九块九: the navigation entries, one page per category listing its goods at or under 9.9.
 */
public class NineNewPresenterImpl implements NineNewPresenter {
    private NineNewView view;
    private Activity activity;
    /**
     * Category list of the last index answer; the pager's count, titles and request cids all read
     * it by position.
     */
    private List<Today_Classify> classifyList;
    /**
     * The goods adapter of each page made so far, by position.
     */
    private RecTodayCategoryListAdapter[] adapters;
    /**
     * Each page's next page to load, the cac_id token its last page answered and its total.
     */
    private int[] pageIndexes;
    private String[] cacIds;
    private String[] totals;

    /**
     * Only keeps the view and its activity; nothing loads until loadFirstPage.
     */
    public NineNewPresenterImpl(NineNewView view) {
        this.view = view;
        activity = view.getHostActivity();
    }

    @Override
    public void loadFirstPage(int refreshType) {
        ApiClient.requestIndexData(activity).subscribe(new Action1<ResponseCommonData>() {
            @Override
            public void call(ResponseCommonData response) {
                if (viewsGone()) {
                    return;
                }
                // The navigation is built before the pages, and the loading and error layouts are
                // hidden only after both, on each successful answer.
                ResponseCommonData.NineBean nine = response.getData().getNine();
                initNavigation(nine.getNavigation());
                initPages(nine.getClassify());
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.GONE);
                // Also ends a pull-to-refresh that started this load.
                view.getSwipeLayout().setRefreshing(false);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Prints before the views check, so failures are logged even after the views are
                // unbound.
                throwable.printStackTrace();
                if (viewsGone()) {
                    return;
                }
                view.getSwipeLayout().setRefreshing(false);
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                // The reload button hides the error layout, shows loading and repeats the whole
                // index load with 70002 as the refresh type.
                view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        view.getLoadingLayout().setVisibility(View.VISIBLE);
                        loadFirstPage(70002);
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

    /**
     * 下拉刷新: the current page's goods again from the first page.
     */
    @Override
    public void refresh() {
        // adapters stays null until the first index answer builds the pages, so before that a pull
        // reloads the index itself; once built, a pull on pager position 2 reloads only category
        // position 2.
        if (adapters == null) {
            loadFirstPage(70002);
        } else {
            loadFirstGoods(view.getViewPager().getCurrentItem());
        }
    }

    /**
     * 导航: one row of the entries; a click opens the entry's address.
     */
    private void initNavigation(final List<ResponseCommonData.NavigationBean> navigation) {
        RecyclerView recycler = view.getNavigationRecycler();
        // The column count equals the entry count, so all entries share one row; each cell is a
        // centred TextView with 24 pixels of padding above and below.
        recycler.setLayoutManager(new GridLayoutManager(activity, navigation.size()));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return navigation.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView text = new TextView(activity);
                text.setPadding(0, 24, 0, 24);
                text.setGravity(Gravity.CENTER);
                return new RecyclerView.ViewHolder(text) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final ResponseCommonData.NavigationBean entry = navigation.get(position);
                ((TextView) holder.itemView).setText(entry.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry's URL opens through an ACTION_VIEW intent, leaving the system
                        // to choose the handler.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entry.getUrl())));
                    }
                });
            }
        });
    }

    /**
     * 分类页: one goods list per category, its goods loaded when the page is made, the next page
     * when the list rests at its end; the scrolling drives the page's float button.
     */
    private void initPages(List<Today_Classify> classify) {
        // The arrays are sized to this list and replaced together with the adapter, so each index
        // matches a pager position; answers for the old pages are then dropped by the adapter
        // check in loadGoods.
        classifyList = classify;
        adapters = new RecTodayCategoryListAdapter[classify.size()];
        pageIndexes = new int[classify.size()];
        cacIds = new String[classify.size()];
        totals = new String[classify.size()];
        view.getViewPager().setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return classifyList.size();
            }

            @Override
            public boolean isViewFromObject(View v, Object object) {
                // Each page's object is its RecyclerView itself, so the identity check matches the
                // view returned by instantiateItem.
                return v == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // A two-column grid is built from scratch each time the pager makes this page, so
                // a page made again starts over from its first page of goods.
                final RecyclerView recycler = new RecyclerView(activity);
                final GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
                recycler.setLayoutManager(layoutManager);
                final RecTodayCategoryListAdapter adapter = new RecTodayCategoryListAdapter(activity, null,
                        new ArrayList<GoodsNormalBean>(), new Runnable() {
                    @Override
                    public void run() {
                        // The adapter's runnable loads this position's next page with its current
                        // state.
                        loadGoods(position);
                    }
                });
                adapter.setOnItemClickListener(new RecTodayCategoryListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int itemPosition) {
                        GoodsDetailNavigator.openGoodsDetail(activity, adapter.getItem(itemPosition));
                    }
                });
                recycler.setAdapter(adapter);
                recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // The float counter views come from static getters of IndexNineNewFragment
                        // and are shared by all pages.
                        GoodsListTracker.onListScrollStateChanged(newState, IndexNineNewFragment.getFloatNumLayout(),
                                IndexNineNewFragment.getToTopLayout());
                        // 滑到底部时加载下一页
                        if (newState == RecyclerView.SCROLL_STATE_IDLE
                                && layoutManager.findFirstVisibleItemPosition() + 1 == layoutManager.getItemCount()
                                && adapter.getLoadStatus() == 3) {
                            // Unlike the new-arrivals list, only status 3, set after a page that
                            // leaves the list short of the total, lets a resting scroll ask for
                            // more; status 0 is set first so a further idle event sends nothing.
                            adapter.setLoadStatus(0);
                            loadGoods(position);
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // totals[position] is null until this page's first answer; the tracker
                        // gets it together with the fixed value 10.
                        GoodsListTracker.onListScrolled(layoutManager.findFirstVisibleItemPosition(), totals[position], 10,
                                IndexNineNewFragment.getFloatBtnLayout(), IndexNineNewFragment.getCurrentNumText(),
                                IndexNineNewFragment.getTotalNumText(), IndexNineNewFragment.getToTopLayout(), recycler);
                    }
                });
                // Stored before loadFirstGoods, which reads the adapter from the array.
                adapters[position] = adapter;
                // Added to the container and returned as the page object, which isViewFromObject
                // and destroyItem rely on.
                container.addView(recycler);
                loadFirstGoods(position);
                return recycler;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only removes the view; the adapter and paging state at that position stay in the
                // arrays until a page is made there again.
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return classifyList.get(position).getName();
            }
        });
        // Bound after the new adapter is set, so the tabs follow this category list.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    /**
     * 第一页: the category's goods from its first page.
     */
    private void loadFirstGoods(int position) {
        // Resets page and token and sets status 0 before the request, keeping the list until the
        // first page replaces it.
        pageIndexes[position] = 1;
        cacIds[position] = "";
        adapters[position].setLoadStatus(0);
        loadGoods(position);
    }

    /**
     * The page's next page of goods at or under 9.9, with the token of the page before; the swipe
     * layout stops refreshing when they arrive.
     */
    private void loadGoods(final int position) {
        // Captured now so the answer can tell whether the page it was sent for is still the one in
        // the array.
        final RecTodayCategoryListAdapter adapter = adapters[position];
        Map<String, String> params = new HashMap<>();
        params.put("r", ApiParamEncoder.encode("list/cid"));
        // Sorted by average with price_max 9.9; page, size and cac_id follow the same scheme as
        // the new-arrivals request.
        params.put("cid", ApiParamEncoder.encode("" + classifyList.get(position).getCid()));
        params.put("page", ApiParamEncoder.encode("" + pageIndexes[position]));
        params.put("size", ApiParamEncoder.encode("20"));
        params.put("sort", ApiParamEncoder.encode("average"));
        params.put("price_max", ApiParamEncoder.encode("9.9"));
        params.put("cac_id", ApiParamEncoder.encode(cacIds[position]));
        ApiClient.getApiService("http://mapi.shopguide.example/")
                .getGoodsList(ApiParamEncoder.encodeParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoods>() {
                    @Override
                    public void call(ResponseGoods responseGoods) {
                        // pages made again meanwhile (a second index answer) keep their own paging
                        if (viewsGone() || adapter != adapters[position]) {
                            return;
                        }
                        // pageIndexes still holds the page just requested, so page 1 replaces the
                        // list and later pages append, even when the answer is empty.
                        if (pageIndexes[position] == 1) {
                            adapter.refreshData(null, responseGoods.getData());
                        } else {
                            adapter.appendData(responseGoods.getData());
                        }
                        pageIndexes[position] += 1;
                        cacIds[position] = responseGoods.getCac_id();
                        totals[position] = responseGoods.getTotal() + "";
                        // getItemCount() minus one is compared with the answer's total: with a
                        // total of 45, an item count of 41 after two pages of 20 gives 40 < 45 and
                        // status 3, and 46 after the third gives 45, not less, so status 2.
                        adapter.setLoadStatus(adapter.getItemCount() - 1 < responseGoods.getTotal() ? 3 : 2);
                        view.getSwipeLayout().setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (viewsGone()) {
                            return;
                        }
                        // A failure keeps the paging state, so the adapter's runnable would
                        // request the same page again; status 4 also fails the scroll check, which
                        // needs 3.
                        adapter.setLoadStatus(4);
                        view.getSwipeLayout().setRefreshing(false);
                    }
                });
    }
}
