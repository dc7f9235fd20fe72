/*
 * Builds a RecyclerView adapter for ScanOffLineModule: get() takes a List<ShopEntity> from the
 * injected provider and passes it to the module's provideAdapter(). Because the factory stores no
 * adapter, every get() calls both the provider and the module again.
 */
package com.fentezo.easylife.di.module;

import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.model.entity.ShopEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ShopAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final ScanOffLineModule module;

  /**
   * Queried once per adapter request.
   */
  private final Provider<List<ShopEntity>> provider;

  public ShopAdapterFactory(ScanOffLineModule module, Provider<List<ShopEntity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RecyclerView.Adapter get() {
    return provideAdapter();
  }

  public RecyclerView.Adapter provideAdapter() {
    // A null adapter from the module raises a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(module.provideAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.Adapter> create(ScanOffLineModule module, Provider<List<ShopEntity>> provider) {
    return new ShopAdapterFactory(module, provider);
  }
}
