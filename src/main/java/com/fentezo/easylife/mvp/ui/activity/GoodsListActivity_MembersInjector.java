/*
 * Writes a given RxErrorHandler into a GoodsListActivity's errorHandler field through one static
 * injector method.
 */
package com.fentezo.easylife.mvp.ui.activity;


import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GoodsListActivity_MembersInjector {

  public GoodsListActivity_MembersInjector() {

  }

  public static void injectErrorHandler(GoodsListActivity instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
