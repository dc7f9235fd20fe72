package com.jess.arms.base;

// Stands in for MVPArms' BaseHolder: a RecyclerView holder whose views ButterKnife binds on creation.

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void setData(T data, int position);
}
