/*
 * Binds InvitationBean rows for a RecyclerView. It reuses the adapter_home layout that
 * HomeShopAdapter uses, but InviteHolder fills each inflated view from the invitation entity.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.model.entity.InvitationBean;
import com.fentezo.easylife.mvp.ui.holder.InviteHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class InviteShopAdapter extends DefaultAdapter<InvitationBean> {

    public InviteShopAdapter(List<InvitationBean> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_home;
    }

    @Override
    public BaseHolder<InvitationBean> getHolder(View v, int viewType) {
        return new InviteHolder(v);
    }

}
