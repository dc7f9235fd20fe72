/*
 * Binds a list of AddrEntity rows for a RecyclerView: DefaultAdapter inflates the layout from
 * getLayoutId for each row and passes the view to AddrHolder, which fills it from the entity.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.ui.holder.AddrHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class AddrAdapter extends DefaultAdapter<AddrEntity> {



    public AddrAdapter(List<AddrEntity> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_addr;
    }

    @Override
    public BaseHolder<AddrEntity> getHolder(View v, int viewType) {
        return new AddrHolder(v);
    }

}
