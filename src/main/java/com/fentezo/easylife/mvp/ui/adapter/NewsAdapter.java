package com.fentezo.easylife.mvp.ui.adapter;

import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.model.entity.NewsEntity;
import com.fentezo.easylife.mvp.ui.holder.NewsHolder;
import com.jess.arms.base.b;
import com.jess.arms.base.d;

import java.util.List;

/**
 * Shows NewsEntity rows; every view type uses adapter_mynews and is bound by a NewsHolder.
 */
public class NewsAdapter extends d<NewsEntity> {

    public NewsAdapter(List<NewsEntity> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_mynews;
    }

    @Override
    public b<NewsEntity> getHolder(View v, int viewType) {
        return new NewsHolder(v);
    }
}
