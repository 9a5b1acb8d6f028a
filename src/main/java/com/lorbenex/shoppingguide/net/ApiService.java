/*
 * Declares the shop API calls for Retrofit. Each one is a GET on the root path with every
 * parameter in the query map. The `r` entry names the route, such as "home/index-init" or
 * "list/cid". The return type picks the Gson class that parses the body, and each call returns an
 * RxJava Observable.
 */
package com.lorbenex.shoppingguide.net;

import com.lorbenex.shoppingguide.model.response.ResponseCommonData;
import com.lorbenex.shoppingguide.model.response.ResponseGoods;
import com.lorbenex.shoppingguide.model.response.ResponseRushBuyRound;
import com.lorbenex.shoppingguide.model.response.ResponseSearchWords;
import com.lorbenex.shoppingguide.ui.index.category.bean.ResponseCategoryPro;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The shop API: every route goes to the same address, named by the parameter r.
 */
public interface ApiService {

    /**
     * The same root path as every other call; only the map's `r` entry and the parsed type differ.
     */
    @GET("/")
    Observable<ResponseCategoryPro> fetchCategoryPro(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseCommonData> getIndexInitData(@QueryMap Map<String, String> params);

    /**
     * Used page by page by the goods list presenter, with page, cid, size, sort and cac_id.
     */
    @GET("/")
    Observable<ResponseGoods> getGoodsList(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseRushBuyRound> getRushBuyRounds(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ResponseSearchWords> getSearchWords(@QueryMap Map<String, String> params);
}
