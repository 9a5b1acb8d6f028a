/*
 * Browser callbacks for a web view tied to a given fragment: load progress is ignored and received
 * titles go to the default WebChromeClient handling.
 */
package com.lorbenex.shoppingguide.ui.index.home;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class IndexTodayNewsWebChromeClient extends WebChromeClient {
    final private IndexTodayNewsFragment fragment;

    IndexTodayNewsWebChromeClient(IndexTodayNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
