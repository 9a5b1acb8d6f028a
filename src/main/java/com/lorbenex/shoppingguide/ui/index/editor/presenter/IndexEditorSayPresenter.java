/*
 * Fetches the app's init data, takes the editor page address from it and loads that into a web
 * view. The web view gets the app's user agent, JavaScript and a registered native bridge. The
 * WebViewClient drives the progress bar and refresh spinner, keeps http and https links in place
 * and hands other schemes to the system as intents. The chrome client reports progress and shows
 * full-screen video on top of the activity's decor view. url is cached after a successful fetch so
 * reload can choose between fetching again and reloading the page.
 */
package com.lorbenex.shoppingguide.ui.index.editor.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.lorbenex.shoppingguide.model.CommonEditorSayBean;
import com.lorbenex.shoppingguide.model.response.ResponseCommonData;
import com.lorbenex.shoppingguide.net.ApiClient;
import com.lorbenex.shoppingguide.net.ApiParamEncoder;
import com.lorbenex.shoppingguide.ui.index.editor.IndexEditorView;
import com.lorbenex.shoppingguide.util.common.LogUtil;
import com.lorbenex.shoppingguide.util.web.UrlUtil;
import com.lorbenex.shoppingguide.util.web.UserAgentUtil;
import com.lorbenex.shoppingguide.util.jsbridge.JSBridge;
import com.lorbenex.shoppingguide.util.jsbridge.JSBridgeWebChromeClient;
import com.lorbenex.shoppingguide.util.jsbridge.impl.BridgeWebNative;


import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 小编说
 */

public class IndexEditorSayPresenter implements IndexEditorPresenter {

    private WebSettings webSettings;
    /**
     * Application context, used to build views and page addresses. activity is used where an
     * Activity is needed: starting intents and registering the bridge.
     */
    private Context context;
    private Activity activity;
    private IndexEditorView editorView;
    //小编说
    private CommonEditorSayBean editorSayBean;
    /**
     * Null until a response succeeds, and never cleared after that; reload branches on it.
     */
    private String url;

    /**
     * Reads the host activity right away, so getHostActivity must be non-null when the presenter
     * is built.
     */
    public IndexEditorSayPresenter(IndexEditorView editorView) {
        this.editorView = editorView;
        this.activity = editorView.getHostActivity();
        this.context = editorView.getHostActivity().getApplicationContext();

    }

