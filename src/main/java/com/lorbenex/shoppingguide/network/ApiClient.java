package com.lorbenex.shoppingguide.network;

import com.lorbenex.shoppingguide.net.ApiService;

/**
 * The shop API for a server address (see net.ApiClient).
 */
public class ApiClient {

    public static ApiService create(String url) {
        return com.lorbenex.shoppingguide.net.ApiClient.getApi(url);
    }
}
