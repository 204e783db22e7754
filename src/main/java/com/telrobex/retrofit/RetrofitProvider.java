/*
 * Lazily builds and caches one shared Retrofit instance, backed by an OkHttp client with 30-second
 * timeouts, connection retry and RequestInterceptor. It reads its base URL from AppManager at
 * first build, so setCallback must run before that. Base URL changes made afterwards are not
 * picked up.
 */
package com.telrobex.retrofit;

import com.telrobex.retrofit.interceptor.RequestInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitProvider {
    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.retryOnConnectionFailure(true);
            builder.connectTimeout(30L, TimeUnit.SECONDS);
            builder.readTimeout(30L, TimeUnit.SECONDS);
            builder.writeTimeout(30L, TimeUnit.SECONDS);
            builder.addInterceptor(new RequestInterceptor());
            OkHttpClient client = builder.build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(AppManager.getInstance().getBaseUrl());
            // Because this is the only converter factory, ApiConverterFactory handles every
            // request and response body.
            retrofitBuilder.addConverterFactory(ApiConverterFactory.create());
            retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
            retrofitBuilder.client(client);

            retrofit = retrofitBuilder.build();
        }
        return retrofit;
    }

}
