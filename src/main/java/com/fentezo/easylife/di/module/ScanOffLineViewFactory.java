/*
 * Binds ScanOffLineModule's view into Dagger as a Factory of ShopCartContract.View; create() and
 * the constructor only keep the module, and get() forwards to provideView().
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.ShopCartContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ShopCartContract.View from module.getView(). Nothing is cached, so each get() asks
 * the module again.
 */
public final class ScanOffLineViewFactory implements Factory<ShopCartContract.View> {
  private final ScanOffLineModule module;

  public ScanOffLineViewFactory(ScanOffLineModule module) {
    this.module = module;
  }

  @Override
  public ShopCartContract.View get() {
    return provideView();
  }

  public ShopCartContract.View provideView() {
    // A null view is rejected here: checkNotNull throws a NullPointerException with this message
    // rather than returning null to the caller.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShopCartContract.View> create(ScanOffLineModule module) {
    return new ScanOffLineViewFactory(module);
  }
}
