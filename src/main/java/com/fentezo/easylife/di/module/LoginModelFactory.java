/*
 * Dagger provider for RegisterContract.Model. get() takes a LoginModel from the provider, hands it
 * to module.provideModel and returns the result once it has passed a null check. Nothing is
 * cached, so any reuse of instances depends on the provider.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.RegisterContract;
import com.fentezo.easylife.mvp.model.LoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies RegisterContract.Model by passing the provider's LoginModel through the module, which
 * returns it unchanged. Every get() repeats both calls.
 */
public final class LoginModelFactory implements Factory<RegisterContract.Model> {
  private final LoginModule module;

  private final Provider<LoginModel> provider;

  public LoginModelFactory(LoginModule module, Provider<LoginModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RegisterContract.Model get() {
    // Delegates to provideModel, so both entry points run the same steps.
    return provideModel();
  }

  public RegisterContract.Model provideModel() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(module.provideModel(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory that returns a new instance, the same as calling the constructor.
   */
  public static Factory<RegisterContract.Model> create(LoginModule module,
      Provider<LoginModel> provider) {
    return new LoginModelFactory(module, provider);
  }
}
