/*
 * Supplies the invitation contract's model: get() obtains a MyInviteModel from the injected
 * provider and passes it through InviteModule.provideModel, which exposes it as
 * InvitationContract.Model. The constructor and create() only record the module and provider.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.InvitationContract;
import com.fentezo.easylife.mvp.model.MyInviteModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InviteModelFactory implements Factory<InvitationContract.Model> {
  private final InviteModule module;

  private final Provider<MyInviteModel> providerProvider;

  public InviteModelFactory(InviteModule module, Provider<MyInviteModel> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public InvitationContract.Model get() {
    // Whether the model is fresh or shared depends entirely on the injected provider, since this
    // factory caches nothing; a null result throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideModel(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InvitationContract.Model> create(InviteModule module,
      Provider<MyInviteModel> providerProvider) {
    return new InviteModelFactory(module, providerProvider);
  }
}
