/*
 * Stand-in for SwipeToLoadLayout's load-more listener, under its obfuscated name (e_() is
 * onLoadMore).
 */
package com.aspsine.swipetoloadlayout;

public interface b_2 {
    void e_();
}
