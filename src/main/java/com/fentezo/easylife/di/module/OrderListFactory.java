/*
 * Supplies the order list by delegating each get() to OrderModule.provideList and rejecting a null
 * result.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.model.entity.OrderEntity;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderListFactory implements Factory<List<OrderEntity>> {
  private final OrderModule module;

  public OrderListFactory(OrderModule module) {
    this.module = module;
  }

  @Override
  public List<OrderEntity> get() {
    // provideList makes a new ArrayList per call, so each get() returns a distinct empty list, not
    // a shared one.
    return Preconditions.checkNotNull(
        module.provideList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<OrderEntity>> create(OrderModule module) {
    return new OrderListFactory(module);
  }
}
