/*
 * Assigns the shared cache to an OrderListFragment's package-visible cache field.
 */
package com.fentezo.easylife.mvp.ui.fragment;


import com.jess.arms.integration.cache.Cache;

public final class OrderListFragment_MembersInjector {
  public static void injectCache(OrderListFragment instance, Cache<String, Object> cache) {
    instance.cache = cache;
  }
}
