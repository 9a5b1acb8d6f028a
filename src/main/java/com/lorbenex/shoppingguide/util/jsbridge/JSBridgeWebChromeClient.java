/*
 * Turns JavaScript prompt() calls into bridge calls: the prompt text is the "name.method" message,
 * and its default value is the argument text.
 */
package com.lorbenex.shoppingguide.util.jsbridge;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页调用本地方法的 WebChromeClient: prompt("name.method", JSON args) answers the method's return value
 */
public class JSBridgeWebChromeClient extends WebChromeClient {

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // A null result cancels the prompt, so the page's prompt() returns null; otherwise the
        // value is confirmed as the returned string. Returning true stops the WebView from showing
        // a dialog.
        String value = JSBridge.call(message, defaultValue);
        if (value == null) {
            result.cancel();
        } else {
            result.confirm(value);
        }
        return true;
    }
}
