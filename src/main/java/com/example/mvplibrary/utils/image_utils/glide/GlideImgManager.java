/*
 * Loads a URL or path into an ImageView with Glide, using the given context to start the request.
 */
package com.example.mvplibrary.utils.image_utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImgManager {

    public static void glideLoader(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
