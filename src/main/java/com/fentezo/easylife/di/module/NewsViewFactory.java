/*
 * Supplies the news view by returning the view stored in NewsModule, checked for null.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.contract.NewsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsViewFactory implements Factory<NewsContract.View> {
  private final NewsModule module;

  public NewsViewFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public NewsContract.View get() {
    // A module built with a null view fails only at this point, with a NullPointerException.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsContract.View> create(NewsModule module) {
    return new NewsViewFactory(module);
  }
}
