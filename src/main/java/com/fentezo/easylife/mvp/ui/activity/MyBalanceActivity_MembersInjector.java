package com.fentezo.easylife.mvp.ui.activity;

import a.b;

import com.jess.arms.b.a.a_2;

public final class MyBalanceActivity_MembersInjector implements b<MyBalanceActivity> {

  public MyBalanceActivity_MembersInjector() {

  }

  /**
   * Stores the cache directly into the field. instance must be non-null.
   */
  public static void injectCache(MyBalanceActivity instance, a_2<String, Object> cache) {
      instance.cache = cache;
  }
}
