package com.flyco.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

// Stand-in base for FlycoTabLayout's tab layouts: a row of TextView tabs with a current tab and a select listener.
abstract class TabRow extends LinearLayout {
    private OnTabSelectListener listener;
    private int current = -1;
    float tabWidth;

    TabRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    TextView addTab(CharSequence title) {
        final int index = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        // Text colours are fixed here, whereas FlycoTabLayout reads its selected and unselected
        // text colours from the layout's attributes.
        tab.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF01AAEF, 0xFF666666}));
        tab.setOnClickListener(v -> {
            if (index == current) {
                if (listener != null) listener.onTabReselect(index);
            } else {
                setCurrentTab(index);
                if (listener != null) listener.onTabSelect(index);
            }
        });
        addView(tab, tabWidth > 0 ? new LayoutParams((int) tabWidth, LayoutParams.MATCH_PARENT) : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return tab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
