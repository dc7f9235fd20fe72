/*
 * Holds the view for the offline scan cart and adapts injected objects to ShopCartContract: a
 * ScanOffLineModel is exposed unchanged as the contract model, and the adapter is a
 * ScanOffLineShopAdapter over the list it is given.
 */
package com.fentezo.easylife.di.module;

import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.ShopCartContract;
import com.fentezo.easylife.mvp.model.ScanOffLineModel;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;
import com.fentezo.easylife.mvp.ui.adapter.ScanOffLineShopAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScanOffLineModule {
    //view
    private ShopCartContract.View view;

    public ScanOffLineModule(ShopCartContract.View view){
        this.view = view;
    }

    /**
     * Package-private, so callers must live in this package; the view stored by the constructor is
     * returned even if null.
     */
    ShopCartContract.View getView(){
        return  this.view;
    }

    /**
     * Hands back the argument itself; only the declared type becomes ShopCartContract.Model.
     */
    ShopCartContract.Model provideModel(ScanOffLineModel model){
        return model;
    }

    /**
     * Returns a new, empty ArrayList on each call, so two callers do not share one list.
     */
    List<ShopEntity> provideList(){
        return new ArrayList<>();
    }

    RecyclerView.Adapter provideAdapter(List<ShopEntity> list){
        return new ScanOffLineShopAdapter(list);
    }

}
