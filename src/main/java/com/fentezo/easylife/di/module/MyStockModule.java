/*
 * Keeps the stock screen's view and adapts injected objects to the stock contract: the model
 * passes through as StockContract.Model, and the adapter is a MyStockAdapter over the list it
 * receives.
 */
package com.fentezo.easylife.di.module;

import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.StockContract;
import com.fentezo.easylife.mvp.model.MyStockModel;
import com.fentezo.easylife.mvp.model.entity.StockEntity;
import com.fentezo.easylife.mvp.ui.adapter.MyStockAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyStockModule {

    //View
    private StockContract.View view;
    public MyStockModule(StockContract.View view){
        this.view = view;
    }

    /**
     * Package-private, so the calling code must be in this package; returns the stored view even
     * if it is null.
     */
    StockContract.View getView(){
        return this.view;
    }

    /**
     * Returns the very instance passed in, widened to the contract type.
     */
    StockContract.Model provideModel(MyStockModel model){
        return model;
    }

    RecyclerView.Adapter provideAdapter(List<StockEntity> list){
        return new MyStockAdapter(list);
    }

    /**
     * Each call creates a new, empty ArrayList, so callers do not share one list.
     */
    List<StockEntity> provideList(){
        return new ArrayList<>();
    }

}
