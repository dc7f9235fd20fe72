package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

// Stand-in for lib_zxing's CodeUtils: the result keys of the scan screen and the decode callback.
public class CodeUtils {
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_FAILED = 2;

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
