package com.fentezo.easylife.mvp.ui.activity;

import a.b;

import com.jess.arms.b.a.a_2;

/**
 * 这个类是给 {@link AShoppTwoActivity} 注入依赖的实现类
 */
public final class AShoppTwoActivity_MembersInjector implements b<AShoppTwoActivity> {

    public AShoppTwoActivity_MembersInjector() {

    }

    /**
     * The cache is stored in the field named dataCache.
     */
    public static void injectCache(AShoppTwoActivity instance, a_2<String, Object> cache) {
        instance.dataCache = cache;
    }
}
