/*
 * Pairs a row view with the data it will be bound to. clickable starts true and this class has no
 * setter for it, so SettingView makes every non-switch row clickable.
 */
package com.torrofen.loadatalayout.setting.model;

import android.widget.FrameLayout;

public class SettingItem {

    private FrameLayout view;
    private SettingItemData data;

    private boolean clickable  = true;

    public FrameLayout getView() {
        return view;
    }

    public void setView(FrameLayout view) {
        this.view = view;
    }

    public SettingItemData getData() {
        return data;
    }

    public void setData(SettingItemData data) {
        this.data = data;
    }

    public boolean isClickable() {
        return clickable;
    }
}
