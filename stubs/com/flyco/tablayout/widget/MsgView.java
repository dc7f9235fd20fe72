package com.flyco.tablayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// Stand-in for FlycoTabLayout's MsgView: a badge shown as a plain TextView.
public class MsgView extends TextView {
    /**
     * This stub is only a plain TextView that ignores the view's attributes, unlike
     * FlycoTabLayout's MsgView, which also draws its own rounded, optionally stroked badge
     * background from its mv_ attributes.
     */
    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
