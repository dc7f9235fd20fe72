/*
 * Dagger factory that builds an OrderModel from two providers, the repository manager and the
 * Application.
 */
package com.fentezo.easylife.mvp.model;

import dagger.internal.Factory;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class OrderModel_Factory implements Factory<OrderModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Application> applicationProvider;

  public OrderModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Application> applicationProvider) {  
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public OrderModel get() {
    // Each get() calls both providers and constructs a new OrderModel, and nothing is cached here.
    return new OrderModel(repositoryManagerProvider.get(), applicationProvider.get());
  }

  public static Factory<OrderModel> create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Application> applicationProvider) {  
    // Static entry point that wraps the given providers without calling them yet.
    return new OrderModel_Factory(repositoryManagerProvider, applicationProvider);
  }
}
