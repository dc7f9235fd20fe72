/*
 * Builds the shop list's RecyclerView.Adapter on demand: get() takes a List of AShopPackage from
 * the injected provider and passes it to AShopModule.provideAdapter. The constructor and create()
 * only store the two dependencies, so all work is deferred until get() is called.
 */
package com.fentezo.easylife.di.module;

import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.model.entity.AShopPackage;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AShopAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final AShopModule module;

  private final Provider<List<AShopPackage>> providerProvider;

  public AShopAdapterFactory(AShopModule module, Provider<List<AShopPackage>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    // Each call asks the list provider and the module again, so nothing is cached here; if the
    // module returns null, this throws a NullPointerException carrying the message.
    return Preconditions.checkNotNull(
        module.provideAdapter(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.Adapter> create(AShopModule module,
      Provider<List<AShopPackage>> providerProvider) {
    return new AShopAdapterFactory(module, providerProvider);
  }
}
