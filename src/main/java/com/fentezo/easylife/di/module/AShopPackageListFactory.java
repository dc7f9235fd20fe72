/*
 * Hands out the List<AShopPackage> that AShopModule.provideList() returns, as a Dagger Factory
 * that a component reads through get(); create() and the constructor only store the module.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.model.entity.AShopPackage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class AShopPackageListFactory implements Factory<List<AShopPackage>> {
  private final AShopModule module;

  public AShopPackageListFactory(AShopModule module) {
    this.module = module;
  }

  @Override
  public List<AShopPackage> get() {
    return provideList();
  }

  public List<AShopPackage> provideList() {
    // A null from the module fails here with a NullPointerException carrying this message, so
    // get() never returns null.
    return Preconditions.checkNotNull(module.provideList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<AShopPackage>> create(AShopModule module) {
    return new AShopPackageListFactory(module);
  }
}
