/*
 * Builds ready-to-add SettingItem objects by filling a new SettingItemData with the shared title
 * colour and text sizes, then pairing it with a new row view made from the given Context. Each
 * call creates its own data and view, so no two items share either.
 */
package com.torrofen.loadatalayout.setting;

import android.content.Context;
import android.graphics.Color;

import com.torrofen.loadatalayout.setting.item.BasicItemView;
import com.torrofen.loadatalayout.setting.item.DetailItemView;
import com.torrofen.loadatalayout.setting.model.SettingItem;
import com.torrofen.loadatalayout.setting.model.SettingItemData;

public class SettingItemFactory {

    /**
     * Subtitle size depends on both flags: only detail with a non-null value gets the value, icon
     * padding 12 and subtitle size 9; every other case gets size 12. The view type follows detail
     * alone, so detail with a null value still gets a DetailItemView.
     */
    private static SettingItem buildItem(String title, String subtitle, boolean hideArrow, boolean detail, String  value, Context context){
        SettingItem item = new SettingItem();
        SettingItemData data = new SettingItemData();

        data.setTitle(title);
        data.setTitleColor(Color.parseColor("#333333"));
        data.setSubtitleColor(Color.parseColor("#999999"));
        data.setTitleSize(14);
        if(detail && value != null){
            data.setValue(value);
            data.setIconPadding(12);
            data.setSubtitle(subtitle);
            data.setSubtitleSize(9);
        }else{
            data.setSubtitle(subtitle);
            data.setSubtitleSize(12);
        }
        data.setArrowHidden(hideArrow);
        item.setData(data);
        if(detail){
            item.setView(new DetailItemView(context));
        }else{
            item.setView(new BasicItemView(context));
        }
        return item;
    }

    /**
     * This method and createItemWithSubtitle both pass detail false, so they always yield a
     * BasicItemView with subtitle size 12. The null subtitle here makes BasicItemView.bind hide
     * the subtitle, since TextUtils treats null as empty.
     */
    public static SettingItem createItem(Context context,String title){
         return buildItem(title, null,false,false,null,context);
    }

    public static SettingItem createItemWithSubtitle(Context context,String title, String subtitle){
        return buildItem(title, subtitle,false,false,null,context);
    }

    /**
     * Same settings as the basic path but with the caller's subtitle colour. A colour of 0 keeps
     * the layout's own subtitle colour, because bind skips 0.
     */
    public static SettingItem createColoredItem(Context context,String title, String subtitle,boolean hideArrow,int subtitleColor){
        SettingItem item = new SettingItem();
        SettingItemData data = new SettingItemData();

        data.setTitle(title);
        data.setTitleColor(Color.parseColor("#333333"));
        data.setSubtitleColor(subtitleColor);
        data.setTitleSize(14);
        data.setSubtitle(subtitle);
        data.setSubtitleSize(12);
        data.setArrowHidden(hideArrow);
        item.setData(data);

        item.setView(new BasicItemView(context));
        return item;
    }

}
