/*
 * Keeps the invitation screen's view and adapts injected objects to the invitation contract: the
 * model passes through unchanged, and the adapter is an InviteShopAdapter over the list it is
 * handed.
 */
package com.fentezo.easylife.di.module;

import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.InvitationContract;
import com.fentezo.easylife.mvp.model.MyInviteModel;
import com.fentezo.easylife.mvp.model.entity.InvitationBean;
import com.fentezo.easylife.mvp.ui.adapter.InviteShopAdapter;

import java.util.ArrayList;
import java.util.List;

public class InviteModule {
    // View
    private InvitationContract.View view;

    public InviteModule(InvitationContract.View view){
        this.view = view;
    }

    /**
     * Package-private like the other methods here, so callers must live in the same package;
     * returns whatever view the constructor stored, including null.
     */
    InvitationContract.View getView(){
        return this.view;
    }

    /**
     * Returns its argument as is; only the static type changes to InvitationContract.Model.
     */
    InvitationContract.Model provideModel(MyInviteModel model){
        return model;
    }

    RecyclerView.Adapter provideAdapter(List<InvitationBean> list){
        return new InviteShopAdapter(list);
    }

    /**
     * Creates a new, empty ArrayList on every call, so separate callers get separate lists.
     */
    List<InvitationBean> provideList(){
        return new ArrayList<>();
    }
}
