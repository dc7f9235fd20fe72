/*
 * Builds the address-list RecyclerView adapter: get() pulls a List<AddrEntity> from the injected
 * provider and passes it to AddrModule.provideAdapter(), which wraps it in an AddrAdapter. Nothing
 * is cached, so each get() makes a new adapter.
 */
package com.fentezo.easylife.di.module;

import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.model.entity.AddrEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class AddrAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final AddrModule module;

  /**
   * Source of the adapter's list; it is queried once per provideAdapter() call.
   */
  private final Provider<List<AddrEntity>> provider;

  public AddrAdapterFactory(AddrModule module, Provider<List<AddrEntity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RecyclerView.Adapter get() {
    return provideAdapter();
  }

  public RecyclerView.Adapter provideAdapter() {
    // provider.get() runs before the module call; if the provider is an AddrListFactory, every
    // adapter receives its own fresh empty list.
    return Preconditions.checkNotNull(module.provideAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.Adapter> create(AddrModule module, Provider<List<AddrEntity>> provider) {
    return new AddrAdapterFactory(module, provider);
  }
}
