/*
 * Dagger factory that builds a NewsModel from two providers, the repository manager and the
 * Application.
 */
package com.fentezo.easylife.mvp.model;

import dagger.internal.Factory;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class NewsModel_Factory implements Factory<NewsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Application> applicationProvider;

  public NewsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Application> applicationProvider) {  
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NewsModel get() {
    // Each get() calls both providers and constructs a new NewsModel, and nothing is cached here.
    return new NewsModel(repositoryManagerProvider.get(), applicationProvider.get());
  }

  public static Factory<NewsModel> create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Application> applicationProvider) {  
    // Static entry point that wraps the given providers without calling them yet.
    return new NewsModel_Factory(repositoryManagerProvider, applicationProvider);
  }
}
