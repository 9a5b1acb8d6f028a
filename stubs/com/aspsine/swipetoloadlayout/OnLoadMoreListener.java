/*
 * Stand-in for SwipeToLoadLayout's load-more listener.
 */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
