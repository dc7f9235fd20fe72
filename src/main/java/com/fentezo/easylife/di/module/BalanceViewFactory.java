/*
 * Wraps BalanceModule.getView() in a Dagger Factory of BankContract.View; get() defers to
 * provideView(), which re-reads the module each time and throws a NullPointerException with the
 * stated message when the view is null.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.BankContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BalanceViewFactory implements Factory<BankContract.View> {
  private final BalanceModule module;

  public BalanceViewFactory(BalanceModule module) {
    this.module = module;
  }

  @Override
  public BankContract.View get() {
    return provideView();
  }

  public BankContract.View provideView() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BankContract.View> create(BalanceModule module) {
    return new BalanceViewFactory(module);
  }
}
