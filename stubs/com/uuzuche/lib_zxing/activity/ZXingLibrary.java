package com.uuzuche.lib_zxing.activity;

import android.content.Context;

// Stand-in for lib_zxing's ZXingLibrary: the stand-in has no camera view whose size needs the display.
public class ZXingLibrary {
    public static void initDisplayOpinion(Context context) {
    }
}
