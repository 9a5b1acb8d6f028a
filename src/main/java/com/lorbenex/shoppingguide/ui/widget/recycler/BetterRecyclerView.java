/*
 * A RecyclerView that adds no behaviour of its own; its only constructor takes the context and
 * attributes that layout inflation passes.
 */
package com.lorbenex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 商品列表的 RecyclerView
 */
public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
