/*
 * Home screen fragment showing a collapsing toolbar, a scrolling notice banner and three tabbed
 * list pages. initData sets up the toolbar and pager and then asks the presenter for notices,
 * whose callback keeps the list in notices and hands it to the banner. Banner taps open the tapped
 * notice's URL in a WebActivity, the close icon hides the banner, and three layout shortcuts start
 * other screens, one only after a login check.
 */
package com.fentezo.easylife.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.LoginGuard;
import com.fentezo.easylife.base.BaseAppFragment;
import com.fentezo.easylife.component.DaggerHomeComponent;
import com.fentezo.easylife.di.module.HomeModule;
import com.fentezo.easylife.mvp.contract.NoticeContract;
import com.fentezo.easylife.mvp.model.entity.NoticeEntity;
import com.fentezo.easylife.mvp.presenter.HomePersenter;
import com.fentezo.easylife.mvp.ui.activity.AShoppOneActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopListActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopNiceActivity;
import com.fentezo.easylife.mvp.ui.activity.WebActivity;
import com.fentezo.easylife.mvp.ui.adapter.ViewPagerAdapter;
import com.fentezo.easylife.mvp.ui.widget.ScollTextView;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页主页
 */

public class HomeFragment  extends BaseAppFragment<HomePersenter> implements NoticeContract.View {
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.scollTextView)
    ScollTextView scollTextView;
    @BindView(R.id.quxiao)
    ImageView quxiao;
    @BindView(R.id.noticeLayout)
    LinearLayout noticeLayout;
    @BindArray(R.array.shop_type)
    String[] postType;

    /**
     * Set to an empty list in initData and replaced by each notice load; both the banner tap
     * handler and onNoticeResult read it.
     */
    private List<NoticeEntity> notices;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerHomeComponent
                .builder()
                .initialize(appComponent)
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupToolbar();
        initViewPager();
        // The list is created before setupNotices so the tap handler and onNoticeResult see an
        // empty list rather than null until the first load finishes.
        notices=new ArrayList<>();
        setupNotices();
    }

    public void onNoticeResult(Object data) {
        String type=(String) data;

        // Notices are reloaded only when the result is "OK" and none are held yet, so an existing
        // list is not fetched again. data must be a String, or the cast throws.
        if ("OK".equals(type)&&AppUtils.isListEmpty(notices)){
            setupNotices();
        }
    }

    private void setupToolbar(){
        collapseToolbar.setTitleEnabled(false);
    }


    //设置公告
    public void setupNotices(){
        // The callback replaces the list and sends the same entities to the banner, keeping the
        // positions the tap handler uses in step with what is shown.
        mPresenter.loadNotice((List<NoticeEntity> entities) -> {
                notices=entities;
                scollTextView.setData(entities);
        });

        scollTextView.setOnItemClickListener((int position, View view) -> {
            // Taps are ignored until a non-empty notice list has loaded.
            if (!AppUtils.isListEmpty(notices)){
                Intent intent=new Intent(mContext,WebActivity.class);
                intent.putExtra(Constants.typeString,notices.get(position).getNotice_url());
                // The object extra is always an empty string here; the URL goes in the string
                // extra.
                intent.putExtra(Constants.typeObj,"");
                startActivity(intent);
            }
        });

        // Hiding uses GONE, so the banner also gives up its space in the layout.
        quxiao.setOnClickListener((View view) -> {
            noticeLayout.setVisibility(View.GONE);
        });
    }

    private void initViewPager() {
        setupPagerAdapter(viewpager);
        // A limit of 3 covers all three pages, so none of the list fragments is torn down when
        // tabs switch.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setCurrentItem(0);
        tabs.setupWithViewPager(viewpager);
    }

    private void setupPagerAdapter(ViewPager pager) {
        final ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // postType must hold at least three titles, one for each page, or these lookups throw.
        adapter.addFrag(HomeListFragment.newInstance(0), postType[0]);
        adapter.addFrag(HomeListFragment.newInstance(1), postType[1]);
        adapter.addFrag(HomeListFragment.newInstance(2), postType[2]);
        pager.setAdapter(adapter);
    }

    @Override
    public LoadDataLayout getLoadDataLayout() {
        return null;
    }

    /**
     * Only the first shortcut is routed through LoginGuard; the other two start their screens
     * directly.
     */
    @OnClick({R.id.ashoplayout, R.id.scanlayout, R.id.onlinelayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ashoplayout:
                LoginGuard.startIfLoggedIn(new Intent(mContext, AShoppOneActivity.class), mContext);
                break;
            case R.id.scanlayout:
                startActivity(new Intent(mContext, ShopNiceActivity.class));
                break;
            case R.id.onlinelayout:
                startActivity(new Intent(mContext, ShopListActivity.class));
                break;
        }
    }

    /**
     * The loading, message, launch and close callbacks of the view contract do nothing in this
     * fragment.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void killMyself() {
    }
}
