/*
 * Dagger factory that builds a MallShopModel from two providers, the repository manager and the
 * Application.
 */
package com.fentezo.easylife.mvp.model;

import dagger.internal.Factory;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class MallShopModel_Factory implements Factory<MallShopModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Application> applicationProvider;

  public MallShopModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Application> applicationProvider) {  
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MallShopModel get() {
    // Each get() calls both providers and constructs a new MallShopModel, and nothing is cached
    // here.
    return new MallShopModel(repositoryManagerProvider.get(), applicationProvider.get());
  }

  public static Factory<MallShopModel> create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Application> applicationProvider) {  
    // Static entry point that wraps the given providers without calling them yet.
    return new MallShopModel_Factory(repositoryManagerProvider, applicationProvider);
  }
}
