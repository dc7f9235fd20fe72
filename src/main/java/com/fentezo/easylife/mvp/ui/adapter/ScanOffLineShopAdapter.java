package com.fentezo.easylife.mvp.ui.adapter;

import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;
import com.fentezo.easylife.mvp.ui.holder.ScanOffLineShopHolder;
import com.jess.arms.base.b;
import com.jess.arms.base.d;

import java.util.List;

/**
 * Shows ShopEntity rows with the adapter_shopnear layout, bound by a ScanOffLineShopHolder rather
 * than the HomeHolder used by HomeShopAdapter.
 */
public class ScanOffLineShopAdapter extends d<ShopEntity>{

    public ScanOffLineShopAdapter(List<ShopEntity> infos){
        super(infos);
    }

    @Override
    public b<ShopEntity> getHolder(View v, int viewType) {
        return new ScanOffLineShopHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_shopnear;
    }
}
