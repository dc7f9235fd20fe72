/*
 * Wires the home screen graph from a HomeModule and an AppComponent, and injects the two home
 * fragments. The Builder checks both inputs before the constructor calls initialize(), which
 * assigns each provider before any later factory receives it. The model, contract model, view,
 * shop list, adapter and presenter are all scoped to the component, while four nested bridges
 * forward to the app component on every call. HomeListFragment also receives the adapter and the
 * extras() value.
 */
package com.fentezo.easylife.component;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.base.BaseAppFragment_MembersInjector;
import com.fentezo.easylife.base.BaseLazyListFragment_MembersInjector;
import com.fentezo.easylife.di.module.HomeAdapterFactory;
import com.fentezo.easylife.di.module.HomeModule;
import com.fentezo.easylife.di.module.HomeModelFactory;
import com.fentezo.easylife.di.module.HomeShopListFactory;
import com.fentezo.easylife.di.module.HomeViewFactory;
import com.fentezo.easylife.mvp.contract.NoticeContract;
import com.fentezo.easylife.mvp.model.HomeModel;
import com.fentezo.easylife.mvp.model.HomeModel_Factory;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;
import com.fentezo.easylife.mvp.presenter.HomePersenter;
import com.fentezo.easylife.mvp.presenter.HomePersenterFactory;
import com.fentezo.easylife.mvp.ui.fragment.HomeFragment;
import com.fentezo.easylife.mvp.ui.fragment.HomeListFragment;
import com.fentezo.easylife.mvp.ui.fragment.HomeListFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Graph for the two home fragments over an AppComponent. Scoped bindings live as long as this
 * instance. So HomeFragment and HomeListFragment injected through it share one HomePersenter, shop
 * list and adapter.
 */
public final class DaggerHomeComponent implements HomeComponent {
  /**
   * Scoped HomeModel, built once from the repository manager and application bridges on its first
   * get().
   */
  private Provider<HomeModel> homeModel;

  private Provider<NoticeContract.Model> noticeContractModel;

  private Provider<NoticeContract.View> noticeContractView;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Handed to both HomeAdapterFactory and HomePersenterFactory. Because it is scoped, both receive
   * one and the same List instance.
   */
  private Provider<List<ShopEntity>> shopListProvider;

  private Provider<RecyclerView.Adapter> adapterProvider;

  private Provider<HomePersenter> homePresenterProvider;

  private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private Provider<Application> applicationProvider;

  private AppComponent appComponent;

  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order is required because factories keep the Provider fields passed to them.
   * shopListProvider must exist before adapterProvider, and all seven inputs must exist before
   * homePresenterProvider, or a null provider would be captured. No object is created here: scoped
   * values appear on their first get().
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.homeModel =
        DoubleCheck.provider(HomeModel_Factory.create(repositoryManagerProvider, applicationProvider));

    this.noticeContractModel =
        DoubleCheck.provider(HomeModelFactory.create(builder.homeModule, homeModel));

    this.noticeContractView =
        DoubleCheck.provider(HomeViewFactory.create(builder.homeModule));

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.shopListProvider =
        DoubleCheck.provider(HomeShopListFactory.create(builder.homeModule));

    this.adapterProvider =
        DoubleCheck.provider(HomeAdapterFactory.create(builder.homeModule, shopListProvider));

    // The first get() constructs the presenter and caches it, and both inject helpers reuse it
    // afterwards.
    this.homePresenterProvider =
        DoubleCheck.provider(
            HomePersenterFactory.create(
                noticeContractModel,
                noticeContractView,
                errorHandlerProvider,
                appManagerProvider,
                applicationProvider,
                shopListProvider,adapterProvider));

    // Retained only for the extras() lookup in injectHomeListFragment.
    this.appComponent = builder.appComponent;
  }



  @Override
  public void inject(HomeListFragment fragment) {
    injectHomeListFragment(fragment);
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  /**
   * appComponent.extras() is asked afresh on every call. A null result throws NullPointerException
   * instead of injecting null.
   */
  private HomeListFragment injectHomeListFragment(HomeListFragment instance) {
    BaseLazyListFragment_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
    // This is the scoped adapter built over shopListProvider's list, so the fragment's adapter and
    // the presenter factory's list input refer to the same List.
    BaseLazyListFragment_MembersInjector.injectMAdapter(instance, adapterProvider.get());
    HomeListFragment_MembersInjector.injectCache(instance, Preconditions.checkNotNull(appComponent.extras(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * HomeFragment gets only the presenter, the same instance HomeListFragment receives from this
   * component.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseAppFragment_MembersInjector.injectMPresenter(instance, homePresenterProvider.get());
    return instance;
  }

  /**
   * Unscoped: each get() calls repositoryManager() again, and null throws NullPointerException.
   */
  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same per-call lookup as RepositoryManagerProvider, here for application(), with null rejected
   * with NullPointerException.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for rxErrorHandler(). There is no caching, so whatever the app component returns
   * at the moment of get() is used.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards appManager() in the same way, once per get().
   */
  private static class AppManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Both setters reject a null argument immediately. A value that was never set surfaces only as
   * IllegalStateException from build().
   */
  public static final  class Builder {
    private HomeModule homeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * HomeModule is checked first, so if both are missing the message names it. Each successful
     * call makes a fresh component with its own presenter, shop list and adapter.
     */
    public HomeComponent build() {
      if (homeModule == null) {
        throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    /**
     * Sets the AppComponent that the bridges and the extras() lookup will call.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
