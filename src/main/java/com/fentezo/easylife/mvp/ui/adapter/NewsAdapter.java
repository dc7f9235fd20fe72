/*
 * Binds NewsEntity rows for a RecyclerView: each row inflates adapter_mynews, and NewsHolder fills
 * the inflated view from the entity. viewType is ignored, so every row shares the layout.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.model.entity.NewsEntity;
import com.fentezo.easylife.mvp.ui.holder.NewsHolder;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.base.DefaultAdapter;

import java.util.List;

public class NewsAdapter extends DefaultAdapter<NewsEntity> {

    public NewsAdapter(List<NewsEntity> infos) {
        super(infos);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_mynews;
    }

    @Override
    public BaseHolder<NewsEntity> getHolder(View v, int viewType) {
        return new NewsHolder(v);
    }
}
