/*
 * Keeps the order screen's view and adapts injected objects to the order contract: the model
 * passes through as OrderContract.Model, and the adapter is an OrderStatusAdapter over the list it
 * is given.
 */
package com.fentezo.easylife.di.module;

import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.OrderContract;
import com.fentezo.easylife.mvp.model.OrderModel;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.fentezo.easylife.mvp.ui.adapter.OrderStatusAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderModule {
    // View
    private OrderContract.View view;

    public OrderModule(OrderContract.View view){
        this.view = view;
    }

    /**
     * Package-private, so callers must share this package; returns the stored view even when it is
     * null.
     */
    OrderContract.View getView(){
        return this.view;
    }

    /**
     * Returns the same OrderModel instance, widened to the contract interface.
     */
    OrderContract.Model provideModel(OrderModel model){
        return model;
    }

    RecyclerView.Adapter provideAdapter(List<OrderEntity> list){
        return new OrderStatusAdapter(list);
    }

    /**
     * Every call yields a new, empty ArrayList, so lists are never shared between calls.
     */
    List<OrderEntity> provideList(){
        return new ArrayList<>();
    }

}
