package com.zzhoujay.richtext;

import android.content.Context;

// Stand-in for RichText: renders HTML into a TextView with Android's Html; it loads and caches no images.
public class RichText {
    public static void initCacheDir(Context context) {
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String html) {
        return new RichTextConfig.RichTextConfigBuild(html);
    }

    public static void recycle() {
    }
}
