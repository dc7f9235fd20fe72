/*
 * Builds the goods list's RecyclerView.Adapter on demand: get() takes a List of GoodsEntity from
 * the injected provider and passes it to MallShopModule.provideAdapter. The constructor and
 * create() just store the two dependencies, so work waits for get().
 */
package com.fentezo.easylife.di.module;

import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.model.entity.GoodsEntity;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MallShopAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final MallShopModule module;

  private final Provider<List<GoodsEntity>> providerProvider;

  public MallShopAdapterFactory(MallShopModule module, Provider<List<GoodsEntity>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    // Nothing is cached, so each call asks the provider and the module again and can return a
    // different adapter; a null result throws a NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideAdapter(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.Adapter> create(MallShopModule module,
      Provider<List<GoodsEntity>> providerProvider) {
    return new MallShopAdapterFactory(module, providerProvider);
  }
}
