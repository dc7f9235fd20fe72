/*
 * Supplies the mall contract's model: get() takes a MallShopModel from the injected provider and
 * returns it through MallShopModule.provideModel as MallContract.Model. Construction only records
 * the module and provider.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.MallContract;
import com.fentezo.easylife.mvp.model.MallShopModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MallShopModelFactory implements Factory<MallContract.Model> {
  private final MallShopModule module;

  private final Provider<MallShopModel> providerProvider;

  public MallShopModelFactory(MallShopModule module, Provider<MallShopModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public MallContract.Model get() {
    // The provider decides whether the model is new or shared, because this factory keeps no
    // instance; a null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MallContract.Model> create(MallShopModule module,
      Provider<MallShopModel> providerProvider) {
    return new MallShopModelFactory(module, providerProvider);
  }
}
