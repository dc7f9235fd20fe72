/*
 * Sets the extra cache on an AShopThreeActivity through one static method that writes the
 * instance's extraCache field directly.
 */
package com.fentezo.easylife.mvp.ui.activity;


import com.jess.arms.integration.cache.Cache;

/**
 * 这个类是给 {@link AShopThreeActivity} 注入依赖的实现类
 */
public final class AShopThreeActivity_MembersInjector {

  public AShopThreeActivity_MembersInjector() {

  }

  public static void injectCache(AShopThreeActivity instance, Cache<String, Object> cache) {
      instance.extraCache = cache;
  }
}
