/*
 * Supplies the news list by delegating each get() to NewsModule.provideList and rejecting a null
 * result.
 */
package com.fentezo.easylife.di.module;

import com.fentezo.easylife.mvp.model.entity.NewsEntity;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsListFactory implements Factory<List<NewsEntity>> {
  private final NewsModule module;

  public NewsListFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public List<NewsEntity> get() {
    // provideList creates a new ArrayList per call, so each get() returns its own empty list,
    // never a shared one.
    return Preconditions.checkNotNull(
        module.provideList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<NewsEntity>> create(NewsModule module) {
    return new NewsListFactory(module);
  }
}
