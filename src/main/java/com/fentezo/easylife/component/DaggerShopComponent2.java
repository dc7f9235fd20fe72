/*
 * Assembles the mall shop graph once per component and injects it into two fragments and four
 * activities. initialize assigns providers in dependency order. AppComponent services go through
 * uncached adapters that re-query on every get(). The shop model, contract model, view, goods
 * list, adapter and presenter are DoubleCheck-cached. Every inject path takes the one cached
 * presenter, list screens also take the cached adapter, and the cart screen additionally reads two
 * values straight from the stored AppComponent. Builder must be given the MallShopModule and the
 * AppComponent before build() succeeds.
 */
package com.fentezo.easylife.component;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.base.BaseAppActivity_MembersInjector;
import com.fentezo.easylife.base.BaseAppFragment_MembersInjector;
import com.fentezo.easylife.base.BaseAppListActivity_MembersInjector;
import com.fentezo.easylife.base.BaseLazyListFragment_MembersInjector;
import com.fentezo.easylife.di.module.MallShopAdapterFactory;
import com.fentezo.easylife.di.module.MallShopListFactory;
import com.fentezo.easylife.di.module.MallShopModelFactory;
import com.fentezo.easylife.di.module.MallShopModule;
import com.fentezo.easylife.mvp.contract.MallContract;
import com.fentezo.easylife.mvp.model.MallShopModel;
import com.fentezo.easylife.mvp.model.entity.GoodsEntity;
import com.fentezo.easylife.mvp.presenter.MallShopPersenter;
import com.fentezo.easylife.mvp.presenter.MallShopPersenterFactory;
import com.fentezo.easylife.mvp.ui.activity.ShopCartActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopCartActivity_MembersInjector;
import com.fentezo.easylife.mvp.ui.activity.ShopDetailsActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopListActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopOrderActivity;
import com.fentezo.easylife.mvp.ui.fragment.ShopFragmnet;
import com.fentezo.easylife.mvp.ui.fragment.ShopStatusFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Cached values belong to this instance and are dropped with it; a new component from builder()
 * creates its own set.
 */
public final class DaggerShopComponent2 implements ShopComponent2 {
  private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<MallShopModel> shopModel;

  private Provider<MallContract.Model> shopContractModelProvider;

  private Provider<MallContract.View> shopViewProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<List<GoodsEntity>> goodsListProvider;

  private Provider<RecyclerView.Adapter> adapterProvider;

  private Provider<MallShopPersenter> presenterProvider;

  private AppComponent appComponent;

  private DaggerShopComponent2(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory keeps the provider objects it receives, so a provider must be assigned before any
   * line that passes it on; otherwise that factory would hold null. No factory runs until its
   * first get().
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Cached, so the contract-model factory always receives the same MallShopModel from this
    // provider.
    this.shopModel =
        DoubleCheck.provider(
            com.fentezo.easylife.mvp.model.MallShopModel_Factory.create(
                repositoryManagerProvider, applicationProvider));
    this.shopContractModelProvider =
        DoubleCheck.provider(
            MallShopModelFactory.create(builder.shopModule, shopModel));
    this.shopViewProvider =
        DoubleCheck.provider(
            com.fentezo.easylife.di.module.MallShopViewFactory.create(
                builder.shopModule));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Cached, so the adapter factory and the presenter factory are each given a provider that
    // returns one goods list.
    this.goodsListProvider =
        DoubleCheck.provider(
            MallShopListFactory.create(builder.shopModule));
    this.adapterProvider =
        DoubleCheck.provider(
            MallShopAdapterFactory.create(builder.shopModule, goodsListProvider));
    // Built once: if all six screens are injected through one component, the presenter factory
    // runs on the first injection and the other five get() calls return the stored object.
    this.presenterProvider =
        DoubleCheck.provider(
            MallShopPersenterFactory.create(
                shopContractModelProvider,
                shopViewProvider,
                errorHandlerProvider,
                appManagerProvider,
                applicationProvider,
                goodsListProvider,
                adapterProvider));
    // Kept because injectCartActivity reads extras() and rxErrorHandler() straight from the app component at
    // injection time, not through a provider.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ShopFragmnet fragment) {
    injectFragment(fragment);
  }

  @Override
  public void inject(ShopStatusFragment fragment) {
    injectStatusFragment(fragment);
  }

  @Override
  public void inject(ShopDetailsActivity activity) {
    injectDetailsActivity(activity);
  }

  @Override
  public void inject(ShopCartActivity activity) {
    injectCartActivity(activity);
  }

  @Override
  public void inject(ShopOrderActivity activity) {
    injectOrderActivity(activity);
  }

  @Override
  public void inject(ShopListActivity activity) {
    injectListActivity(activity);
  }

  /**
   * This fragment's base injector takes only a presenter, so the cached adapter is not requested
   * on this path.
   */
  private ShopFragmnet injectFragment(ShopFragmnet instance) {
    BaseAppFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * The lazy-list fragment gets the shared presenter and the cached adapter, the same adapter
   * object ShopListActivity receives from this component.
   */
  private ShopStatusFragment injectStatusFragment(ShopStatusFragment instance) {
    BaseLazyListFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    BaseLazyListFragment_MembersInjector.injectMAdapter(instance, adapterProvider.get());
    return instance;
  }

  /**
   * Receives only the presenter, the same object the other five inject paths get.
   */
  private ShopDetailsActivity injectDetailsActivity(ShopDetailsActivity instance) {
    BaseAppActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Besides the presenter, the cart screen gets two values read fresh from the app component on
   * each injection. rxErrorHandler() is the same call ErrorHandlerProvider makes for the presenter. A null from
   * either throws NullPointerException with the message below.
   */
  private ShopCartActivity injectCartActivity(ShopCartActivity instance) {
    BaseAppActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    ShopCartActivity_MembersInjector.injectCache(
        instance,
        Preconditions.checkNotNull(
            appComponent.extras(),
            "Cannot return null from a non-@Nullable component method"));
    ShopCartActivity_MembersInjector.injectErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Presenter only, like the details screen.
   */
  private ShopOrderActivity injectOrderActivity(ShopOrderActivity instance) {
    BaseAppActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * The list activity uses the app-list base injector and receives the shared presenter and cached
   * adapter. Fetching the presenter first builds the whole cached chain on a first injection, so a
   * failing AppComponent lookup throws here.
   */
  private ShopListActivity injectListActivity(ShopListActivity instance) {
    BaseAppListActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    BaseAppListActivity_MembersInjector.injectMAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MallShopModule shopModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so a builder with neither set names
     * MallShopModule. Each call yields a separate component with its own caches but the same
     * module and AppComponent.
     */
    public ShopComponent2 build() {
      if (shopModule == null) {
        throw new IllegalStateException(MallShopModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShopComponent2(this);
    }

    /**
     * Null throws NullPointerException immediately; a repeated call replaces the stored module.
     */
    public Builder mallShopModule(MallShopModule shopModule) {
      this.shopModule = Preconditions.checkNotNull(shopModule);
      return this;
    }

    /**
     * Records the AppComponent after a null check; the graph is wired only when build() runs.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each get() calls appComponent.repositoryManager() anew. A null result throws NullPointerException instead of
   * being injected.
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
   * As with the repository adapter, each get() asks the AppComponent again, and a null throws
   * NullPointerException when the value is first needed, not at build().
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
