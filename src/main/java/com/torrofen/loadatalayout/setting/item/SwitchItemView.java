/*
 * Row view built in code with a title at the start and a switch at the end, both vertically
 * centred. bind copies the title and its optional colour and size from the item. The listener
 * setter turns each switch change into a call that carries this row.
 */
package com.torrofen.loadatalayout.setting.item;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.torrofen.loadatalayout.setting.model.SettingItemData;
import com.zhy.autolayout.AutoFrameLayout;

/**
 * A row with the item's title on the left and a SwitchButton on the right.
 */
public class SwitchItemView extends AutoFrameLayout {
    private final TextView titleView;
    private final SwitchButton switchButton;

    public SwitchItemView(Context context) {
        super(context);
        titleView = new TextView(context);
        switchButton = new SwitchButton(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(switchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void bind(SettingItemData item) {
        if (item != null) {
            titleView.setText(item.getTitle());
            // A colour of 0 counts as not given, so a fully transparent colour cannot be applied;
            // the size is used only when positive and is taken as sp.
            if (item.getTitleColor() != 0) {
                titleView.setTextColor(item.getTitleColor());
            }
            if (item.getTitleSize() > 0) {
                titleView.setTextSize(item.getTitleSize());
            }
        }
    }

    public void setOnSwitchItemChangedListener(SwitchItemChangedListener listener) {
        // Replaces any earlier listener; listener must not be null, since it is called on every
        // change.
        switchButton.setOnCheckedChangeListener((button, isChecked) -> listener.onSwitchItemChanged(this, isChecked));
    }

    /**
     * The only method has a default body, so the interface has no abstract method and cannot be a
     * lambda target; implementations override it.
     */
    public interface SwitchItemChangedListener {
        default void onSwitchItemChanged(SwitchItemView view, boolean isChecked) {
        }
    }
}
