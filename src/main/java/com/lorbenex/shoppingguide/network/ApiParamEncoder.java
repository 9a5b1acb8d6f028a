package com.lorbenex.shoppingguide.network;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Prepares the request parameters of the shop API (see net.ApiParamEncoder).
 */
public class ApiParamEncoder {

    public static String encode(String value) {
        return com.lorbenex.shoppingguide.net.ApiParamEncoder.encode(value);
    }

    public static Map<String, String> encodeParams(Map<String, String> params, Context context) {
        return com.lorbenex.shoppingguide.net.ApiParamEncoder.encodeParams(new HashMap<String, Object>(params), context);
    }
}
