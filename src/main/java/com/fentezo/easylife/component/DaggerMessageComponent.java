/*
 * Builds the news screens' object graph lazily and writes its results into the two screen types
 * passed to inject. initialize links providers in dependency order. Framework services come from
 * the AppComponent through uncached adapter providers. The model, view, list, adapter and
 * presenter are wrapped in DoubleCheck, so each is created once per component, on its first get().
 * Both inject paths read the same cached presenter, and the only way to obtain a component is
 * Builder, which demands the NewsModule and the AppComponent.
 */
package com.fentezo.easylife.component;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.base.BaseAppActivity_MembersInjector;
import com.fentezo.easylife.base.BaseAppListActivity_MembersInjector;
import com.fentezo.easylife.di.module.NewsModule;
import com.fentezo.easylife.mvp.contract.NewsContract;
import com.fentezo.easylife.mvp.model.NewsModel;
import com.fentezo.easylife.mvp.model.NewsModel_Factory;
import com.fentezo.easylife.mvp.model.entity.NewsEntity;
import com.fentezo.easylife.mvp.presenter.MessagePersenter;
import com.fentezo.easylife.mvp.presenter.MessagePersenterFactory;
import com.fentezo.easylife.mvp.ui.activity.MyNewsActivity;
import com.fentezo.easylife.mvp.ui.activity.NewsDatailsActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Every cached value lives as long as this object; a second component from builder() builds its
 * own model, view, list, adapter and presenter.
 */
public final class DaggerMessageComponent implements NewsComponent {
  private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<NewsModel> messageModel;

  private Provider<NewsContract.Model> messageContractModelProvider;

  private Provider<NewsContract.View> messageViewProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<List<NewsEntity>> newsListProvider;

  private Provider<RecyclerView.Adapter> adapterProvider;

  private Provider<MessagePersenter> presenterProvider;

  private DaggerMessageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory keeps the provider objects handed to it, so a provider must be assigned before it
   * is passed on; moving the newsListProvider assignment below adapterProvider would give the
   * adapter factory a null. Nothing is created here, since DoubleCheck defers every factory call
   * until the first get().
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.messageModel =
        DoubleCheck.provider(
            NewsModel_Factory.create(repositoryManagerProvider, applicationProvider));
    this.messageContractModelProvider =
        DoubleCheck.provider(
            com.fentezo.easylife.di.module.NewsModelFactory.create(
                builder.messageModule, messageModel));
    this.messageViewProvider =
        DoubleCheck.provider(
            com.fentezo.easylife.di.module.NewsViewFactory.create(builder.messageModule));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Cached, so every get() on it, whether made for the adapter factory or the presenter factory,
    // returns one list object.
    this.newsListProvider =
        DoubleCheck.provider(
            com.fentezo.easylife.di.module.NewsListFactory.create(builder.messageModule));
    this.adapterProvider =
        DoubleCheck.provider(
            com.fentezo.easylife.di.module.NewsAdapterFactory.create(
                builder.messageModule, newsListProvider));
    // The first get() builds the presenter from the cached model, view, list and adapter and fixes
    // them for this component's lifetime.
    this.presenterProvider =
        DoubleCheck.provider(
            MessagePersenterFactory.create(
                messageContractModelProvider,
                messageViewProvider,
                errorHandlerProvider,
                appManagerProvider,
                applicationProvider,
                newsListProvider,
                adapterProvider));
  }

  @Override
  public void inject(MyNewsActivity activity) {
    injectNewsActivity(activity);
  }

  @Override
  public void inject(NewsDatailsActivity activity) {
    injectDetailsActivity(activity);
  }

  /**
   * Fetching the presenter first means that on a first injection the whole cached chain is built
   * here, so a failing AppComponent lookup throws at this line rather than in initialize.
   */
  private MyNewsActivity injectNewsActivity(MyNewsActivity instance) {
    BaseAppListActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    BaseAppListActivity_MembersInjector.injectMAdapter(instance, adapterProvider.get());
    return instance;
  }

  /**
   * Because the presenter is cached, injecting a MyNewsActivity and then a NewsDatailsActivity
   * through one component hands both the same MessagePersenter object.
   */
  private NewsDatailsActivity injectDetailsActivity(NewsDatailsActivity instance) {
    BaseAppActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private NewsModule messageModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so a builder missing both values reports the NewsModule.
     * Calling build() twice gives two independent components with separate caches that share the
     * module and AppComponent objects.
     */
    public NewsComponent build() {
      if (messageModule == null) {
        throw new IllegalStateException(NewsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageComponent(this);
    }

    /**
     * A null throws NullPointerException at once, so build() fails only for a setter never called;
     * a second call replaces the earlier module.
     */
    public Builder newsModule(NewsModule messageModule) {
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }

    /**
     * Only stores the AppComponent, rejecting null; no wiring happens until build().
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Not cached. Each get() calls appComponent.repositoryManager() again and throws NullPointerException if it
   * returns null.
   */
  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like the two adapters below, each get() asks the AppComponent again and turns a null into a
   * NullPointerException where the value is first needed, not at build().
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
