/*
 * Supplies the account contract's model: get() obtains a MainModel from the injected provider and
 * returns it through MainModule.provideModel as AccountContract.Model. Nothing is created or
 * cached when the factory is built; create() is just a static shortcut for the constructor.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.AccountContract;
import com.fentezo.easylife.mvp.model.MainModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModelFactory implements Factory<AccountContract.Model> {
  private final MainModule module;

  private final Provider<MainModel> providerProvider;

  public MainModelFactory(MainModule module, Provider<MainModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AccountContract.Model get() {
    // Every call re-queries the provider; if the module hands back null, a NullPointerException
    // with this message is thrown.
    return Preconditions.checkNotNull(
        module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountContract.Model> create(MainModule module,
      Provider<MainModel> providerProvider) {
    return new MainModelFactory(module, providerProvider);
  }
}
