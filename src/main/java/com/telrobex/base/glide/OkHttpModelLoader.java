/*
 * Connects OkHttp to Glide's model-loader API. Glide asks the Factory to build a loader, and the
 * loader returns a new OkHttpStreamFetcher for each GlideUrl request. Factories made with the
 * no-argument constructor all share one lazily created client with 30-second connect, read and
 * write timeouts, so its connection pool is reused across loads.
 */
package com.telrobex.base.glide;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpModelLoader implements ModelLoader<GlideUrl, InputStream> {

    private final OkHttpClient client;

    public OkHttpModelLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl url, int width, int height) {
        // The requested width and height do not change the request: the whole resource is
        // downloaded.
        return new OkHttpStreamFetcher(client, url);
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        /**
         * volatile lets the double-checked locking below hand a fully built client to other
         * threads without taking the lock on every call.
         */
        private static volatile OkHttpClient sharedClient;

        private final OkHttpClient client;

        public Factory() {
            this(createDefaultClient());
        }

        private static OkHttpClient createDefaultClient() {
            if (sharedClient == null) {
                synchronized (Factory.class) {
                    if (sharedClient == null) {
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        builder.connectTimeout(30, TimeUnit.SECONDS);
                        builder.readTimeout(30, TimeUnit.SECONDS);
                        builder.writeTimeout(30, TimeUnit.SECONDS);
                        sharedClient = builder.build();
                    }
                }
            }
            return sharedClient;
        }

        public Factory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            // Every loader built here uses the same client this factory was given.
            return new OkHttpModelLoader(client);
        }

        @Override
        public void teardown() {
        }
    }
}
