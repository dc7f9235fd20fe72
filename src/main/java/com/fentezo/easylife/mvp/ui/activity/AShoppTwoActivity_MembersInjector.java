/*
 * Sets the data cache on an AShoppTwoActivity by writing the given cache into the instance's
 * dataCache field.
 */
package com.fentezo.easylife.mvp.ui.activity;


import com.jess.arms.integration.cache.Cache;

/**
 * 这个类是给 {@link AShoppTwoActivity} 注入依赖的实现类
 */
public final class AShoppTwoActivity_MembersInjector {

    public AShoppTwoActivity_MembersInjector() {

    }

    public static void injectCache(AShoppTwoActivity instance, Cache<String, Object> cache) {
        instance.dataCache = cache;
    }
}
