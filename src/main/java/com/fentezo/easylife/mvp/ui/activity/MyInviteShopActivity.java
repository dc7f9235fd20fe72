/*
 * Lists invitations, either only shops or the general list, depending on a boolean intent extra.
 * initData reads the extra into shopOnly, sets up the RecyclerView by hand and calls loadData.
 * loadData passes shopOnly and the refresh state to the presenter, which replies through
 * hideLoading and showMessage.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.base.BaseAppListActivity;
import com.fentezo.easylife.component.DaggerMyInviteComponent;
import com.fentezo.easylife.di.module.InviteModule;
import com.fentezo.easylife.mvp.contract.InvitationContract;
import com.fentezo.easylife.mvp.presenter.MyInvitePersenter;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.jess.arms.di.component.AppComponent;

public class MyInviteShopActivity extends BaseAppListActivity<MyInvitePersenter> implements InvitationContract.View {

    /**
     * Set from the typeBoolean extra before the first loadData. MyInviteActivity's shop row sends
     * true; its member row sends nothing, which reads as false.
     */
    private boolean shopOnly;

    @Override
    protected void loadData() {
        mPresenter.loadInviteList(shopOnly,pullToRefresh,mLoadDataLayout);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMyInviteComponent
                .builder()
                .initialize(appComponent)
                .inviteModule(new InviteModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.mytuijian);
        shopOnly = getIntent().getBooleanExtra(Constants.typeBoolean,false);
        // This screen configures the layout manager, refresh and adapter itself rather than
        // calling initRecycleView. mAdapter reaches the list only through the LRecyclerViewAdapter
        // wrapper set below.
        com.jess.arms.utils.ArmsUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(mContext));
        addRefresh();
        LRecyclerViewAdapter lRecyclerAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(lRecyclerAdapter);
        mRecyclerView.addItemDecoration( AppUtils.createDefaultDivider(mContext));
        loadData();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        if(mRecyclerView!=null)
            mRecyclerView.refreshComplete(10);
    }

    /**
     * The presenter sends "true" while more pages remain, which lets load-more ask for the next.
     */
    @Override
    public void showMessage(String isLoadMore) {
        // Any value other than "true", including null or "false", turns load-more off.
        this.isLoadMore = "true".equals(isLoadMore);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }
}
