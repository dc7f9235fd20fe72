/*
 * Supplies the RegisterContract.View stored in LoginModule as a Dagger Factory; get() calls
 * provideView(), which re-reads the module each time and turns a null view into a
 * NullPointerException with the shown message.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.RegisterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginViewFactory implements Factory<RegisterContract.View> {
  private final LoginModule module;

  public LoginViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public RegisterContract.View get() {
    return provideView();
  }

  public RegisterContract.View provideView() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterContract.View> create(LoginModule module) {
    return new LoginViewFactory(module);
  }
}
