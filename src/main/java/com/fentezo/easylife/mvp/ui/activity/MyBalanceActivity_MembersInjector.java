/*
 * Stores the given cache in a MyBalanceActivity's cache field through one static injector method.
 */
package com.fentezo.easylife.mvp.ui.activity;


import com.jess.arms.integration.cache.Cache;

public final class MyBalanceActivity_MembersInjector {

  public MyBalanceActivity_MembersInjector() {

  }

  public static void injectCache(MyBalanceActivity instance, Cache<String, Object> cache) {
      instance.cache = cache;
  }
}
