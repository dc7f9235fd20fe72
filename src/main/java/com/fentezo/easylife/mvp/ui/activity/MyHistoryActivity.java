/*
 * Shows a paged list of balance details or of another history kind, chosen by a boolean intent
 * extra. initData reads the extra, sets the title, prepares the list and calls loadData. loadData
 * hands the same flag, plus the pull-to-refresh and load-data layout state, to the presenter. The
 * presenter reports back through hideLoading and showMessage.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.base.BaseAppListActivity;
import com.fentezo.easylife.component.DaggerBalanceComponent;
import com.fentezo.easylife.di.module.BalanceModule;
import com.fentezo.easylife.mvp.contract.BankContract;
import com.fentezo.easylife.mvp.presenter.BalancePersenter;
import com.jess.arms.di.component.AppComponent;

public class MyHistoryActivity extends BaseAppListActivity<BalancePersenter> implements BankContract.View{

    private boolean isBalanceDetail;
    @Override
    protected void loadData() {
        // Loads the history that initData read from the extra and titled the page for.
        mPresenter.loadHistory(isBalanceDetail
                ,pullToRefresh,mLoadDataLayout);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerBalanceComponent
                .builder()
                .initialize(appComponent)
                .balanceModule(new BalanceModule(this))
                .build()
                .inject(this) ;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra reads as false, so callers that omit it get the ybidetails title and the
        // false branch in the presenter.
        isBalanceDetail = getIntent().getBooleanExtra(Constants.typeBoolean,false);
        if(isBalanceDetail){
            initTitle(R.string.blancedetails);
        }else {
            initTitle(R.string.ybidetails);
        }
        initRecycleView();
        mRecyclerView.addItemDecoration( AppUtils.createThickDivider(mContext));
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
        // The message string is used as a load-more flag. Only "true" or "false" change
        // isLoadMore, any other text leaves it as it was, and a null argument throws from equals.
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
