/*
 * Glide transformation that crops each bitmap to a circle within the requested width and height,
 * handing the work to TransformationUtils. All instances are equal and share one hash and one disk
 * cache key, so Glide reuses cached crops whichever instance asks.
 */
package com.fentezo.easylife.mvp.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops images to a circle (avatars).
 */
public class CircleCropTransformation extends BitmapTransformation {
    private static final String ID = "com.fentezo.easylife.mvp.ui.widget.CircleCropTransformation";

    public CircleCropTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key depends only on ID, so changing ID leaves earlier disk cache entries
        // unreachable.
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
