package com.fentezo.easylife.mvp.ui.activity;

import a.b;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GoodsListActivity_MembersInjector implements b<GoodsListActivity> {

  public GoodsListActivity_MembersInjector() {

  }

  /**
   * Stores the handler directly into the field, so instance must be non-null.
   */
  public static void injectErrorHandler(GoodsListActivity instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
