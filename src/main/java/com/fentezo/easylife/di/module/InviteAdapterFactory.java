/*
 * Builds the invitation list's RecyclerView.Adapter on demand: get() takes a List of
 * InvitationBean from the injected provider and passes it to InviteModule.provideAdapter. The
 * constructor and create() only store the module and provider, so nothing is built until get()
 * runs.
 */
package com.fentezo.easylife.di.module;

import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.model.entity.InvitationBean;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InviteAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final InviteModule module;

  private final Provider<List<InvitationBean>> providerProvider;

  public InviteAdapterFactory(InviteModule module, Provider<List<InvitationBean>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    // The provider and the module are consulted afresh on every call, so each call may yield a new
    // adapter; a null return from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAdapter(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.Adapter> create(InviteModule module,
      Provider<List<InvitationBean>> providerProvider) {
    return new InviteAdapterFactory(module, providerProvider);
  }
}
