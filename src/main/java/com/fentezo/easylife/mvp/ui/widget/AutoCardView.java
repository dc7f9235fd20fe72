/*
 * CardView with only the two-argument constructor, the one used when a layout is inflated.
 */
package com.fentezo.easylife.mvp.ui.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class AutoCardView extends CardView {

    public AutoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
