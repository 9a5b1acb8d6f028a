/*
 * Gives a presenter the host activity and the page's refresh layout, web view, progress bar and
 * error views without depending on the fragment class.
 */
package com.lorbenex.shoppingguide.ui.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说
 */

public interface IndexEditorView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    LinearLayout getErrorLayout();

    Button getErrorReloadButton();
}
