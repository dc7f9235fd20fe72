package com.fentezo.easylife.mvp.ui.activity;

import a.b;

import com.jess.arms.b.a.a_2;

/**
 * 这个类是给 {@link AShopThreeActivity} 注入依赖的实现类
 */
public final class AShopThreeActivity_MembersInjector implements b<AShopThreeActivity> {

  public AShopThreeActivity_MembersInjector() {

  }

  /**
   * The cache is stored in the field named extraCache.
   */
  public static void injectCache(AShopThreeActivity instance, a_2<String, Object> cache) {
      instance.extraCache = cache;
  }
}
