/*
 * Holds the shop screen's view and turns injected pieces into the contract types: the model is
 * passed through as the contract interface, and the adapter is built around whatever list the
 * caller supplies.
 */
package com.fentezo.easylife.di.module;

import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.AShopContract;
import com.fentezo.easylife.mvp.model.AShopModel;
import com.fentezo.easylife.mvp.model.entity.AShopPackage;
import com.fentezo.easylife.mvp.ui.adapter.AshoppAdapter;

import java.util.ArrayList;
import java.util.List;

public class AShopModule {
    // View
    private AShopContract.View view;

    public AShopModule(AShopContract.View view){
        this.view = view;
    }

    /**
     * These methods are package-private, so any class calling them has to stay in this package.
     */
    AShopContract.View getView(){
        return this.view;
    }

    /**
     * Returns the very same AShopModel instance; the only effect is widening its type to
     * AShopContract.Model.
     */
    AShopContract.Model provideModel(AShopModel model){
        return model;
    }

    RecyclerView.Adapter provideAdapter(List<AShopPackage> list){
        return new AshoppAdapter(list);
    }

    /**
     * Returns a new, empty ArrayList on every call, so two calls never share one list.
     */
    List<AShopPackage> provideList(){
        return new ArrayList<>();
    }

}
