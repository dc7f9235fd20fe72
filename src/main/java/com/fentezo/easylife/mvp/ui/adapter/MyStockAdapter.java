package com.fentezo.easylife.mvp.ui.adapter;

import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.model.entity.StockEntity;
import com.fentezo.easylife.mvp.ui.holder.MyStockHolder;
import com.jess.arms.base.b;
import com.jess.arms.base.d;

import java.util.List;

/**
 * Shows StockEntity rows with the adapter_stock layout for every view type, each bound by a
 * MyStockHolder.
 */
public class MyStockAdapter extends d<StockEntity> {

    public MyStockAdapter(List<StockEntity> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_stock;
    }

    @Override
    public b<StockEntity> getHolder(View v, int viewType) {
        return new MyStockHolder(v);
    }
}
