/*
 * Static helpers that assign the injected error handler, list adapter and cache to the fragment's
 * fields, one field per method.
 */
package com.fentezo.easylife.mvp.ui.fragment;


import android.support.v7.widget.RecyclerView;

import com.jess.arms.integration.cache.Cache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ShopNiceFragment_MembersInjector {

    public static void injectErrorHandler(ShopNiceFragment instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    /**
     * Takes a raw RecyclerView.Adapter, so the field gets no item type from here.
     */
    public static void injectAdapter(ShopNiceFragment instance, RecyclerView.Adapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectCache(ShopNiceFragment instance, Cache<String, Object> cache) {
        instance.cache = cache;
    }
}
