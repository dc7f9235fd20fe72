package com.fentezo.easylife.mvp.ui.activity;

import a.b;

import com.jess.arms.b.a.a_2;
import com.jess.arms.b.c;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Writes the injected values straight into the activity's fields, so those fields must stay
 * visible to this package.
 */
public final class AshopOneDetailActivityMembersInjector implements b<AshopOneDetailActivity> {


  public static void injectErrorHandler(AshopOneDetailActivity instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }


  public static void injectCache(AshopOneDetailActivity instance, a_2<String, Object> cache) {
    instance.dataCache = cache;
  }


  public static void injectAppManager(AshopOneDetailActivity instance, c appManager) {
    instance.appManager = appManager;
  }
}
