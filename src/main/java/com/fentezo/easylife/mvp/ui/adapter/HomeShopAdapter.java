package com.fentezo.easylife.mvp.ui.adapter;

import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;
import com.fentezo.easylife.mvp.ui.holder.HomeHolder;
import com.jess.arms.base.b;
import com.jess.arms.base.d;

import java.util.List;

/**
 * Shows ShopEntity rows; every view type uses adapter_home and is bound by a HomeHolder.
 */
public class HomeShopAdapter extends d<ShopEntity>{

    public HomeShopAdapter(List<ShopEntity> infos){
        super(infos);
    }

    @Override
    public b<ShopEntity> getHolder(View v, int viewType) {
        return new HomeHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_home;
    }
}
