/*
 * Builds the main screen graph from a MainModule and an AppComponent, and injects both
 * MainActivity and LocationService. initialize() wires the bridges, the scoped MainModel, the
 * AccountContract model and view, and then the scoped MainPersenter, in the order the factories
 * need. Because the presenter provider is scoped, an activity and a service injected through one
 * component instance share the same MainPersenter. MainActivity also receives the app manager,
 * fetched straight from the stored AppComponent.
 */
package com.fentezo.easylife.component;

import android.app.Application;

import com.fentezo.easylife.app.service.LocationService;
import com.fentezo.easylife.app.service.LocationService_MembersInjector;
import com.fentezo.easylife.base.BaseAppActivity_MembersInjector;
import com.fentezo.easylife.di.module.MainModelFactory;
import com.fentezo.easylife.di.module.MainModule;
import com.fentezo.easylife.di.module.MainViewFactory;
import com.fentezo.easylife.mvp.contract.AccountContract;
import com.fentezo.easylife.mvp.model.MainModel;
import com.fentezo.easylife.mvp.model.MainModel_Factory;
import com.fentezo.easylife.mvp.presenter.MainPersenter;
import com.fentezo.easylife.mvp.presenter.MainPersenterFactory;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.fentezo.easylife.mvp.ui.activity.MainActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMainComponent implements MainComponent {
  /**
   * Scoped MainModel, built once from the repository manager and application bridges on its first
   * get().
   */
  private Provider<MainModel> mainModel;

  private Provider<AccountContract.Model> accountContractModel;

  private Provider<AccountContract.View> accountContractView;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private Provider<MainPersenter> mainPresenterProvider;

  private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private Provider<Application> applicationProvider;

  private AppComponent appComponent;

  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignment order is needed because factories keep the providers passed to them. mainModel
   * must be set before MainModelFactory receives it, and all five inputs must be set before the
   * presenter factory. Nothing is constructed until a first get().
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.mainModel =
        DoubleCheck.provider(MainModel_Factory.create(repositoryManagerProvider, applicationProvider));

    this.accountContractModel =
        DoubleCheck.provider(MainModelFactory.create(builder.mainModule, mainModel));

    this.accountContractView =
        DoubleCheck.provider(MainViewFactory.create(builder.mainModule));

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    // One MainPersenter per component: the first get() builds it, and both inject helpers reuse
    // it.
    this.mainPresenterProvider =
        DoubleCheck.provider(
            MainPersenterFactory.create(
                accountContractModel,
                accountContractView,
                errorHandlerProvider,
                appManagerProvider,
                applicationProvider));

    // Needed by injectMainActivity, which calls appManager() on it directly.
    this.appComponent = builder.appComponent;
  }



  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(LocationService service) {
    injectLocationService(service);
  }

  /**
   * appManager() is called directly on every injection rather than through appManagerProvider; both reach
   * the same app component method. A null result throws NullPointerException.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseAppActivity_MembersInjector.injectMPresenter(instance, mainPresenterProvider.get());
    MainActivity_MembersInjector.injectAppManager(instance, Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * LocationService receives only the presenter, through its own injectPresenter rather than the
   * base activity injector. It is the same instance that MainActivity gets from this component.
   */
  private LocationService injectLocationService(LocationService instance) {
    LocationService_MembersInjector.injectPresenter(instance, mainPresenterProvider.get());
    return instance;
  }

  /**
   * Unscoped bridge: each get() calls repositoryManager() again and rejects null with NullPointerException.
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
   * Same per-call forwarding as RepositoryManagerProvider, for application(), with null rejected
   * by NullPointerException.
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
   * Forwards rxErrorHandler() on each get(), with no caching.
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
   * Forwards appManager() on each get(). injectMainActivity reaches the same app component method
   * without going through this provider.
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
   * Setters throw NullPointerException on a null argument. A missing value is detected only by
   * build().
   */
  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * MainModule is checked first, then AppComponent. Each call creates a new component, so
     * activities and services share a presenter only if they are injected through the same
     * instance.
     */
    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    /**
     * Sets the AppComponent used by the bridges and by injectMainActivity's direct appManager()
     * call.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
