/*
 * OkHttp interceptor that rebuilds each request with headers taken from AppManager and logs its
 * URL before sending it.
 */
package com.telrobex.retrofit.interceptor;

import com.telrobex.retrofit.AppManager;
import com.telrobex.retrofit.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the language and app version on every request, and the user's token while logged in.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        AppManager appManager = AppManager.getInstance();
        // header replaces any value of the same name that the request already had.
        Request.Builder builder = chain.request().newBuilder()
                .header("lang", appManager.getLanguage())
                .header("version", appManager.getVersion());
        // Requests made while logged out go out with no token header.
        if (appManager.isLogon()) {
            builder.header("token", appManager.getUserToken());
        }
        Request request = builder.build();
        Logger.log("url:" + request.url());
        return chain.proceed(request);
    }
}
