package com.fentezo.easylife.mvp.ui.fragment;

import a.b;

import com.jess.arms.b.a.a_2;

/**
 * Sets only cache, which must stay package-visible.
 */
public final class HomeFragmentMembersInjector implements b<HomeFragment2> {

    public static void injectCache(HomeFragment2 instance, a_2<String, Object> cache) {
        instance.cache = cache;
    }
}
