/*
 * Keeps the BankContract.View given at construction and supplies what the balance screen's
 * component needs: that view, the BalanceModel typed as BankContract.Model, a fresh empty
 * HistoryEntity list and a HistoryAdapter built over a supplied list.
 */
package com.fentezo.easylife.di.module;

import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.BankContract;
import com.fentezo.easylife.mvp.model.BalanceModel;
import com.fentezo.easylife.mvp.model.entity.HistoryEntity;
import com.fentezo.easylife.mvp.ui.adapter.HistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class BalanceModule {
    private BankContract.View view;

    public BalanceModule(BankContract.View view) {
        this.view = view;
    }

    BankContract.View getView() {
        return view;
    }

    BankContract.Model provideModel(BalanceModel model) {
        return model;
    }

    /**
     * The list is passed to HistoryAdapter as is; this method makes no copy.
     */
    RecyclerView.Adapter provideAdapter(List<HistoryEntity> list) {
        return new HistoryAdapter(list);
    }

    /**
     * Each call allocates a new empty list.
     */
    List<HistoryEntity> provideList() {
        return new ArrayList<>();
    }

}
