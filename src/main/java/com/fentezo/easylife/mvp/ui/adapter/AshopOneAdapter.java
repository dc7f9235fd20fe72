/*
 * Binds AShopOne rows for a RecyclerView: each row inflates the adapter_one layout, and
 * AshopOneHolder fills the inflated view from its entity. viewType is ignored, so all rows look
 * alike.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.model.entity.AShopOne;
import com.fentezo.easylife.mvp.ui.holder.AshopOneHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class AshopOneAdapter extends DefaultAdapter<AShopOne> {

    public AshopOneAdapter(List<AShopOne> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_one;
    }

    @Override
    public BaseHolder<AShopOne> getHolder(View v, int viewType) {
        return new AshopOneHolder(v);
    }

}