    @Override
    public void initWebView() {
        // The view's web view must already exist, since its settings are read straight away.
        webSettings = editorView.getWebView().getSettings();
        String userAgent = webSettings.getUserAgentString();
        // Keeps the WebView's default user agent and appends the app's own part to it.
        webSettings.setUserAgentString(UserAgentUtil.appendAppUserAgent(userAgent));
        webSettings.setJavaScriptEnabled(true);
        // Registers BridgeWebNative under the name "bridge" with the JSBridge helper. The chrome
        // client set below is a JSBridgeWebChromeClient.
        JSBridge.register(activity, "bridge", BridgeWebNative.class);
        editorView.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.log("IndexEditorSayPresenter_initWebView_onPageFinished--UserAgentString-->"
                        + editorView.getWebView().getSettings().getUserAgentString());
                // The bar is null once the page has been unbound, so a load that finishes after
                // teardown skips both view updates.
                if (editorView.getProgressBar() != null) {
                    editorView.getProgressBar().setVisibility(View.GONE);
                    editorView.getSwipeToLoadLayout().setRefreshing(false);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the bar, and onPageFinished hides it again.
                editorView.getProgressBar().setVisibility(View.VISIBLE);
            }

            // Returning true tells the WebView not to load the link itself. tel: links open the
            // dialer. http and https links are loaded in this view and return false. Any other
            // scheme, such as sms:, becomes an ACTION_VIEW intent. If no app can handle that
            // intent, startActivity throws and the error is only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean ret = true;
                if (url.startsWith("tel:")) {
                    // 启动拨号程序
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    try {
                        activity.startActivity(intent);
                    } catch (Throwable ex) {
                        LogUtil.log("IndexEditorSayPresenter_initWebView_shouldOverrideUrlLoading-throwable--->" + ex.toString());
                    }
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    ret = false;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    LogUtil.log("IndexEditorSayPresenter_initWebView_shouldOverrideUrlLoading-intent--Scheme->" + intent.getScheme());
                    try {
                        activity.startActivity(intent);
                    } catch (Throwable ex) {
                        LogUtil.log("IndexEditorSayPresenter_initWebView_shouldOverrideUrlLoading-throwable--->" + ex.toString());
                    }
                }
                return ret;
            }
        });
        editorView.getWebView().setWebChromeClient(new JSBridgeWebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            // newProgress runs from 0 to 100 and is copied straight to the bar. Any failure, such
            // as a null bar after unbind, is ignored.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    editorView.getProgressBar().setProgress(newProgress);
                } catch (Throwable tr) {

                }
            }

            // An empty view that fills the parent, shown while a video loads.
            @Override
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
    }

    /**
     * customView is non-null exactly while full-screen video is up. The container and callback are
     * kept so hideCustomView can undo it.
     */
    private View customView;
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    /**
     * Black backdrop for full-screen video. onTouchEvent returns true, so touches that reach the
     * container are consumed here and not passed on.
     */
    static class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Only one custom view at a time: if one is already showing, a second request is ended at once
     * through its own callback. Otherwise the view goes in a container over the whole decor view.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // 1. Add the custom view to the view hierarchy
        FrameLayout decor = (FrameLayout) editorView.getHostActivity().getWindow().getDecorView();
        customViewContainer = new FullscreenContainer(context);
        customViewContainer.addView(view, FULL_SCREEN_PARAMS);
        decor.addView(customViewContainer, FULL_SCREEN_PARAMS);
        // 2. Stash the current state
        customView = view;
        // 3. Stash the custom view callback
        customViewCallback = callback;
    }

    /**
     * Does nothing when no video is showing. Otherwise it clears the state before calling the
     * callback, so the WebView's reaction to the callback sees no view left.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        // 1. Remove the custom view
        FrameLayout decor = (FrameLayout) editorView.getHostActivity().getWindow().getDecorView();
        decor.removeView(customViewContainer);
        customViewContainer = null;
        // 2. Reset the custom view to null
        customView = null;
        // 3. Call the custom view callback
        customViewCallback.onCustomViewHidden();
    }

    /**
     * Hides any earlier error and requests init data on an io thread, then handles the result on
     * the main thread. Status 0 with a response means success. A null response or any other status
     * shows the error layout, and a thrown error does the same.
     */
    @Override
    public void loadEditorPage() {
        editorView.getErrorLayout().setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamEncoder.encode("home/index-init"));
        ApiClient.getApiService("http://mapi.guide.example/")
                .getIndexInitData(ApiParamEncoder.encodeParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCommonData>() {
                    public void onSuccess(ResponseCommonData responseCommonData) {
                        // The views are null after the page's onDestroyView unbinds them, so an
                        // answer that arrives after that changes nothing.
                        if (editorView.getSwipeToLoadLayout() == null) {
                            return;
                        }
                        if (responseCommonData != null && responseCommonData.getStatus() == 0) {
                            editorSayBean = responseCommonData.getData().getEditor_say();
                            url = editorSayBean.getUrl();
                            // Only the refresh spinner stops here; the progress bar is hidden
                            // later, when onPageFinished runs.
                            editorView.getWebView().loadUrl(UrlUtil.buildUrl(context, url));
                            editorView.getSwipeToLoadLayout().setRefreshing(false);
                        } else {
                            showError();
                        }
                    }

                    // RxJava calls only call; onSuccess and onError are plain helpers reached
                    // through it.
                    @Override
                    public void call(ResponseCommonData response) {
                        onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    // A network or parsing failure is logged and shown as an error. It is not
                    // retried until the user taps reload or pulls to refresh.
                    public void onError(Throwable throwable) {
                        LogUtil.log("IndexEditorSayPresenter_loadUrl_call--HTTP_ERROR-->异常");
                        throwable.printStackTrace();
                        showError();
                    }

                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }
                });
    }

    /**
     * An empty url means no fetch has succeeded yet, so the address is fetched again. For example,
     * if the first request failed, a pull calls loadEditorPage. Once a url is known, refreshing
     * only reloads the web page.
     */
    @Override
    public void reload() {
        if (TextUtils.isEmpty(url)) {
            loadEditorPage();
        } else {
            editorView.getWebView().reload();
        }
    }

    /**
     * The null check skips everything after unbind. The reload listener is set anew on each call,
     * so a single tap starts one new fetch.
     */
    public void showError() {
        if (editorView.getErrorLayout() != null) {
            editorView.getSwipeToLoadLayout().setRefreshing(false);
            editorView.getErrorLayout().setVisibility(View.VISIBLE);
            editorView.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadEditorPage();
                }
            });
        }
    }
}
