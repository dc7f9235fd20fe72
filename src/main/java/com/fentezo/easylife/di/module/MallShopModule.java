/*
 * Holds the mall screen's view and adapts injected objects to the mall contract: the model passes
 * through as MallContract.Model, and the adapter is a ShopListAdapter over the given list.
 */
package com.fentezo.easylife.di.module;

import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.MallContract;
import com.fentezo.easylife.mvp.model.MallShopModel;
import com.fentezo.easylife.mvp.model.entity.GoodsEntity;
import com.fentezo.easylife.mvp.ui.adapter.ShopListAdapter;

import java.util.ArrayList;
import java.util.List;

public  class MallShopModule {

    //View
    private MallContract.View view;
    public MallShopModule(MallContract.View view){
        this.view = view;
    }

    /**
     * Package-private, so callers must sit in this package; returns the stored view even if it is
     * null.
     */
    MallContract.View getView(){
        return this.view;
    }

    /**
     * Hands back its argument unchanged; only the declared type differs.
     */
    MallContract.Model provideModel(MallShopModel model){
        return model;
    }

    RecyclerView.Adapter provideAdapter(List<GoodsEntity> list){
        return new ShopListAdapter(list);
    }

    /**
     * A new, empty ArrayList on every call, so separate calls never share state.
     */
    List<GoodsEntity> provideList(){
        return new ArrayList<>();
    }
}
