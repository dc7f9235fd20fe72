/*
 * Supplies four shop activities with a shared presenter and, depending on the screen, an adapter,
 * a cache, an error handler and an app manager. The Builder takes an AShopModule and an
 * AppComponent, and the constructor links providers once and keeps the AppComponent itself. The
 * model, view, package list, adapter and presenter are DoubleCheck-cached per component. Values
 * taken from AppComponent are fetched anew on each get() or injection. AShoppOneActivity and
 * AShoppTwoActivity get a presenter plus an adapter. AShopThreeActivity and AshopOneDetailActivity
 * take only the presenter from the graph and the rest straight from AppComponent.
 */
package com.fentezo.easylife.component;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.base.BaseAppActivity_MembersInjector;
import com.fentezo.easylife.base.BaseAppListActivity_MembersInjector;
import com.fentezo.easylife.di.module.AShopAdapterFactory;
import com.fentezo.easylife.di.module.AShopModule;
import com.fentezo.easylife.di.module.AShopViewFactory;
import com.fentezo.easylife.mvp.model.AShopModel;
import com.fentezo.easylife.mvp.model.AShopModel_Factory;
import com.fentezo.easylife.mvp.model.entity.AShopPackage;
import com.fentezo.easylife.mvp.presenter.AShopPersenter;
import com.fentezo.easylife.mvp.presenter.AShopPresenterFactory;
import com.fentezo.easylife.mvp.ui.activity.AShopThreeActivity;
import com.fentezo.easylife.mvp.ui.activity.AShopThreeActivity_MembersInjector;
import com.fentezo.easylife.mvp.ui.activity.AShoppOneActivity;
import com.fentezo.easylife.mvp.ui.activity.AShoppTwoActivity;
import com.fentezo.easylife.mvp.ui.activity.AShoppTwoActivity_MembersInjector;
import com.fentezo.easylife.mvp.ui.activity.AshopOneDetailActivity;
import com.fentezo.easylife.mvp.ui.activity.AshopOneDetailActivity_MembersInjector;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerShopComponent implements ShopComponent {
  /**
   * Kept after construction because several inject methods call extras(), rxErrorHandler() and
   * appManager() on it directly rather than through a provider.
   */
  private com.jess.arms.di.component.AppComponent appComponent;

  private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<AShopModel> shopModel;

  private Provider<com.fentezo.easylife.mvp.contract.AShopContract.Model> shopContractModel;

  private Provider<com.fentezo.easylife.mvp.contract.AShopContract.View> shopContractView;

  private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * A cached package list shared by the adapter factory and the presenter factory; both draw from
   * the one DoubleCheck instance.
   */
  private Provider<List<AShopPackage>> shopPackageListProvider;

  private Provider<RecyclerView.Adapter> shopAdapterProvider;

  private Provider<AShopPersenter> shopPresenterProvider;

  private DaggerShopComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because the factories keep the provider fields they receive. Each provider must
   * be assigned before its first use as an argument, and shopModel must exist before
   * shopContractModel is wired.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Not cached. Every get() calls appComponent.repositoryManager() again and throws NullPointerException with
    // the message below if it returns null.
    this.repositoryManagerProvider =
        new Provider<com.jess.arms.integration.IRepositoryManager>() {
          private final com.jess.arms.di.component.AppComponent appComponent = builder.appComponent;

          @Override
          public com.jess.arms.integration.IRepositoryManager get() {
            return Preconditions.checkNotNull(
                appComponent.repositoryManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.applicationProvider =
        new Provider<Application>() {
          private final com.jess.arms.di.component.AppComponent appComponent = builder.appComponent;

          @Override
          public Application get() {
            return Preconditions.checkNotNull(
                appComponent.application(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Lazy and cached: built from the repository manager and application on the first get(), then
    // reused.
    this.shopModel =
        DoubleCheck.provider(
            AShopModel_Factory.create(repositoryManagerProvider, applicationProvider));
    this.shopContractModel =
        DoubleCheck.provider(
            com.fentezo.easylife.di.module.AShopModelFactory.create(builder.shopModule, shopModel));
    // The View comes from the module alone and is cached, so its factory runs at most once per
    // component.
    this.shopContractView =
        DoubleCheck.provider(
            AShopViewFactory.create(builder.shopModule));
    this.errorHandlerProvider =
        new Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler>() {
          private final com.jess.arms.di.component.AppComponent appComponent = builder.appComponent;

          @Override
          public me.jessyan.rxerrorhandler.core.RxErrorHandler get() {
            return Preconditions.checkNotNull(
                appComponent.rxErrorHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.appManagerProvider =
        new Provider<com.jess.arms.integration.AppManager>() {
          private final com.jess.arms.di.component.AppComponent appComponent = builder.appComponent;

          @Override
          public com.jess.arms.integration.AppManager get() {
            return Preconditions.checkNotNull(
                appComponent.appManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.shopPackageListProvider =
        DoubleCheck.provider(com.fentezo.easylife.di.module.AShopPackageListFactory.create(builder.shopModule));
    // The adapter is built once from the module and the cached package list. AShoppOneActivity and
    // AShoppTwoActivity both receive this one adapter when injected by the same component.
    this.shopAdapterProvider =
        DoubleCheck.provider(
            AShopAdapterFactory.create(builder.shopModule, shopPackageListProvider));
    // One presenter per component. Every one of the four inject paths calls this provider and so
    // receives the same object.
    this.shopPresenterProvider =
        DoubleCheck.provider(
            AShopPresenterFactory.create(
                shopContractModel,
                shopContractView,
                errorHandlerProvider,
                appManagerProvider,
                applicationProvider,
                shopPackageListProvider,
                shopAdapterProvider));
    // Assigned last, but still inside the constructor, so it is set before any inject method can
    // run. The anonymous providers above hold their own copy taken from the builder.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(AShoppOneActivity activity) {
    injectAShoppOneActivity(activity);
  }

  @Override
  public void inject(AShoppTwoActivity activity) {
    injectAShoppTwoActivity(activity);
  }

  @Override
  public void inject(AShopThreeActivity activity) {
    injectAShopThreeActivity(activity);
  }

  @Override
  public void inject(AshopOneDetailActivity activity) {
    injectAshopOneDetailActivity(activity);
  }

  private AShoppOneActivity injectAShoppOneActivity(AShoppOneActivity instance) {
    // The presenter is set first, then the adapter. Both are cached, so injecting a second list
    // screen with this component reuses them.
    BaseAppListActivity_MembersInjector.injectMPresenter(instance, shopPresenterProvider.get());
    BaseAppListActivity_MembersInjector.injectMAdapter(instance, shopAdapterProvider.get());
    return instance;
  }

  /**
   * Gets the same presenter and adapter as AShoppOneActivity, plus a cache taken straight from
   * AppComponent.
   */
  private AShoppTwoActivity injectAShoppTwoActivity(AShoppTwoActivity instance) {
    BaseAppListActivity_MembersInjector.injectMPresenter(instance, shopPresenterProvider.get());
    BaseAppListActivity_MembersInjector.injectMAdapter(instance, shopAdapterProvider.get());
    // extras() is called on each injection. A null result throws NullPointerException after the
    // presenter and adapter have already been set.
    AShoppTwoActivity_MembersInjector.injectCache(
        instance, Preconditions.checkNotNull(appComponent.extras(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private AShopThreeActivity injectAShopThreeActivity(AShopThreeActivity instance) {
    // A non-list screen: only the presenter is set through the base injector, with no adapter.
    BaseAppActivity_MembersInjector.injectMPresenter(instance, shopPresenterProvider.get());
    // Not cached by this component; extras() is asked again for every AShopThreeActivity injected.
    AShopThreeActivity_MembersInjector.injectCache(
        instance, Preconditions.checkNotNull(appComponent.extras(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private AshopOneDetailActivity injectAshopOneDetailActivity(AshopOneDetailActivity instance) {
    // Sets four fields in order: presenter, error handler, cache, app manager. A null from any
    // AppComponent call throws and leaves the earlier fields set.
    BaseAppActivity_MembersInjector.injectMPresenter(instance, shopPresenterProvider.get());
    // Read directly from appComponent, not through errorHandlerProvider, so this path also queries
    // rxErrorHandler() anew on each injection.
    AshopOneDetailActivity_MembersInjector.injectErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    AshopOneDetailActivity_MembersInjector.injectCache(
        instance, Preconditions.checkNotNull(appComponent.extras(), "Cannot return null from a non-@Nullable component method"));
    // The app manager likewise comes straight from appManager(), the same method that
    // appManagerProvider calls for the presenter's factory.
    AshopOneDetailActivity_MembersInjector.injectAppManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AShopModule shopModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * Requires both inputs; a skipped setter fails here with an IllegalStateException naming the
     * missing class.
     */
    public ShopComponent build() {
      if (shopModule == null) {
        throw new IllegalStateException(AShopModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShopComponent(this);
    }

    public Builder shopModule(AShopModule shopModule) {
      // Null is rejected immediately, so the check in build() only catches a setter that was never
      // called.
      this.shopModule = Preconditions.checkNotNull(shopModule);
      return this;
    }

    /**
     * Only records the AppComponent. Both the providers and the stored appComponent field read it
     * during construction.
     */
    public Builder initialize(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
