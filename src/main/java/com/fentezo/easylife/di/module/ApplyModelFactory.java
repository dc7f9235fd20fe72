/*
 * Dagger provider for YikeContract.Model. Each get() takes an ApplyModel from the provider, hands
 * it to module.provideModel and returns the result after a null check. Nothing is cached here, so
 * any reuse of instances depends on the provider.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.YikeContract;
import com.fentezo.easylife.mvp.model.ApplyModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies YikeContract.Model by passing the provider's ApplyModel through the module, which
 * returns it unchanged.
 */
public final class ApplyModelFactory implements Factory<YikeContract.Model> {
  private final ApplyModule module;

  private final Provider<ApplyModel> provider;

  public ApplyModelFactory(ApplyModule module, Provider<ApplyModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public YikeContract.Model get() {
    // Delegates to provideModel, so both entry points run the same steps.
    return provideModel();
  }

  public YikeContract.Model provideModel() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideModel(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory that returns a new instance, the same as calling the constructor.
   */
  public static Factory<YikeContract.Model> create(ApplyModule module, Provider<ApplyModel> provider) {
    return new ApplyModelFactory(module, provider);
  }
}
