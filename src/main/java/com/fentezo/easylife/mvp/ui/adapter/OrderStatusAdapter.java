/*
 * Binds OrderEntity rows for a RecyclerView: DefaultAdapter inflates adapter_orderstatus for each
 * row and passes the view to OrderStatusHolder, which fills it from the order entity.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.fentezo.easylife.mvp.ui.holder.OrderStatusHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class OrderStatusAdapter extends DefaultAdapter<OrderEntity> {

    public OrderStatusAdapter(List<OrderEntity> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_orderstatus;
    }

    @Override
    public BaseHolder<OrderEntity> getHolder(View v, int viewType) {
        return new OrderStatusHolder(v);
    }
}
