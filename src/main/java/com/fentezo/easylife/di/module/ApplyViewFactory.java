/*
 * Supplies the YikeContract.View kept by ApplyModule via Dagger's Factory; each get() calls
 * provideView(), which asks the module again and throws a NullPointerException with the given
 * message if the view is null.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.YikeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplyViewFactory implements Factory<YikeContract.View> {
  private final ApplyModule module;

  public ApplyViewFactory(ApplyModule module) {
    this.module = module;
  }

  @Override
  public YikeContract.View get() {
    return provideView();
  }

  public YikeContract.View provideView() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<YikeContract.View> create(ApplyModule module) {
    return new ApplyViewFactory(module);
  }
}
