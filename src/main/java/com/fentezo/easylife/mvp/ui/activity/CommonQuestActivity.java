/*
 * Shows a titled list screen built on BaseAppListActivity, with an OrderStatusAdapter that starts
 * out empty. Loading only switches the load layout to its loading state, so no rows appear.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.os.Bundle;

import com.fentezo.easylife.R;
import com.fentezo.easylife.base.BaseAppListActivity;
import com.fentezo.easylife.mvp.ui.adapter.OrderStatusAdapter;
import com.jess.arms.di.component.AppComponent;
import com.torrofen.loadatalayout.LoadDataLayout;

import java.util.ArrayList;

/**
 * 常见问题
 */
public class CommonQuestActivity extends BaseAppListActivity {
    /**
     * No dependencies are injected for this screen.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The adapter is created with an empty list before the layout id is returned.
        mAdapter = new OrderStatusAdapter(new ArrayList<>());
        return R.layout.activity_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitle(R.string.wenti);
    }

    @Override
    protected void loadData() {
        // Only sets the LOADING status. No data request is made here.
        mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
    }
}
