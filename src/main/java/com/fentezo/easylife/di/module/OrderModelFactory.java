/*
 * Supplies the order contract's model: get() takes an OrderModel from the injected provider and
 * returns it via OrderModule.provideModel as OrderContract.Model. Nothing but storing the module
 * and provider happens at construction.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.OrderContract;
import com.fentezo.easylife.mvp.model.OrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderModelFactory implements Factory<OrderContract.Model> {
  private final OrderModule module;

  private final Provider<OrderModel> providerProvider;

  public OrderModelFactory(OrderModule module, Provider<OrderModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public OrderContract.Model get() {
    // This factory keeps no instance, so sharing depends on the provider; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderContract.Model> create(OrderModule module,
      Provider<OrderModel> providerProvider) {
    return new OrderModelFactory(module, providerProvider);
  }
}
