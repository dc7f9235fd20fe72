/*
 * Binds ShopEntity rows for a RecyclerView: DefaultAdapter inflates adapter_home for each row and
 * passes the view to HomeHolder, which fills it from the shop entity.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;
import com.fentezo.easylife.mvp.ui.holder.HomeHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class HomeShopAdapter extends DefaultAdapter<ShopEntity>{

    public HomeShopAdapter(List<ShopEntity> infos){
        super(infos);
    }

    @Override
    public BaseHolder<ShopEntity> getHolder(View v, int viewType) {
        return new HomeHolder(v);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_home;
    }
}
