/*
 * Returns the image cache folder under the app's cache directory, creating it when missing.
 */
package com.telrobex.base.utils.file;

import android.content.Context;

import java.io.File;

/**
 * The folder of the image disk cache, inside the app's cache directory.
 */
public class CacheDirectory {

    public static File getDirectory(Context context) {
        File directory = new File(context.getCacheDir(), "image_cache");
        // mkdirs does nothing when the folder already exists, and its result is not checked.
        directory.mkdirs();
        return directory;
    }
}
