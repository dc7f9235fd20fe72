/*
 * Provides the NoticeContract.View held by HomeModule through Dagger's Factory; get() goes via
 * provideView(), which reads the module on every call and throws a NullPointerException with the
 * given message if the view is null.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.NoticeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeViewFactory implements Factory<NoticeContract.View> {
  private final HomeModule module;

  public HomeViewFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public NoticeContract.View get() {
    return provideView();
  }

  public NoticeContract.View provideView() {
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NoticeContract.View> create(HomeModule module) {
    return new HomeViewFactory(module);
  }
}
