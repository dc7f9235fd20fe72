/*
 * Row view assembled entirely in code; the only XML attribute it reads is the standard text
 * attribute. Callers change the right column through setRightText and receive taps through the
 * click setter.
 */
package com.fentezo.easylife.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentezo.easylife.R;

/**
 * A settings row: android:text on the left, a right text, then an arrow. The row has no checkbox,
 * so a click reports isChecked false.
 */
public class LSettingItem extends LinearLayout {
    private final TextView rightText;
    private OnLSettingItemClick mOnLSettingItemClick;

    public LSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Padding is in raw pixels.
        setPadding(30, 30, 30, 30);
        // Only android:text is requested, so it sits at index 0; the TypedArray is recycled once
        // the text has been copied out.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView leftText = new TextView(context);
        leftText.setText(a.getText(0));
        a.recycle();
        // Zero width with weight 1 makes the left label take all the leftover space, which pushes
        // the value and the arrow to the right edge.
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightText = new TextView(context);
        addView(rightText);
        ImageView arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.setting_view_arrow);
        addView(arrow);
        setOnClickListener(v -> {
            if (mOnLSettingItemClick != null) {
                mOnLSettingItemClick.click(false);
            }
        });
    }

    public void setRightText(String text) {
        rightText.setText(text);
    }

    public void setmOnLSettingItemClick(OnLSettingItemClick onLSettingItemClick) {
        mOnLSettingItemClick = onLSettingItemClick;
    }

    public interface OnLSettingItemClick {
        void click(boolean isChecked);
    }
}
