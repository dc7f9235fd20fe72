/*
 * Shows, as a full vertical list with dividers, the cart items that ShopOrderActivity passes when
 * its count label is tapped. The list arrives complete in the intent, so nothing is loaded and
 * nothing is injected.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.base.BaseAppActivity;
import com.fentezo.easylife.mvp.model.entity.GoodsCartEntity;
import com.fentezo.easylife.mvp.ui.adapter.ScanOffShopOrderAdapter;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

/**
 * Describe:购物车订单列表
 */
public class ShopOrderListActivity extends BaseAppActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mLRecyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private List<GoodsCartEntity> cartList;


    /**
     * Nothing is injected, because the screen reads only its intent.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_listtwo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read from the same typeObj key that ShopOrderActivity writes; a missing extra hands null
        // to the adapter.
        cartList = getIntent().getParcelableArrayListExtra(Constants.typeObj);
        // Shown as loaded straight away, since the data is already in the intent.
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        com.jess.arms.utils.ArmsUtils.configRecyclerView(mLRecyclerView, new LinearLayoutManager(mContext));
        initTitle(R.string.shoporderlist);
        // Uses the same adapter and item layout as ShopOrderActivity's one-item case.
        mLRecyclerView.setAdapter(new ScanOffShopOrderAdapter(R.layout.adapter_shoporderlist,cartList));
        mLRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    }
}
