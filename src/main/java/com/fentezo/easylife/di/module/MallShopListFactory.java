/*
 * Supplies the goods list by delegating each get() to MallShopModule.provideList and rejecting a
 * null result.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.model.entity.GoodsEntity;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MallShopListFactory implements Factory<List<GoodsEntity>> {
  private final MallShopModule module;

  public MallShopListFactory(MallShopModule module) {
    this.module = module;
  }

  @Override
  public List<GoodsEntity> get() {
    // provideList makes a new ArrayList on each call, so each get() returns a distinct, empty list
    // instead of a shared one.
    return Preconditions.checkNotNull(
        module.provideList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<GoodsEntity>> create(MallShopModule module) {
    return new MallShopListFactory(module);
  }
}
