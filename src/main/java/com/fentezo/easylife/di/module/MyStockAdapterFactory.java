/*
 * Builds the stock list's RecyclerView.Adapter on demand: get() takes a List of StockEntity from
 * the injected provider and passes it to MyStockModule.provideAdapter. The constructor and
 * create() only store dependencies, so no adapter exists until get() runs.
 */
package com.fentezo.easylife.di.module;

import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.model.entity.StockEntity;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyStockAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final MyStockModule module;

  private final Provider<List<StockEntity>> providerProvider;

  public MyStockAdapterFactory(MyStockModule module, Provider<List<StockEntity>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    // Each call re-reads the provider and asks the module again, so results are not cached; a null
    // adapter throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideAdapter(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.Adapter> create(MyStockModule module,
      Provider<List<StockEntity>> providerProvider) {
    return new MyStockAdapterFactory(module, providerProvider);
  }
}
