/*
 * Supplies the stock view by returning the view stored in MyStockModule, checked for null.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.StockContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyStockViewFactory implements Factory<StockContract.View> {
  private final MyStockModule module;

  public MyStockViewFactory(MyStockModule module) {
    this.module = module;
  }

  @Override
  public StockContract.View get() {
    // A null view given to the module constructor is not rejected there; it fails here with a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StockContract.View> create(MyStockModule module) {
    return new MyStockViewFactory(module);
  }
}
