/*
 * Fills a ShopCartActivity's errorHandler and cache fields through two static methods, each
 * assigning one field directly, so they can be called in either order.
 */
package com.fentezo.easylife.mvp.ui.activity;


import com.jess.arms.integration.cache.Cache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ShopCartActivity_MembersInjector {

  public ShopCartActivity_MembersInjector() {

  }

  public static void injectErrorHandler(ShopCartActivity instance, RxErrorHandler errorHandler) {
      instance.errorHandler = errorHandler;
  }


  public static void injectCache(ShopCartActivity instance, Cache<String, Object> cache) {
      instance.cache = cache;
  }
}
