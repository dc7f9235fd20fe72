package com.zhy.autolayout.utils;

import android.view.View;

// Stand-in for AutoLayout's AutoUtils: layouts are not scaled, so a view keeps its sizes.
public class AutoUtils {
    public static void autoSize(View view) {
    }
}
