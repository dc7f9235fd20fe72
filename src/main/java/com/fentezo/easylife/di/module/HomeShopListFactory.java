/*
 * Exposes HomeModule.provideList() as a Dagger Factory of List<ShopEntity>; because the module
 * builds a new ArrayList per call, each get() returns a different empty list.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.model.entity.ShopEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class HomeShopListFactory implements Factory<List<ShopEntity>> {
  private final HomeModule module;

  public HomeShopListFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public List<ShopEntity> get() {
    return provideList();
  }

  public List<ShopEntity> provideList() {
    // A null list here causes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<ShopEntity>> create(HomeModule module) {
    return new HomeShopListFactory(module);
  }
}
