/*
 * Dagger provider for BankContract.Model. get() takes a BalanceModel from the provider, hands it
 * to module.provideModel and returns the result once it has passed a null check. Nothing is
 * cached, so any reuse of instances depends on the provider.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.BankContract;
import com.fentezo.easylife.mvp.model.BalanceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies BankContract.Model by passing the provider's BalanceModel through the module, which
 * returns it unchanged. Every get() repeats both calls.
 */
public final class BalanceModelFactory implements Factory<BankContract.Model> {
  private final BalanceModule module;

  private final Provider<BalanceModel> provider;

  public BalanceModelFactory(BalanceModule module, Provider<BalanceModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BankContract.Model get() {
    // Delegates to provideModel, so both entry points run the same steps.
    return provideModel();
  }

  public BankContract.Model provideModel() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideModel(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory that returns a new instance, the same as calling the constructor.
   */
  public static Factory<BankContract.Model> create(BalanceModule module, Provider<BalanceModel> provider) {
    return new BalanceModelFactory(module, provider);
  }
}
