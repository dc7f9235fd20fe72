package com.fentezo.easylife.mvp.ui.fragment;

import a.b;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.b.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ShopNiceFragmentMembersInjector implements b<ShopNiceFragment> {

    public static void injectErrorHandler(ShopNiceFragment instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void injectAdapter(ShopNiceFragment instance, RecyclerView.Adapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectCache(ShopNiceFragment instance, a_2<String, Object> cache) {
        instance.cache = cache;
    }
}
