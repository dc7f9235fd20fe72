/*
 * Static helpers, each assigning one injected value to a field of the activity.
 */
package com.fentezo.easylife.mvp.ui.activity;


import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Writes the injected values straight into the activity's fields, so those fields must stay
 * visible to this package.
 */
public final class AshopOneDetailActivity_MembersInjector {


  public static void injectErrorHandler(AshopOneDetailActivity instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }


  /**
   * The cache value goes into the field named dataCache, not cache.
   */
  public static void injectCache(AshopOneDetailActivity instance, Cache<String, Object> cache) {
    instance.dataCache = cache;
  }


  public static void injectAppManager(AshopOneDetailActivity instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
