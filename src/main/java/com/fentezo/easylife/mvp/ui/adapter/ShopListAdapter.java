/*
 * Shows a goods list using one layout for every view type, with each row bound by a
 * ShopListHolder.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.model.entity.GoodsEntity;
import com.fentezo.easylife.mvp.ui.holder.ShopListHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

/**
 * 商品列表页适配器
 */
public class ShopListAdapter extends DefaultAdapter<GoodsEntity> {

    public ShopListAdapter(List<GoodsEntity> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int viewType) {
        // The view type is ignored, so every row uses the same layout.
        return R.layout.adapter_shoplist;
    }

    @Override
    public BaseHolder<GoodsEntity> getHolder(View v, int viewType) {
        return new ShopListHolder(v);
    }
}
