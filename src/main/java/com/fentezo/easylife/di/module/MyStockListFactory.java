/*
 * Supplies the stock list by delegating each get() to MyStockModule.provideList and rejecting a
 * null result.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.model.entity.StockEntity;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyStockListFactory implements Factory<List<StockEntity>> {
  private final MyStockModule module;

  public MyStockListFactory(MyStockModule module) {
    this.module = module;
  }

  @Override
  public List<StockEntity> get() {
    // Since provideList creates a new ArrayList each time, each get() yields a separate empty
    // list, not one shared instance.
    return Preconditions.checkNotNull(
        module.provideList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<StockEntity>> create(MyStockModule module) {
    return new MyStockListFactory(module);
  }
}
