package com.lorbenex.shoppingguide.util.jsbridge;

import android.webkit.WebChromeClient;

/**
 * 网页调用本地方法的 WebChromeClient
 */
public class JSBridgeWebChromeClient extends WebChromeClient {
}
