/*
 * Supplies the stock contract's model: get() obtains a MyStockModel from the injected provider and
 * returns it via MyStockModule.provideModel as StockContract.Model. Building the factory does no
 * work beyond storing the module and provider.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.StockContract;
import com.fentezo.easylife.mvp.model.MyStockModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyStockModelFactory implements Factory<StockContract.Model> {
  private final MyStockModule module;

  private final Provider<MyStockModel> providerProvider;

  public MyStockModelFactory(MyStockModule module, Provider<MyStockModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public StockContract.Model get() {
    // No instance is kept here, so each call reflects whatever the provider returns; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StockContract.Model> create(MyStockModule module,
      Provider<MyStockModel> providerProvider) {
    return new MyStockModelFactory(module, providerProvider);
  }
}
