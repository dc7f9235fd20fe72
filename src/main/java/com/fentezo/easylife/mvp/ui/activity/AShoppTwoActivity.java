/*
 * Lists the packages of one product chosen on the previous screen. initData reads the product id
 * and name from the launching intent, shows the name, and stores it in the injected cache under
 * "tegouName". It then sets up the list and loads it. loadData asks the presenter for the packages
 * of shopId, and showMessage switches isLoadMore on the text "true" or "false".
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.base.BaseAppListActivity;
import com.fentezo.easylife.component.DaggerShopComponent;
import com.fentezo.easylife.di.module.AShopModule;
import com.fentezo.easylife.mvp.contract.AShopContract;
import com.fentezo.easylife.mvp.presenter.AShopPersenter;
import com.jess.arms.di.component.AppComponent;

import javax.inject.Inject;

public class AShoppTwoActivity extends BaseAppListActivity<AShopPersenter> implements AShopContract.View {
    @BindView(R.id.tegou_name)
    TextView tegouName;

    /**
     * Stays 0 when the intent carries no Constants.typeInt extra, and the load then asks for id 0.
     */
    int shopId = 0;// 当前产品的 id

    @Inject
    com.jess.arms.integration.cache.Cache<String, Object> dataCache;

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
        return R.layout.activity_tegoutwo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.tegou);
        shopId = getIntent().getIntExtra(Constants.typeInt,0);
        tegouName.setText(getIntent().getStringExtra(Constants.typeString));
        // The cache is injected through the Dagger component, so other code holding the same cache
        // can read the name under the key "tegouName".
        dataCache.put("tegouName",getIntent().getStringExtra(Constants.typeString));

        initRecycleView();
        loadData();

    }

    @Override
    protected void loadData() {
        // Each refresh or load-more reuses the shopId read once in initData.
        mPresenter.loadShopPackages(shopId,pullToRefresh,mLoadDataLayout);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // No null check here, unlike the product list screen, so this relies on mRecyclerView
        // being bound when the presenter calls it.
        mRecyclerView.refreshComplete(10);
    }


    @Override
    public void launchActivity(Intent intent) {

    }



    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String str) {

        // Any text other than "true" or "false" leaves isLoadMore as it was.
        if (str.equals("false")){
            isLoadMore = false;
        }else if (str.equals("true")){
            isLoadMore = true;
        }
    }
}
