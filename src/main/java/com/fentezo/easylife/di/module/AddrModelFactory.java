/*
 * Dagger provider for AddressContract.Model. Each get() takes an AddrModel from the provider,
 * hands it to module.provideModel and returns the result after a null check. Nothing is cached, so
 * any reuse of instances depends on the provider.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.AddressContract;
import com.fentezo.easylife.mvp.model.AddrModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies AddressContract.Model by passing the provider's AddrModel through the module, which
 * returns it unchanged.
 */
public final class AddrModelFactory implements Factory<AddressContract.Model> {
  private final AddrModule module;

  private final Provider<AddrModel> provider;

  public AddrModelFactory(AddrModule module, Provider<AddrModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AddressContract.Model get() {
    // Delegates to provideModel, so both entry points run the same steps.
    return provideModel();
  }

  public AddressContract.Model provideModel() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideModel(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory that returns a new instance, the same as calling the constructor.
   */
  public static Factory<AddressContract.Model> create(AddrModule module, Provider<AddrModel> provider) {
    return new AddrModelFactory(module, provider);
  }
}
