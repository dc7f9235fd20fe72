package com.jess.arms.utils;

// Stands in for MVPArms' ThirdViewUtil: AutoLayout view conversion, which this app does not use (HAS_AUTO_LAYOUT_META == 0).

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ThirdViewUtil {
    /** 1 when AutoLayout scaling is in use. */
    public static int HAS_AUTO_LAYOUT_META = 0;

    /** The AutoLayout view for a tag, or null to leave inflation to the platform. */
    public static View convertAutoView(String name, Context context, AttributeSet attrs) {
        // Always null, even when HAS_AUTO_LAYOUT_META is 1.
        return null;
    }
}
