/*
 * Supplies the AddrEntity list from AddrModule.provideList() through Dagger's Factory; because the
 * module builds a new ArrayList per call, each get() returns a distinct empty list.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.model.entity.AddrEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class AddrListFactory implements Factory<List<AddrEntity>> {
  private final AddrModule module;

  public AddrListFactory(AddrModule module) {
    this.module = module;
  }

  @Override
  public List<AddrEntity> get() {
    return provideList();
  }

  public List<AddrEntity> provideList() {
    // A null result raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<AddrEntity>> create(AddrModule module) {
    return new AddrListFactory(module);
  }
}
