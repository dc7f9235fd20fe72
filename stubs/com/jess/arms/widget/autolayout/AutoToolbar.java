package com.jess.arms.widget.autolayout;

// Stands in for MVPArms' AutoToolbar: a support Toolbar (no AutoLayout scaling).

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

public class AutoToolbar extends Toolbar {

    public AutoToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
