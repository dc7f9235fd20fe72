/*
 * Supplies the order view by returning the view stored in OrderModule, checked for null.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.OrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderViewFactory implements Factory<OrderContract.View> {
  private final OrderModule module;

  public OrderViewFactory(OrderModule module) {
    this.module = module;
  }

  @Override
  public OrderContract.View get() {
    // A null view passed to the module constructor goes unchecked there and fails here with a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderContract.View> create(OrderModule module) {
    return new OrderViewFactory(module);
  }
}
