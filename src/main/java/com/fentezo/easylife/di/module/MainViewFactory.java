/*
 * Supplies the account view by returning the view stored in MainModule and rejecting null.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.AccountContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainViewFactory implements Factory<AccountContract.View> {
  private final MainModule module;

  public MainViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public AccountContract.View get() {
    // A null view passed to the MainModule constructor is not caught there; it surfaces here as a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountContract.View> create(MainModule module) {
    return new MainViewFactory(module);
  }
}
