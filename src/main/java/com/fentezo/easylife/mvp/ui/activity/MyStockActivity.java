/*
 * Shows a tabbed stock screen with one MyStockStatusFragment per title in the stock_type array, in
 * a ViewPager linked to a SlidingTabLayout. setupViewPager builds the pages and keeps tab and page
 * selection in step through two listeners. It then starts on the first page.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;

import butterknife.BindArray;
import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.mvp.ui.adapter.ViewPagerAdapter;
import com.fentezo.easylife.mvp.ui.fragment.MyStockStatusFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DeviceUtils;

public class MyStockActivity extends BaseAppActivity{

    @BindArray(R.array.stock_type)
    String[] mTitle;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_shop;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.mystock);
        setupViewPager();

    }

    private void setupViewPager() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Each tab gets a third of the screen width, converted to dp. At 1080 px and density 3,
        // 1080 / 3 = 360 px gives 120 dp, so three tabs span the row.
        slidingTabLayout.setTabWidth(DeviceUtils.px2dp(mContext, dm.widthPixels /3));
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        int length = mTitle.length;
        for (int i =0;i< length;i++){
            // Page i gets newInstance(i), so each title and its fragment share the same index.
            adapter.addFrag(MyStockStatusFragment.newInstance(i),mTitle[i]);
        }
         viewpager.setAdapter(adapter);
         slidingTabLayout.setViewPager(viewpager,mTitle);
        // Tab taps move the pager and page swipes move the tab indicator; together they keep both
        // on the same index.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                slidingTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setCurrentItem(0);
    }


}
