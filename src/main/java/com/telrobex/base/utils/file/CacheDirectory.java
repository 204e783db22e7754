package com.telrobex.base.utils.file;

import android.content.Context;

import java.io.File;

/**
 * The folder for the image cache, inside the app's cache directory, so the system may clear it.
 */
public class CacheDirectory {

    public static File getDirectory(Context context) {
        return new File(context.getCacheDir(), "image_cache");
    }
}
