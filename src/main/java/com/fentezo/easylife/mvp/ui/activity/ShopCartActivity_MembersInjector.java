package com.fentezo.easylife.mvp.ui.activity;

import a.b;

import com.jess.arms.b.a.a_2;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ShopCartActivity_MembersInjector implements b<ShopCartActivity> {

  public ShopCartActivity_MembersInjector() {

  }

  /**
   * Stores the handler directly into the field.
   */
  public static void injectErrorHandler(ShopCartActivity instance, RxErrorHandler errorHandler) {
      instance.errorHandler = errorHandler;
  }


  /**
   * Stores the cache directly. Both inject methods need a non-null instance.
   */
  public static void injectCache(ShopCartActivity instance, a_2<String, Object> cache) {
      instance.cache = cache;
  }
}
