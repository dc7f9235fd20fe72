package com.fentezo.easylife.mvp.ui.fragment;

import a.b;

import com.jess.arms.b.a.a_2;

public final class OrderListFragment_MembersInjector implements b<OrderListFragment> {
  /**
   * Supplies the cache the fragment reads "orderstattus" from.
   */
  public static void injectCache(OrderListFragment instance, a_2<String, Object> cache) {
    instance.cache = cache;
  }
}
