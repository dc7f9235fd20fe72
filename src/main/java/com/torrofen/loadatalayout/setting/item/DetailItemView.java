/*
 * Extends the basic row's bind: once the base class has bound the item, a non-empty value is shown
 * in the subtitle and the icon gets the same padding on all sides.
 */
package com.torrofen.loadatalayout.setting.item;

import android.content.Context;
import android.text.TextUtils;

import com.torrofen.loadatalayout.setting.model.SettingItemData;

/**
 * A basic row whose right-hand text shows the item's value, with the icon padded by iconPadding.
 */
public class DetailItemView extends BasicItemView {

    public DetailItemView(Context context) {
        super(context);
    }

    @Override
    public void bind(SettingItemData item) {
        super.bind(item);
        // With a null item or an empty value nothing here changes, and the subtitle and icon stay
        // as the base bind left them.
        if (item != null && !TextUtils.isEmpty(item.getValue())) {
            getmSubTitle().setVisibility(VISIBLE);
            getmSubTitle().setText(item.getValue());
            int padding = item.getIconPadding();
            getmDrawable().setPadding(padding, padding, padding, padding);
        }
    }
}
