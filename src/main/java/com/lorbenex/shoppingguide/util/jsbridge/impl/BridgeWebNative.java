package com.lorbenex.shoppingguide.util.jsbridge.impl;

/**
 * 网页可调用的本地方法
 */
public class BridgeWebNative {
}
