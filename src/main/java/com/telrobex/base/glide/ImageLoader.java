/*
 * Turns an image path into a loadable address and loads it into an ImageView through Glide, with
 * memory caching on and no fade animation.
 */
package com.telrobex.base.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;

import java.io.File;

public class ImageLoader {

    private static String urlPrefix = "";

    public static String resolveUrl(String url) {
        if (url == null) {
            url = "";
        }

        if (new File(url).isFile()) {
            return url;
        }

        if (url.startsWith("http")) {
            return url;
        }

        // A null url has already become "", and with urlPrefix empty a relative path such as
        // "img/a.png" comes back unchanged.
        return urlPrefix + url;
    }

    public static void load(ImageView iv, String url) {
        url = ImageLoader.resolveUrl(url);

        DrawableTypeRequest<String> builder = Glide.with(iv.getContext()).load(url);
        builder.skipMemoryCache(false);
        builder.dontAnimate();
        builder.into(iv);
    }
}
