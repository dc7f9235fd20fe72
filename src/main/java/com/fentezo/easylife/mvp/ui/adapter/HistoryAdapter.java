/*
 * Binds HistoryEntity rows for a RecyclerView: each row inflates adapter_blance_details, and
 * HistoryHolder fills it from the entity. viewType is ignored, so every row shares this one
 * layout.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.model.entity.HistoryEntity;
import com.fentezo.easylife.mvp.ui.holder.HistoryHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class HistoryAdapter extends DefaultAdapter<HistoryEntity> {

    public HistoryAdapter(List<HistoryEntity> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_blance_details;
    }

    @Override
    public BaseHolder<HistoryEntity> getHolder(View v, int viewType) {
        return new HistoryHolder(v);
    }

}
