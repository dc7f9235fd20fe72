/*
 * setCurrentTab puts each tab's selected or unselected icon above its title.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

// Stand-in for FlycoTabLayout's CommonTabLayout: tabs with a title and a selected/unselected icon.
public class CommonTabLayout extends TabRow {
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabData) {
        tabs = tabData;
        removeAllViews();
        for (CustomTabEntity tab : tabData) {
            addTab(tab.getTabTitle());
        }
        setCurrentTab(0);
    }

    @Override
    public void setCurrentTab(int index) {
        super.setCurrentTab(index);
        for (int i = 0; i < getChildCount(); i++) {
            CustomTabEntity tab = tabs.get(i);
            ((TextView) getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(0, i == index ? tab.getTabSelectedIcon() : tab.getTabUnselectedIcon(), 0, 0);
        }
    }
}
