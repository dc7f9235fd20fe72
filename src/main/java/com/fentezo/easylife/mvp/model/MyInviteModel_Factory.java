/*
 * Dagger factory that builds a MyInviteModel from two providers, the repository manager and the
 * Application.
 */
package com.fentezo.easylife.mvp.model;

import dagger.internal.Factory;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class MyInviteModel_Factory implements Factory<MyInviteModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Application> applicationProvider;

  public MyInviteModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Application> applicationProvider) {  
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MyInviteModel get() {
    // Each get() calls both providers and constructs a new MyInviteModel, and nothing is cached
    // here.
    return new MyInviteModel(repositoryManagerProvider.get(), applicationProvider.get());
  }

  public static Factory<MyInviteModel> create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Application> applicationProvider) {  
    // Static entry point that wraps the given providers without calling them yet.
    return new MyInviteModel_Factory(repositoryManagerProvider, applicationProvider);
  }
}
