/*
 * Glide module that stores the disk image cache in the directory CacheDirectory returns, decodes
 * bitmaps with full ARGB_8888 color, and sends GlideUrl loads through the OkHttp loader in this
 * package.
 */
package com.telrobex.base.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.telrobex.base.utils.file.CacheDirectory;

import java.io.File;
import java.io.InputStream;

/**
 * 图片加载配置.
 */
public class GlideConfiguration implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        File cacheDirectory = CacheDirectory.getDirectory(context);
        // The disk cache is capped at 20 * 1024 * 1024 = 20,971,520 bytes, and least recently used
        // entries are evicted beyond that.
        builder.setDiskCache(new DiskLruCacheFactory(cacheDirectory.getAbsolutePath(), 20 * 1024 * 1024));  // 20M 图片缓存
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        // Registering for GlideUrl to InputStream makes URL image loads go through
        // OkHttpModelLoader instead of Glide's default network fetching.
        registry.register(GlideUrl.class, InputStream.class, new OkHttpModelLoader.Factory());
    }

}
