/*
 * Shows the product list for the tegou section in a refreshable RecyclerView. initData creates an
 * empty list and an adapter over it, sets up the recycler view and triggers the first load.
 * loadData hands that same list and adapter to the presenter, which fills them. The presenter
 * reports back through hideLoading, which ends the refresh, and through showMessage, whose "true"
 * or "false" text switches isLoadMore.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.base.BaseAppListActivity;
import com.fentezo.easylife.component.DaggerShopComponent;
import com.fentezo.easylife.di.module.AShopModule;
import com.fentezo.easylife.mvp.contract.AShopContract;
import com.fentezo.easylife.mvp.model.entity.AShopOne;
import com.fentezo.easylife.mvp.presenter.AShopPersenter;
import com.fentezo.easylife.mvp.ui.adapter.AshopOneAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class AShoppOneActivity extends BaseAppListActivity<AShopPersenter> implements AShopContract.View {

    /**
     * Shared with the adapter and the presenter: the presenter adds items to this list and the
     * adapter displays it.
     */
    List<AShopOne> shopList;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerShopComponent
                .builder()
                .initialize(appComponent)
                .shopModule(new AShopModule(this))
                .build()
                .inject(this);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.tegou);
        shopList = new ArrayList<>();
        mAdapter = new AshopOneAdapter(shopList);
        initRecycleView();
        mRecyclerView.addItemDecoration(AppUtils.createDefaultDivider(mContext));
        loadData();
    }

    @Override
    protected void loadData() {
        // pullToRefresh and mLoadDataLayout come from the base list activity, so the presenter can
        // tell a refresh from a load-more and update the loading layout.
        mPresenter.loadShopOnes(pullToRefresh, mLoadDataLayout,shopList,mAdapter);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Unlike AShoppTwoActivity, this checks for null first, so a call while mRecyclerView is
        // unset does nothing.
        if (mRecyclerView!=null){
            mRecyclerView.refreshComplete(10);
        }
    }


    @Override
    public void launchActivity(Intent intent) {

    }



    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String str) {
        // The message text acts as a flag: "false" turns load-more off, "true" turns it on, and
        // any other string leaves isLoadMore unchanged.
        if (str.equals("false")){
            isLoadMore = false;
        }else if (str.equals("true")){
            isLoadMore = true;
        }
    }
}
