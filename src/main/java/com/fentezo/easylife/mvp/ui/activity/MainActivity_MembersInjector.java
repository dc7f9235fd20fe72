package com.fentezo.easylife.mvp.ui.activity;


import com.jess.arms.integration.AppManager;

/**
 * 这个类是给 {@link MainActivity} 注入依赖的实现类
 */
public final class MainActivity_MembersInjector {

  public MainActivity_MembersInjector() {

  }

  /**
   * The repository manager is stored in the field named activityStack.
   */
  public static void injectRepositoryManager(MainActivity instance, AppManager repositoryManager) {
      instance.activityStack = repositoryManager;
  }
}
