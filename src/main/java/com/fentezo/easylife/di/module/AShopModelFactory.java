/*
 * Dagger provider for AShopContract.Model. Each get() takes an AShopModel from the provider,
 * passes it to module.provideModel and returns the result after a null check. Nothing is cached
 * here, so any reuse of instances depends on the provider.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.AShopContract;
import com.fentezo.easylife.mvp.model.AShopModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AShopContract.Model by passing the provider's AShopModel through module.provideModel.
 * Every get() repeats both calls.
 */
public final class AShopModelFactory implements Factory<AShopContract.Model> {
  private final AShopModule module;

  private final Provider<AShopModel> provider;

  public AShopModelFactory(AShopModule module, Provider<AShopModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AShopContract.Model get() {
    // Delegates to provideModel, so both entry points run the same steps.
    return provideModel();
  }

  public AShopContract.Model provideModel() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideModel(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory that returns a new instance, the same as calling the constructor.
   */
  public static Factory<AShopContract.Model> create(AShopModule module, Provider<AShopModel> provider) {
    return new AShopModelFactory(module, provider);
  }
}
