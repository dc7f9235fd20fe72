/*
 * Adapts AShopModule.getView() to Dagger's Factory interface; get() delegates to provideView(),
 * which rejects a null view, and create() is the static entry point that builds the factory around
 * one module.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.AShopContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AShopContract.View from module.getView(). The module is asked again on every
 * get().
 */
public final class AShopViewFactory implements Factory<AShopContract.View> {
  private final AShopModule module;

  public AShopViewFactory(AShopModule module) {
    this.module = module;
  }

  @Override
  public AShopContract.View get() {
    return provideView();
  }

  public AShopContract.View provideView() {
    // If getView() yields null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AShopContract.View> create(AShopModule module) {
    return new AShopViewFactory(module);
  }
}
