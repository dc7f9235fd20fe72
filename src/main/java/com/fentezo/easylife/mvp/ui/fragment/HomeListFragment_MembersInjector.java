/*
 * Assigns the injected cache straight to the fragment's field.
 */
package com.fentezo.easylife.mvp.ui.fragment;


import com.jess.arms.integration.cache.Cache;

/**
 * Sets only cache, which must stay package-visible.
 */
public final class HomeListFragment_MembersInjector {

    public static void injectCache(HomeListFragment instance, Cache<String, Object> cache) {
        instance.cache = cache;
    }
}
