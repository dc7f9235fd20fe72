/*
 * Supplies ScanOffLineModule.provideList() as a Dagger Factory of List<ShopEntity>; the factory
 * keeps no list, so each get() returns whatever the module yields on that call.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.model.entity.ShopEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ShopListFactory implements Factory<List<ShopEntity>> {
  private final ScanOffLineModule module;

  public ShopListFactory(ScanOffLineModule module) {
    this.module = module;
  }

  @Override
  public List<ShopEntity> get() {
    return provideList();
  }

  public List<ShopEntity> provideList() {
    // A null list triggers a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<ShopEntity>> create(ScanOffLineModule module) {
    return new ShopListFactory(module);
  }
}
