/*
 * Common base for the quick adapters in this package. It fixes the holder type to
 * AutoBaseViewHolder, so every row gets auto-layout scaling.
 */
package com.fentezo.easylife.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, AutoBaseViewHolder> {


    public BaseAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

}
