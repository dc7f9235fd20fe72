/*
 * Builds the news list's RecyclerView.Adapter on demand: get() takes a List of NewsEntity from the
 * injected provider and passes it to NewsModule.provideAdapter. The constructor and create() only
 * store the module and provider until get() is called.
 */
package com.fentezo.easylife.di.module;

import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.model.entity.NewsEntity;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsAdapterFactory implements Factory<RecyclerView.Adapter> {
  private final NewsModule module;

  private final Provider<List<NewsEntity>> providerProvider;

  public NewsAdapterFactory(NewsModule module, Provider<List<NewsEntity>> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public RecyclerView.Adapter get() {
    // The provider and module are consulted again on every call, so no adapter is cached; a null
    // return throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAdapter(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecyclerView.Adapter> create(NewsModule module,
      Provider<List<NewsEntity>> providerProvider) {
    return new NewsAdapterFactory(module, providerProvider);
  }
}
