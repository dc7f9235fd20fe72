/*
 * Stores the given cache in a MyCashActivity's cache field through one static injector method.
 */
package com.fentezo.easylife.mvp.ui.activity;


import com.jess.arms.integration.cache.Cache;

public final class MyCashActivity_MembersInjector {

  public MyCashActivity_MembersInjector() {

  }

  public static void injectCache(MyCashActivity instance, Cache<String, Object> cache) {
      instance.cache = cache;
  }
}
