package com.fentezo.easylife.mvp.ui.activity;

import a.b;

import com.jess.arms.b.c;

/**
 * 这个类是给 {@link MainActivity} 注入依赖的实现类
 */
public final class MainActivity_MembersInjector implements b<MainActivity> {

  public MainActivity_MembersInjector() {

  }

  /**
   * The repository manager is stored in the field named activityStack.
   */
  public static void injectRepositoryManager(MainActivity instance, c repositoryManager) {
      instance.activityStack = repositoryManager;
  }
}
