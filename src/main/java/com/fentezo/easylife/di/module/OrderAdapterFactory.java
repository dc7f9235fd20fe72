/*
 * Builds the order list's RecyclerView.Adapter on demand: get() takes a List of OrderEntity from
 * the injected provider and passes it to OrderModule.provideAdapter. The constructor and create()
 * simply keep the module and provider until get() is called.
 */
package com.fentezo.easylife.di.module;

import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.model.entity.OrderEntity;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final OrderModule module;

  private final Provider<List<OrderEntity>> providerProvider;

  public OrderAdapterFactory(OrderModule module, Provider<List<OrderEntity>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    // Each call asks the provider and module afresh, so nothing is cached and a new adapter may
    // result; a null adapter throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAdapter(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.Adapter> create(OrderModule module,
      Provider<List<OrderEntity>> providerProvider) {
    return new OrderAdapterFactory(module, providerProvider);
  }
}
