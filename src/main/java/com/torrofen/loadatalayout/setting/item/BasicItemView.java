/*
 * Shows one setting row from an inflated layout holding a title, subtitle, icon, arrow and
 * container. The constructor inflates the layout and caches the child views. bind then copies a
 * SettingItemData onto them, hiding parts with no content and falling back to default drawables.
 * The getters hand out the title, subtitle and icon views, so callers such as SettingView can
 * change text after binding.
 */
package com.torrofen.loadatalayout.setting.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrofen.loadatalayout.R;
import com.torrofen.loadatalayout.setting.model.SettingItemData;
import com.zhy.autolayout.AutoFrameLayout;

public class BasicItemView extends AutoFrameLayout {

    //region Member Variable
    private LayoutInflater inflater = null;
    private LinearLayout container = null;
    private ImageView arrowView = null, iconView = null;
    private TextView titleView = null, subtitleView = null;
    //endregion

    private View rootView = null;

    public BasicItemView(Context context) {
        super(context);

        this.init(context);
    }

    private void init(Context context){
        inflater = LayoutInflater.from(context);
        // Inflated with no parent and then added, so the layout root's own layout_ attributes are
        // not applied.
        rootView = inflater.inflate(R.layout.setting_view_basic_item_h, null);
        this.addView(rootView);
        this.findViews();
    }

    private void findViews(){
        titleView = (TextView) rootView.findViewById(R.id.setting_view_basic_item_h_title);
        subtitleView = (TextView) rootView.findViewById(R.id.setting_view_basic_item_h_subtitle);
        iconView = (ImageView) rootView.findViewById(R.id.setting_view_basic_item_h_icon);
        arrowView = (ImageView) rootView.findViewById(R.id.setting_view_basic_item_h_arrow);
        container = (LinearLayout) rootView.findViewById(R.id.setting_view_basic_item_h_container);
    }

    /**
     * A null item leaves the inflated defaults in place. bind only ever sets views to GONE and
     * never back to VISIBLE, so anything hidden by one bind stays hidden after a later bind.
     */
    public void bind(SettingItemData item){
        if(item != null){
            if(!TextUtils.isEmpty(item.getTitle())){
                titleView.setText(item.getTitle());
            }else{
                titleView.setVisibility(View.GONE);
            }
            if (item.isArrowHidden()){
                arrowView.setVisibility(GONE);
                // With the arrow gone the subtitle would touch the right edge, so it gets a right
                // margin of setting_padding_left. The cast requires the subtitle's parent in the
                // layout to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)subtitleView.getLayoutParams();
                layoutParams.setMargins(0,0,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.setting_padding_left), getResources().getDisplayMetrics()),0);
                subtitleView.setLayoutParams(layoutParams);
            }

            if(!TextUtils.isEmpty(item.getSubtitle())){
                subtitleView.setText(item.getSubtitle());
            }else{
                subtitleView.setVisibility(View.GONE);

            }

            if(item.getIconDrawable() != null){
                iconView.setImageDrawable(item.getIconDrawable());
            }else{
                iconView.setVisibility(View.GONE);
            }

            if(item.getArrowDrawable() != null){
                arrowView.setImageDrawable(item.getArrowDrawable());
            }else{
                arrowView.setImageResource(R.drawable.setting_view_arrow);
            }

            if(item.getBackgroundDrawable() != null){
                container.setBackgroundDrawable(item.getBackgroundDrawable());
            }else{
                container.setBackgroundResource(R.drawable.setting_view_item_selector);
            }

            // opaque colours are negative ints, so only 0 means "not set"
            if(item.getTitleColor() != 0){
                titleView.setTextColor(item.getTitleColor());
            }

            if(item.getSubtitleColor() != 0){
                subtitleView.setTextColor( item.getSubtitleColor());
            }

            // The size passes through applyDimension unchanged as px, and
            // TextView.setTextSize(float) reads it as sp, so a titleSize of 14 becomes 14sp. Sizes
            // of 0 or less keep the layout's size.
            if(item.getTitleSize() > 0){
                int titleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, item.getTitleSize(), getResources().getDisplayMetrics());
                titleView.setTextSize(titleSize);
            }

            if(item.getSubtitleSize() > 0){
                int subtitleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, item.getSubtitleSize(), getResources().getDisplayMetrics());
                subtitleView.setTextSize(subtitleSize);
            }
        }
    }

    //region Getter
    public ImageView getmDrawable() {
        return iconView;
    }

    public TextView getmTitle() {
        return titleView;
    }

    public TextView getmSubTitle() {
        return subtitleView;
    }
    //endregion
}
