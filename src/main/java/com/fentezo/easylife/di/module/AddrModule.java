/*
 * Holds the address screen's view and supplies the pieces its component wires together: the view,
 * the model typed as its contract, an empty entity list and an AddrAdapter over a given list.
 */
package com.fentezo.easylife.di.module;

import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.AddressContract;
import com.fentezo.easylife.mvp.model.AddrModel;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.ui.adapter.AddrAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddrModule {
    private AddressContract.View view;

    public AddrModule(AddressContract.View view) {
        this.view = view;
    }

    AddressContract.View getView() {
        return view;
    }

    AddressContract.Model provideModel(AddrModel model) {
        return model;
    }

    /**
     * The list is passed straight to the AddrAdapter constructor; this method makes no copy.
     */
    RecyclerView.Adapter provideAdapter(List<AddrEntity> list) {
        return new AddrAdapter(list);
    }

    /**
     * Returns a new empty ArrayList per call, never a shared instance.
     */
    List<AddrEntity> provideList() {
        return new ArrayList<>();
    }
}
