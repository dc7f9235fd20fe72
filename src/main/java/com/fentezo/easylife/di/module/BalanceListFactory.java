/*
 * Exposes BalanceModule.provideList() as a Dagger Factory of List<HistoryEntity>; since the module
 * allocates a new ArrayList on each call, two get() calls return two separate empty lists.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.model.entity.HistoryEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class BalanceListFactory implements Factory<List<HistoryEntity>> {
  private final BalanceModule module;

  public BalanceListFactory(BalanceModule module) {
    this.module = module;
  }

  @Override
  public List<HistoryEntity> get() {
    return provideList();
  }

  public List<HistoryEntity> provideList() {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<HistoryEntity>> create(BalanceModule module) {
    return new BalanceListFactory(module);
  }
}
