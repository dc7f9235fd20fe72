/*
 * Dagger provider for NoticeContract.Model. Each get() takes a HomeModel from the provider, hands
 * it to module.provideModel and returns the result after a null check. Nothing is cached here, so
 * any reuse of instances depends on the provider.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.NoticeContract;
import com.fentezo.easylife.mvp.model.HomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies NoticeContract.Model by passing the provider's HomeModel through the module, which
 * returns it unchanged.
 */
public final class HomeModelFactory implements Factory<NoticeContract.Model> {
  private final HomeModule module;

  private final Provider<HomeModel> provider;

  public HomeModelFactory(HomeModule module, Provider<HomeModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public NoticeContract.Model get() {
    // Delegates to provideModel, so both entry points run the same steps.
    return provideModel();
  }

  public NoticeContract.Model provideModel() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideModel(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory that returns a new instance, the same as calling the constructor.
   */
  public static Factory<NoticeContract.Model> create(HomeModule module, Provider<HomeModel> provider) {
    return new HomeModelFactory(module, provider);
  }
}
