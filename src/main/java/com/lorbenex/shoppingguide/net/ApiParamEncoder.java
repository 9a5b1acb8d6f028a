package com.lorbenex.shoppingguide.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Prepares the request parameters of the shop API, which takes them as plain text.
 */
public class ApiParamEncoder {

    public static String encode(String value) {
        return value == null ? "" : value;
    }

    public static Map<String, String> encodeParams(Map<String, ?> params, Context context) {
        Map<String, String> encoded = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            encoded.put(entry.getKey(), encode(String.valueOf(entry.getValue())));
        }
        return encoded;
    }
}
