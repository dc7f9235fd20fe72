/*
 * Binds StockEntity rows for a RecyclerView: DefaultAdapter inflates adapter_stock for each row
 * and gives it to MyStockHolder, which fills the view. viewType is ignored, so every row shares
 * the layout.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.model.entity.StockEntity;
import com.fentezo.easylife.mvp.ui.holder.MyStockHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class MyStockAdapter extends DefaultAdapter<StockEntity> {

    public MyStockAdapter(List<StockEntity> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_stock;
    }

    @Override
    public BaseHolder<StockEntity> getHolder(View v, int viewType) {
        return new MyStockHolder(v);
    }
}
