package com.fentezo.easylife.mvp.ui.activity;


import com.jess.arms.integration.AppManager;

/**
 * 这个类是给 {@link MainActivity} 注入依赖的实现类
 */
public final class MainActivity_MembersInjector {

  public MainActivity_MembersInjector() {

  }

  /**
   * The app manager is stored in the field named appManager.
   */
  public static void injectAppManager(MainActivity instance, AppManager appManager) {
      instance.appManager = appManager;
  }
}
