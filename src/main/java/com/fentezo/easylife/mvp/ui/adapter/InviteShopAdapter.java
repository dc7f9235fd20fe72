package com.fentezo.easylife.mvp.ui.adapter;

import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.model.entity.InvitationBean;
import com.fentezo.easylife.mvp.ui.holder.InviteHolder;
import com.jess.arms.base.b;
import com.jess.arms.base.d;

import java.util.List;

/**
 * Shows InvitationBean rows in the same adapter_home layout as HomeShopAdapter, bound by an
 * InviteHolder.
 */
public class InviteShopAdapter extends d<InvitationBean> {

    public InviteShopAdapter(List<InvitationBean> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_home;
    }

    @Override
    public b<InvitationBean> getHolder(View v, int viewType) {
        return new InviteHolder(v);
    }

}
