/*
 * Supplies the news contract's model: get() takes a NewsModel from the injected provider and
 * returns it through NewsModule.provideModel as NewsContract.Model. Construction only stores
 * dependencies.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.NewsContract;
import com.fentezo.easylife.mvp.model.NewsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsModelFactory implements Factory<NewsContract.Model> {
  private final NewsModule module;

  private final Provider<NewsModel> providerProvider;

  public NewsModelFactory(NewsModule module, Provider<NewsModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public NewsContract.Model get() {
    // Because this factory stores no instance, whether the model is shared is up to the provider;
    // a null result throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsContract.Model> create(NewsModule module,
      Provider<NewsModel> providerProvider) {
    return new NewsModelFactory(module, providerProvider);
  }
}
