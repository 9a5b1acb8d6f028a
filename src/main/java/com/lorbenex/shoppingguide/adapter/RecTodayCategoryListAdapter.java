/*
 * Drives a RecyclerView of goods with an optional header row at position 0, one row per goods item
 * and a footer row that is always last. Positions map to goods by subtracting the header count,
 * and `getItemViewType` picks the row kind from that count and the last position. The load-status
 * code set by the caller picks the footer text. A tap on the footer after a failure sets the
 * status to loading and runs the reload task. A tap on a goods row is passed to the listener with
 * its adapter position.
 */
package com.lorbenex.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app390545.R;
import com.lorbenex.shoppingguide.model.GoodsNormalBean;
import com.lorbenex.shoppingguide.model.db.Today_Classify;
import com.lorbenex.shoppingguide.ui.index.home.presenter.IndexTodayCategoryPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器: an optional header row at position 0, the goods rows, and a footer row that
 * shows the load status. Each item's content description is its adapter position.
 */
public class RecTodayCategoryListAdapter extends RecyclerView.Adapter<RecTodayCategoryListAdapter.Holder> {
    /**
     * Header and footer rows both inflate item_list_text and only set `title`; goods rows inflate
     * item_goods.
     */
    private static final int TYPE_HEADER = 1, TYPE_GOODS = 2, TYPE_FOOTER = 3;

    private final Activity activity;
    private final Runnable reload;
    private final List<GoodsNormalBean> goodsList = new ArrayList<>();
    private String headerText;
    /**
     * Starts at 3, so the footer shows the default prompt "上拉加载更多" until a load sets another code.
     */
    private int loadStatus = 3;
    private OnItemClickListener onItemClickListener;

    /**
     * A category's list: the header shows the category; a tap on a failed footer loads the next
     * page again.
     */
    public RecTodayCategoryListAdapter(Activity activity, final IndexTodayCategoryPresenterImpl presenter,
                                       String pageTag, Today_Classify todayClassify, List<GoodsNormalBean> goods) {
        // A null category name becomes the empty string, so this constructor always gives a header
        // row (`headerText` is non-null).
        this(activity, todayClassify.getName() == null ? "" : todayClassify.getName(), goods, new Runnable() {
            @Override
            public void run() {
                // Runs only from the footer tap after a failure, after the footer has been set
                // back to loading.
                presenter.loadMoreData();
            }
        });
    }

    /**
     * headerText null: no header row. reload runs on a tap on a failed footer.
     */
    public RecTodayCategoryListAdapter(Activity activity, String headerText, List<GoodsNormalBean> goods, Runnable reload) {
        this.activity = activity;
        this.headerText = headerText;
        this.reload = reload;
        // `goods` must not be null, because addAll throws on null.
        goodsList.addAll(goods);
    }

    /**
     * Both the position-to-index mapping and the row count rest on this 0 or 1.
     */
    private int headerCount() {
        return headerText == null ? 0 : 1;
    }

    /**
     * Takes an adapter position of a goods row. With a header, position 1 maps to index 0; a
     * header or footer position falls outside the list and throws.
     */
    public GoodsNormalBean getItem(int position) {
        return goodsList.get(position - headerCount());
    }

    /**
     * A null classify or a null name keeps the current header text. A non-null name also turns on
     * a header row for an adapter built without one, which shifts every goods position by one.
     */
    public void refreshData(Today_Classify todayClassify, List<GoodsNormalBean> goods) {
        if (todayClassify != null && todayClassify.getName() != null) {
            headerText = todayClassify.getName();
        }
        goodsList.clear();
        goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    /**
     * Leaves the header and the load status as they are; callers set the status after appending.
     */
    public void appendData(List<GoodsNormalBean> goods) {
        goodsList.addAll(goods);
        notifyDataSetChanged();
    }

    /**
     * Redraws every row because the footer text and its click handler both depend on this code.
     */
    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
        notifyDataSetChanged();
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only a GridLayoutManager gets a span lookup: goods rows take one span, and header and
        // footer rows take two.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_GOODS ? 1 : 2;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, which exists even with no goods; a header and 5 goods give 7
        // rows.
        return headerCount() + goodsList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        // With a header and 5 goods: position 0 is the header, 1 to 5 are goods, and 6 (count 7
        // minus 1) is the footer.
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_GOODS;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_GOODS ? R.layout.item_goods : R.layout.item_list_text;
        return new Holder(LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Set on every row kind, from the position at bind time.
        holder.itemView.setContentDescription("" + position);
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                holder.title.setText(headerText);
                break;
            case TYPE_FOOTER:
                holder.title.setText(footerText());
                // Only status 4 gets a handler; every other status clears it, so a recycled footer
                // does not keep the retry handler from an earlier failure.
                holder.itemView.setOnClickListener(loadStatus != 4 ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status 0 goes first so the footer shows loading, and the presenter's
                        // scroll check (which skips 0) does not start a second load.
                        setLoadStatus(0);
                        reload.run();
                    }
                });
                break;
            default:
                // `getItem` removes the header offset.
                GoodsNormalBean goods = getItem(position);
                holder.title.setText(goods.getTitle());
                holder.price.setText("¥" + goods.getPrice());
                holder.coupon.setText("券 " + goods.getCoupon_value());
                holder.sales.setText("已售 " + goods.getSell_num());
                // The listener is read at tap time, so one set after binding still gets the tap;
                // it receives the position from this bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position);
                        }
                    }
                });
        }
    }

    /**
     * Maps 0 loading, 2 no more, 4 failed with retry, 11 all loaded; any other code, 3 included,
     * gives the pull-up prompt.
     */
    private String footerText() {
        switch (loadStatus) {
            case 0:
                return "加载中...";
            case 2:
                return "没有更多了";
            case 4:
                return "加载失败，点击重试";
            case 11:
                return "已加载全部商品";
            default:
                return "上拉加载更多";
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title, price, coupon, sales;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_goods_title);
            price = itemView.findViewById(R.id.tv_goods_price);
            coupon = itemView.findViewById(R.id.tv_goods_coupon);
            sales = itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
