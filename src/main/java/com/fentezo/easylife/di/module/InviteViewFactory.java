/*
 * Supplies the invitation view by returning the view stored in InviteModule, checked for null.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.InvitationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteViewFactory implements Factory<InvitationContract.View> {
  private final InviteModule module;

  public InviteViewFactory(InviteModule module) {
    this.module = module;
  }

  @Override
  public InvitationContract.View get() {
    // A module constructed with a null view is accepted at construction time but fails only when
    // this get() runs, with a NullPointerException.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InvitationContract.View> create(InviteModule module) {
    return new InviteViewFactory(module);
  }
}
