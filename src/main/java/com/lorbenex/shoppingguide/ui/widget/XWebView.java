/*
 * A WebView that adds nothing beyond the inflation constructor.
 */
package com.lorbenex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 首页动效的 WebView
 */
public class XWebView extends WebView {

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
