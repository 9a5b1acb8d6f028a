package com.lorbenex.shoppingguide.net;

import android.content.Context;

import com.lorbenex.shoppingguide.model.response.ResponseCommonData;

import d.RxObservable;
import d.a.b.a_2;
import d.g.d_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * Makes the shop API for a server address. The Java system property api.base, when set, is used
 * in place of the address the caller names.
 */
public class ApiClient {

    public static ApiService getApiService(String url) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base", url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new RxObservableAdapterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static ApiService getApi(String url) {
        return getApiService(url);
    }

    /**
     * The index data (home/index-init), fetched on the io scheduler and answered on the main thread.
     */
    public static RxObservable<ResponseCommonData> requestIndexData(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ApiParamEncoder.encode("home/index-init"));
        return getApi("http://mapi.guide.example/")
                .getIndexInitData(ApiParamEncoder.encodeParams(params, context))
                .b(d_2.c())
                .a(a_2.a());
    }

    /**
     * Hands the RxObservable form on to RxJava's adapter for an Observable of the same type.
     */
    private static class RxObservableAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != RxObservable.class) {
                return null;
            }
            final Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
            Type observableType = new ParameterizedType() {
                public Type[] getActualTypeArguments() {
                    return new Type[]{item};
                }

                public Type getRawType() {
                    return Observable.class;
                }

                public Type getOwnerType() {
                    return null;
                }
            };
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Observable<Object>> rx = (CallAdapter<Object, Observable<Object>>)
                    retrofit.nextCallAdapter(this, observableType, annotations);
            return new CallAdapter<Object, RxObservable<Object>>() {
                public Type responseType() {
                    return rx.responseType();
                }

                public RxObservable<Object> adapt(retrofit2.Call<Object> call) {
                    return new RxObservable<>(rx.adapt(call));
                }
            };
        }
    }
}
