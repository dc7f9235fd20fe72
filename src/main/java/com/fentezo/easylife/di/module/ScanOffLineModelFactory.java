/*
 * Dagger provider for ShopCartContract.Model, built from a ScanOffLineModel. Each get() asks the
 * provider again and passes the model through module.provideModel, with a null check. Any reuse of
 * a single instance across calls depends on how the provider is scoped.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.ShopCartContract;
import com.fentezo.easylife.mvp.model.ScanOffLineModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies ShopCartContract.Model by handing the provider's ScanOffLineModel to
 * module.provideModel. No instance is kept between calls.
 */
public final class ScanOffLineModelFactory implements Factory<ShopCartContract.Model> {
  private final ScanOffLineModule module;

  private final Provider<ScanOffLineModel> provider;

  public ScanOffLineModelFactory(ScanOffLineModule module, Provider<ScanOffLineModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ShopCartContract.Model get() {
    // Delegates to provideModel, so both entry points run the same steps.
    return provideModel();
  }

  public ShopCartContract.Model provideModel() {
    // A null from the module fails here with NullPointerException, before it can reach an
    // injection site.
    return Preconditions.checkNotNull(module.provideModel(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory that returns a new instance, the same as calling the constructor. It lets
   * generated component code build the factory from the module and provider alone.
   */
  public static Factory<ShopCartContract.Model> create(ScanOffLineModule module,
      Provider<ScanOffLineModel> provider) {
    return new ScanOffLineModelFactory(module, provider);
  }
}
