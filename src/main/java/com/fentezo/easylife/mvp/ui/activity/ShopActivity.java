/*
 * Shows the shop list as swipeable tabs, one for each entry of the shoplist_type string array.
 * Each page is a ShopStatusFragment built from its tab index and the shop type read from the
 * launching intent. The tab strip and the pager are linked in both directions: tapping a tab moves
 * the pager, and swiping the pager selects the tab.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;

import butterknife.BindArray;
import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.mvp.ui.adapter.ViewPagerAdapter;
import com.fentezo.easylife.mvp.ui.fragment.ShopStatusFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jess.arms.di.component.AppComponent;

/**
 * description: 商铺列表
 */
public class ShopActivity extends BaseAppActivity {

  @BindView(R.id.slidingTabLayout)
  SlidingTabLayout slidingTabLayout;
  @BindView(R.id.viewpager)
  ViewPager viewpager;

  @BindArray(R.array.shoplist_type)
  String[] mTitle;

  private int shopType = 0;

  /**
   * No component is built, so nothing is injected into this activity.
   */
  @Override
  public void setupActivityComponent(AppComponent appComponent) {
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_shop;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    initTitle(R.string.shoplist);
    // A launch without the extra falls back to shop type 0.
    shopType = this.getIntent().getIntExtra(Constants.typeInt,0);
    initTabs();
  }

  private void initTabs() {
    DisplayMetrics dm = getResources().getDisplayMetrics();
    // Each tab is a third of the screen width. A 1080-pixel-wide screen gives 360 px, which is
    // converted to dp for setTabWidth.
    slidingTabLayout.setTabWidth(com.jess.arms.utils.DeviceUtils.px2dp(mContext, dm.widthPixels / 3));

    ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
    for (int i = 0; i < mTitle.length; i++) {
      // Pages follow the title array order, so page i and title i always match.
      adapter.addFrag(ShopStatusFragment.newInstance(i,shopType), mTitle[i]);
    }

    viewpager.setAdapter(adapter);
    // The adapter must be set before this call, which attaches the strip to the pager's pages.
    slidingTabLayout.setViewPager(viewpager, mTitle);
    slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {

      @Override
      public void onTabSelect(int pos) {
        viewpager.setCurrentItem(pos);
      }

      @Override
      public void onTabReselect(int pos) {

      }

    });

    viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      // Keeps the tab strip in step when the user swipes between pages.
      @Override public void onPageSelected(int position) {
        slidingTabLayout.setCurrentTab(position);
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });

    viewpager.setCurrentItem(0);
  }
}
