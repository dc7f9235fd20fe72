/*
 * Exposes the AddressContract.View stored in AddrModule as a Dagger Factory; get() goes through
 * provideView(), which rejects null with a NullPointerException, and the module is queried anew on
 * each call.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.AddressContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddrViewFactory implements Factory<AddressContract.View> {
  private final AddrModule module;

  public AddrViewFactory(AddrModule module) {
    this.module = module;
  }

  @Override
  public AddressContract.View get() {
    return provideView();
  }

  public AddressContract.View provideView() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddressContract.View> create(AddrModule module) {
    return new AddrViewFactory(module);
  }
}
