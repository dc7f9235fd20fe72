/*
 * Dagger factory that builds a ScanOffLineModel from two providers, the repository manager and the
 * Application.
 */
package com.fentezo.easylife.mvp.model;

import dagger.internal.Factory;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class ScanOffLineModel_Factory implements Factory<ScanOffLineModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Application> applicationProvider;

  public ScanOffLineModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Application> applicationProvider) {  
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ScanOffLineModel get() {
    // Each get() calls both providers and constructs a new ScanOffLineModel, which creates its own
    // Gson, and nothing is cached here.
    return new ScanOffLineModel(repositoryManagerProvider.get(), applicationProvider.get());
  }

  public static Factory<ScanOffLineModel> create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Application> applicationProvider) {  
    // Static entry point that wraps the given providers without calling them yet.
    return new ScanOffLineModel_Factory(repositoryManagerProvider, applicationProvider);
  }
}
