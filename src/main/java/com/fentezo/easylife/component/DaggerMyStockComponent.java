/*
 * Wires the stock screens' graph, a lazily loaded list fragment and a cash activity, and injects
 * it on request. initialize assigns providers in dependency order. AppComponent services are
 * reached through uncached adapters that re-query on each get(). The contract model, view, list,
 * adapter and presenter are DoubleCheck-cached, so each is created once per component on first
 * use. Both targets receive the same cached presenter, and Builder refuses to build without the
 * MyStockModule and the AppComponent.
 */
package com.fentezo.easylife.component;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.base.BaseAppActivity_MembersInjector;
import com.fentezo.easylife.base.BaseLazyListFragment_MembersInjector;
import com.fentezo.easylife.di.module.MyStockModule;
import com.fentezo.easylife.mvp.contract.StockContract;
import com.fentezo.easylife.mvp.model.MyStockModel;
import com.fentezo.easylife.mvp.model.MyStockModel_Factory;
import com.fentezo.easylife.mvp.model.entity.StockEntity;
import com.fentezo.easylife.mvp.presenter.MyStockPersenter;
import com.fentezo.easylife.mvp.ui.activity.MyCashStockActivity;
import com.fentezo.easylife.mvp.ui.fragment.MyStockStatusFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Cached values belong to this instance; building a new component starts again with none created.
 */
public final class DaggerMyStockComponent implements MyStockComponent {
  private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<MyStockModel> myStockModelProvider;

  private Provider<StockContract.Model> myStockContractModelProvider;

  private Provider<StockContract.View> myStockViewProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<List<StockEntity>> stockListProvider;

  private Provider<RecyclerView.Adapter> adapterProvider;

  private Provider<MyStockPersenter> presenterProvider;

  private DaggerMyStockComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A provider is captured by the factory it is passed to, so it must be assigned before that
   * factory is created, or the factory would hold null. All work is deferred to the first get().
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Not wrapped in DoubleCheck; its only consumer is the contract-model factory, whose
    // DoubleCheck keeps one contract model for the component.
    this.myStockModelProvider =
        MyStockModel_Factory.create(repositoryManagerProvider, applicationProvider);
    this.myStockContractModelProvider =
        DoubleCheck.provider(
            com.fentezo.easylife.di.module.MyStockModelFactory.create(
                builder.myStockModule, myStockModelProvider));
    this.myStockViewProvider =
        DoubleCheck.provider(com.fentezo.easylife.di.module.MyStockViewFactory.create(
            builder.myStockModule));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Cached, so the adapter factory and the presenter factory each hold a provider that returns
    // one list object.
    this.stockListProvider = DoubleCheck.provider(
        com.fentezo.easylife.di.module.MyStockListFactory.create(builder.myStockModule));
    this.adapterProvider =
        DoubleCheck.provider(
            com.fentezo.easylife.di.module.MyStockAdapterFactory.create(
                builder.myStockModule, stockListProvider));
    // The first get() builds the presenter from the cached pieces above and stores it; every later
    // injection reuses it.
    this.presenterProvider =
        DoubleCheck.provider(
            com.fentezo.easylife.mvp.presenter.MyStockPersenterFactory.create(
                myStockContractModelProvider,
                myStockViewProvider,
                errorHandlerProvider,
                appManagerProvider,
                applicationProvider,
                stockListProvider,
                adapterProvider));
  }

  @Override
  public void inject(MyStockStatusFragment fragment) {
    injectStatusFragment(fragment);
  }

  @Override
  public void inject(MyCashStockActivity activity) {
    injectCashActivity(activity);
  }

  /**
   * The fragment is filled through the lazy-list base injector with the presenter and the cached
   * adapter. Fetching the presenter first means a first injection builds the whole cached chain
   * here, so AppComponent null errors surface at this line.
   */
  private MyStockStatusFragment injectStatusFragment(MyStockStatusFragment instance) {
    BaseLazyListFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    BaseLazyListFragment_MembersInjector.injectMAdapter(instance, adapterProvider.get());
    return instance;
  }

  /**
   * Needs only the presenter; injecting the fragment and then this activity through one component
   * gives both the same MyStockPersenter.
   */
  private MyCashStockActivity injectCashActivity(MyCashStockActivity instance) {
    BaseAppActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MyStockModule myStockModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module before the AppComponent, so with neither set the message names
     * MyStockModule. Repeated calls produce independent components with separate caches.
     */
    public MyStockComponent build() {
      if (myStockModule == null) {
        throw new IllegalStateException(MyStockModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyStockComponent(this);
    }

    /**
     * A null throws NullPointerException immediately, so build() only fails for a setter never
     * called; a later call overwrites the module.
     */
    public Builder myStockModule(MyStockModule myStockModule) {
      this.myStockModule = Preconditions.checkNotNull(myStockModule);
      return this;
    }

    /**
     * Stores the AppComponent after a null check; nothing is wired until build().
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Not cached. Each get() calls appComponent.repositoryManager() anew and throws NullPointerException on a null
   * result.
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
   * Like the other adapters, each get() re-asks the AppComponent and converts a null into a
   * NullPointerException at first use rather than at build().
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
