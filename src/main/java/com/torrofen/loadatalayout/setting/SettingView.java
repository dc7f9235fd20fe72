/*
 * Lays out a vertical block of setting rows from a list of SettingItem. setAdapter clears the
 * layout and adds a top divider, then each item's view with a separator between neighbours, then a
 * bottom divider. Rows are later found by position through that fixed child order, so getItemView
 * and setItemSubtitle rely on setAdapter having built it. Row clicks go to one listener with the
 * row's index, and XML attributes read once in the constructor set the separator colour and
 * insets.
 */
package com.torrofen.loadatalayout.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrofen.loadatalayout.R;
import com.torrofen.loadatalayout.setting.item.BasicItemView;
import com.torrofen.loadatalayout.setting.item.DetailItemView;
import com.torrofen.loadatalayout.setting.item.SwitchItemView;
import com.torrofen.loadatalayout.setting.model.SettingItem;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SettingView extends AutoLinearLayout{

    private boolean iosStyle = true;
    private Context context;
    private ImageView topDivider;
    private ImageView bottomDivider;
    /**
     * Separator settings are read from XML only when the attribute is present; otherwise these
     * defaults stand.
     */
    private int dividerColor = Color.parseColor("#f4f4f4");
    /**
     * Left and right inset of each separator line in pixels, 0 unless set in XML.
     */
    private int dividerLeftPadding;
    private int dividerRightPadding;

    private List<SettingItem> items = null;

    private OnSettingViewItemClickListener itemClickListener;
    private OnSettingViewItemSwitchListener switchListener;


    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        items = new ArrayList<>();
        setOrientation(LinearLayout.VERTICAL);
        // The outer dividers are created once and re-added by each setAdapter call. This works
        // only because removeAllViews detaches them first; a view that still has a parent cannot
        // be added again.
        topDivider = new ImageView(context);
        topDivider.setBackgroundColor(Color.parseColor("#FFFFFF"));
        bottomDivider = new ImageView(context);
        bottomDivider.setBackgroundColor(Color.parseColor("#CCCCCC"));

        readAttributes(attrs);

    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.SettingView);
        if(typedArray.hasValue(R.styleable.SettingView_iOSStyle)){
            iosStyle = typedArray.getBoolean(R.styleable.SettingView_iOSStyle,false);
        }
        if(typedArray.hasValue(R.styleable.SettingView_dividerColor)){
            dividerColor = typedArray.getColor(R.styleable.SettingView_dividerColor,Color.parseColor("#f4f4f4"));
        }
        // getDimensionPixelSize rounds to a whole pixel and keeps a non-zero size at least one
        // pixel, while getDimensionPixelOffset below truncates.
        if(typedArray.hasValue(R.styleable.SettingView_dividerLeftPadding)){
            dividerLeftPadding = typedArray.getDimensionPixelSize(R.styleable.SettingView_dividerLeftPadding,0);
        }
        if(typedArray.hasValue(R.styleable.SettingView_dividerRightPadding)){
            dividerRightPadding = typedArray.getDimensionPixelOffset(R.styleable.SettingView_dividerRightPadding,0);
        }
        // The TypedArray goes back to the pool here, so every attribute must be read before this
        // call.
        typedArray.recycle();
    }

    /**
     * An empty list returns before anything is added and keeps the previous list. Otherwise the
     * dividers and rows replace any existing children.
     */
    public void setAdapter(List<SettingItem> items){

        if(items.isEmpty()){
            return;
        }
        this.removeAllViews();
        this.items = items;
        int size = this.items.size();
        // With COMPLEX_UNIT_PX, applyDimension returns the pixel size unchanged, so both outer
        // dividers take the height of setting_driver_height_5 and share this one params object.
        AutoLinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.setting_driver_height_5), getResources().getDisplayMetrics()));
        this.addView(topDivider, params);

        if(size > 0){
            for(int i =0; i< size; i++){
                addItem(this.items.get(i), i);
                // Separators go only between rows. For 3 items the children are top divider, row,
                // separator, row, separator, row, bottom divider.
                if(i != size - 1){
                    addDivider(this.iosStyle);
                }
            }
        }

        this.addView(bottomDivider, params);

    }
    /**
     * The line is a TextView inside a white LinearLayout, so the left and right margins show white
     * rather than the parent's background.
     */
    private void addDivider(boolean ios){
        LinearLayout llDivider = new LinearLayout(this.context);
        llDivider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        llDivider.setBackgroundColor(Color.WHITE);

        TextView divider = new TextView(this.context);
        // all in px unit
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.setting_driver_height_5), getResources().getDisplayMetrics()));

        params.setMargins(dividerLeftPadding, 0, dividerRightPadding, 0);
        divider.setBackgroundColor(this.dividerColor);
        divider.setLayoutParams(params);
        llDivider.addView(divider);
        this.addView(llDivider);
    }

    private void addItem(SettingItem item, final int position) {
        FrameLayout view = item.getView();
        // setElevation exists only from API 21, so older devices get no shadow.
        if(Build.VERSION.SDK_INT >= 21){
            view.setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.setting_driver_height), getResources().getDisplayMetrics()));
        }

        // Switch rows take input through their switch, so the row itself is made not clickable and
        // gets no row click listener.
        if(view instanceof SwitchItemView){
            ((SwitchItemView)view).bind(item.getData());
            ((SwitchItemView)view).setOnSwitchItemChangedListener(new SwitchItemView.SwitchItemChangedListener() {

            });
            view.setClickable(false);
        }else{
            view.setClickable(item.isClickable());
            // position is the captured index in the list, not the child index, so listeners get 0,
            // 1, 2 and not 1, 3, 5.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(SettingView.this.itemClickListener != null){
                        SettingView.this.itemClickListener.onItemClick(position);
                    }
                }
            });

            if(view instanceof BasicItemView){
                ((BasicItemView)view).bind(item.getData());
            }else if(view instanceof DetailItemView){
                ((DetailItemView)view).bind(item.getData());
            }
        }

        // Every row gets the fixed height of setting_view_min_height in pixels, whatever its
        // content.
        int itemHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.setting_view_min_height), getResources().getDisplayMetrics());

        this.addView(view, new AutoLinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
    }

    public void setOnSettingViewItemClickListener(OnSettingViewItemClickListener listener){
        this.itemClickListener = listener;
    }

    public void setOnSettingViewItemSwitchListener(OnSettingViewItemSwitchListener switchListener){
        this.switchListener = switchListener;
    }

    /**
     * The top divider is child 0 and rows sit at odd indices with separators between them, so
     * position 2 maps to child 5. An index past the last child gives null from getChildAt.
     */
    public FrameLayout getItemView( int position){
        return (FrameLayout) this.getChildAt(position * 2 + 1);
    }

    /**
     * Rows of other types are left unchanged. Only the text is set, so a subtitle that bind set to
     * GONE for being empty stays hidden.
     */
    public void setItemSubtitle(String subtitle, int position){
        FrameLayout view = getItemView(position);
        if(view instanceof BasicItemView){
            ((BasicItemView)view).getmSubTitle().setText(subtitle);
        }else if(view instanceof DetailItemView){
            ((DetailItemView)view).getmSubTitle().setText(subtitle);
        }
    }

    public interface OnSettingViewItemClickListener{
        public void onItemClick(int position);
    }

    public interface OnSettingViewItemSwitchListener{
    }
}
