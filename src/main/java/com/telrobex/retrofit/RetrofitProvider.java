package com.telrobex.retrofit;

import com.telrobex.retrofit.interceptor.RequestInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitProvider {
    public static Retrofit retrofit;

    /**
     * Built once and cached. The base URL is read only on the first call, so a later change to it
     * has no effect until this field is reset.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.a(true);
            builder.a(30L, TimeUnit.SECONDS);
            builder.c(30L, TimeUnit.SECONDS);
            builder.b(30L, TimeUnit.SECONDS);
            builder.a(new RequestInterceptor());
            OkHttpClient client = builder.a();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // Needs AppManager's callback set beforehand, otherwise this call fails.
            retrofitBuilder.baseUrl(AppManager.getInstance().getBaseUrl2());
            retrofitBuilder.addConverterFactory(ApiConverterFactory.create());
            retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.a());
            retrofitBuilder.client(client);

            retrofit = retrofitBuilder.a();
        }
        return retrofit;
    }

}
