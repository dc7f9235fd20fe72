/*
 * Supplies the mall view by returning the view stored in MallShopModule, checked for null.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.MallContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MallShopViewFactory implements Factory<MallContract.View> {
  private final MallShopModule module;

  public MallShopViewFactory(MallShopModule module) {
    this.module = module;
  }

  @Override
  public MallContract.View get() {
    // A module built with a null view only fails when this runs, throwing a NullPointerException.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MallContract.View> create(MallShopModule module) {
    return new MallShopViewFactory(module);
  }
}
