package com.lorbenex.shoppingguide.net;

import android.content.Context;

import com.lorbenex.shoppingguide.model.response.ResponseCommonData;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Makes the shop API for a server address. The Java system property api.base, when set, is used
 * in place of the address the caller names.
 */
public class ApiClient {

    public static ApiService getApiService(String url) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base", url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * The index data (home/index-init), fetched on the io scheduler and answered on the main thread.
     */
    public static Observable<ResponseCommonData> requestIndexData(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamEncoder.encode("home/index-init"));
        return getApiService("http://mapi.guide.example/")
                .getIndexInitData(ApiParamEncoder.encodeParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
