/*
 * Stores the NoticeContract.View handed in at construction and supplies the home screen's
 * bindings: that view, HomeModel typed as NoticeContract.Model, a new empty ShopEntity list, and a
 * HomeShopAdapter over a given list.
 */
package com.fentezo.easylife.di.module;

import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.NoticeContract;
import com.fentezo.easylife.mvp.model.HomeModel;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;
import com.fentezo.easylife.mvp.ui.adapter.HomeShopAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeModule {
    private NoticeContract.View view;

    public HomeModule(NoticeContract.View view) {
        this.view = view;
    }

    NoticeContract.View getView() {
        return view;
    }

    NoticeContract.Model provideModel(HomeModel model) {
        return model;
    }

    /**
     * Hands the received list straight to HomeShopAdapter without copying it.
     */
    RecyclerView.Adapter provideAdapter(List<ShopEntity> list) {
        return new HomeShopAdapter(list);
    }

    /**
     * A fresh empty list is created on each call.
     */
    List<ShopEntity> provideList() {
        return new ArrayList<>();
    }
}
