/*
 * Builds a tabbed order screen: a sliding tab strip over a ViewPager whose pages are
 * OrderListFragment instances, one per title. The int given to newInstance travels through the
 * fragment arguments and is read back in setupViewPager, where the value 2 swaps in a different
 * title array and gives each tab half the screen width instead of a third. Tab clicks and page
 * swipes are wired to each other so both stay on the same position, and each change writes that
 * position into the shared app cache under "orderstattus". setupViewPager relies on the views
 * being bound and on setupFragmentComponent having already filled the cache.
 */
package com.fentezo.easylife.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindArray;
import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.base.BaseAppFragment;
import com.fentezo.easylife.mvp.ui.adapter.ViewPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jess.arms.integration.cache.Cache;

public class OrderFragment extends BaseAppFragment {
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindArray(R.array.order_type)
    String[] mTitle;
    /**
     * Shared app-wide cache from AppComponent extras; other code can read the current tab position
     * from it.
     */
    Cache<String, Object> cache;
    /**
     * Copied from the arguments in setupViewPager; 2 selects the alternate titles and the two-tab
     * width.
     */
    int type = 0;

    public static OrderFragment newInstance(int type) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        // Keeping the type in the arguments Bundle lets it be read back when the framework
        // re-creates the fragment.
        bundle.putInt(Constants.typeInt, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(com.jess.arms.di.component.AppComponent appComponent) {
        cache = appComponent.extras();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupViewPager();
    }


    private void setupViewPager() {
        // The default 0 applies when the key is absent, which takes the three-tab branch.
        type = getArguments().getInt(Constants.typeInt, 0);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        final ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        if (type == 2) {
            // Width in dp from half the screen pixels, for example 1080 px gives 540 px per tab
            // before conversion. The title array is replaced before the loop below, so the page
            // count follows the new array.
            slidingTabLayout.setTabWidth(com.jess.arms.utils.DeviceUtils.px2dp(mContext, dm.widthPixels / 2));
            mTitle = getResources().getStringArray(R.array.tegou_ordertype);
        } else {
            slidingTabLayout.setTabWidth(com.jess.arms.utils.DeviceUtils.px2dp(mContext, dm.widthPixels / 3));
        }
        for (int i = 0; i < mTitle.length; i++) {
            // Each page gets its index within the strip plus the screen type, so one list fragment
            // class serves every tab.
            adapter.addFrag(OrderListFragment.newInstance(i, type), mTitle[i]);
        }
        viewpager.setAdapter(adapter);
        slidingTabLayout.setViewPager(viewpager, mTitle);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                cache.put("orderstattus", position);
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        // Swipes reach the tab strip only through this listener. A tab click also ends up here via
        // setCurrentItem, so the cache is written a second time with the same position.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                cache.put("orderstattus", position);
                slidingTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Writing 0 directly makes the cache hold the first page whether or not the page listener
        // fires for the initial setCurrentItem.
        cache.put("orderstattus", 0);
        viewpager.setCurrentItem(0);

    }
}
