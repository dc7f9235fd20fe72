/*
 * Shows the user's message list in the shared list layout. initData sets the title, prepares the
 * list through initRecycleView and calls loadData. loadData asks the presenter for news with the
 * current pull-to-refresh flag and load-data layout. hideLoading ends the refresh with 10, and
 * showMessage sets isLoadMore.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppListActivity;
import com.fentezo.easylife.component.DaggerMessageComponent;
import com.fentezo.easylife.di.module.NewsModule;
import com.fentezo.easylife.mvp.contract.NewsContract;
import com.fentezo.easylife.mvp.presenter.MessagePersenter;
import com.jess.arms.di.component.AppComponent;

public class MyNewsActivity extends BaseAppListActivity<MessagePersenter> implements NewsContract.View{

    @Override
    protected void loadData() {
        // Unlike the history and invite lists, no filter flag is passed to the presenter.
        mPresenter.loadNewsList(pullToRefresh,mLoadDataLayout);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMessageComponent
                .builder()
                .initialize(appComponent)
                .newsModule(new NewsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.mynews);
        initRecycleView();
        // Runs after initRecycleView; killMyself is empty here.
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

    @Override
    public void showMessage(String isLoadMore) {
        // Only the exact strings "true" and "false" change isLoadMore; other text leaves it
        // unchanged, and null throws from equals.
        if(isLoadMore.equals("false")) {
            this.isLoadMore = false;
        }else if(isLoadMore.equals("true")){
            this.isLoadMore = true;
        }
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }
}
