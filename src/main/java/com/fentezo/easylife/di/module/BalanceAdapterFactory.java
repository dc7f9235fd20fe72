/*
 * Produces the balance screen's RecyclerView adapter by taking a List<HistoryEntity> from the
 * injected provider and handing it to BalanceModule.provideAdapter(), which wraps it in a
 * HistoryAdapter. No instance is cached, so every get() creates a new adapter.
 */
package com.fentezo.easylife.di.module;

import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.model.entity.HistoryEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class BalanceAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final BalanceModule module;

  /**
   * Asked for a list once per adapter built.
   */
  private final Provider<List<HistoryEntity>> provider;

  public BalanceAdapterFactory(BalanceModule module, Provider<List<HistoryEntity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RecyclerView.Adapter get() {
    return provideAdapter();
  }

  public RecyclerView.Adapter provideAdapter() {
    // With a BalanceListFactory as provider, each adapter starts from its own new empty list; a
    // null adapter from the module raises a NullPointerException.
    return Preconditions.checkNotNull(module.provideAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.Adapter> create(BalanceModule module,
      Provider<List<HistoryEntity>> provider) {
    return new BalanceAdapterFactory(module, provider);
  }
}
