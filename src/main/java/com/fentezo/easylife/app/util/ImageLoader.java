/*
 * Loads images into ImageViews with Glide. Relative paths are first turned into full addresses,
 * then one of two lazily built, process-wide RequestOptions is applied: a circular crop with a
 * head-icon placeholder for avatars, or a plain center crop with color placeholders.
 */
package com.fentezo.easylife.app.util;

import android.content.Context;
import android.widget.ImageView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.ui.widget.CircleCropTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    /**
     * Built on the first avatar load, using that call's context, and reused for every later load.
     */
    private static RequestOptions circleOptions;
    private static RequestOptions defaultOptions;


    public static void loadAvatar(Context context, ImageView imgView, String url){
        // url must not be null. A value containing neither http nor storage/emulated is treated as
        // relative and prefixed with the fixed media base, while local files and full URLs load as
        // given.
        if(!(url.contains("http") || url.contains("storage/emulated"))){
            url = "https://cdn.example/media/"+url;
        }
        Glide.with(context).load(url).apply(getCircleOptions(context)).into(imgView);
    }

    public static void loadImage(Context context, ImageView imgView, String url){
        if(!(url.contains("http") || url.contains("storage/emulated"))){
            url = "https://cdn.example/media/"+url;
        }
        Glide.with(context).load(url).apply(getDefaultOptions()).into(imgView);
    }

    private static RequestOptions getCircleOptions(Context context) {
        // Built once and cached; the transformation keeps no context.
        if(circleOptions == null){
            circleOptions = new RequestOptions().centerCrop().placeholder(R.mipmap.iconhead)
                    .error(R.mipmap.iconhead)
                    .transform(new CircleCropTransformation(context));
        }
        return circleOptions;
    }

    public static RequestOptions getDefaultOptions() {
        if (defaultOptions == null) {
            // Color resources are shown while loading and after a failure.
            defaultOptions = new RequestOptions().centerCrop().placeholder(R.color.bg_f4f4f4)
                    .error(R.color.bg_ea7815);
        }
        return defaultOptions;
    }
}
