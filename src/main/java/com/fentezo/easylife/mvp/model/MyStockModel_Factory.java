/*
 * Dagger factory that builds a MyStockModel from two providers, the repository manager and the
 * Application.
 */
package com.fentezo.easylife.mvp.model;

import dagger.internal.Factory;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class MyStockModel_Factory implements Factory<MyStockModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Application> applicationProvider;

  public MyStockModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Application> applicationProvider) {  
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MyStockModel get() {
    // Each get() calls both providers and constructs a new MyStockModel, and nothing is cached
    // here.
    return new MyStockModel(repositoryManagerProvider.get(), applicationProvider.get());
  }

  public static Factory<MyStockModel> create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Application> applicationProvider) {  
    // Static entry point that wraps the given providers without calling them yet.
    return new MyStockModel_Factory(repositoryManagerProvider, applicationProvider);
  }
}
