/*
 * Supplies the invitation list by delegating each get() to InviteModule.provideList and rejecting
 * a null result.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.model.entity.InvitationBean;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteListFactory implements Factory<List<InvitationBean>> {
  private final InviteModule module;

  public InviteListFactory(InviteModule module) {
    this.module = module;
  }

  @Override
  public List<InvitationBean> get() {
    // Because provideList creates a new ArrayList each time, every call hands back a separate
    // empty list, not a shared one.
    return Preconditions.checkNotNull(
        module.provideList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<InvitationBean>> create(InviteModule module) {
    return new InviteListFactory(module);
  }
}
