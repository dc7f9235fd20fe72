/*
 * Page changes select the tab, and selecting a tab moves the pager only when it is elsewhere.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

// Stand-in for FlycoTabLayout's SlidingTabLayout: title tabs that follow a ViewPager.
public class SlidingTabLayout extends TabRow {
    private ViewPager pager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabWidth(float dp) {
        tabWidth = dp * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        pager = viewPager;
        removeAllViews();
        for (String title : titles) {
            addTab(title);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
        setCurrentTab(viewPager.getCurrentItem());
    }

    @Override
    public void setCurrentTab(int index) {
        super.setCurrentTab(index);
        if (pager != null && pager.getCurrentItem() != index) pager.setCurrentItem(index);
    }
}
