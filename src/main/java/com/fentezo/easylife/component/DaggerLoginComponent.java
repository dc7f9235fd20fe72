/*
 * Builds the login screen graph from a LoginModule and an AppComponent, and injects LoginActivity
 * with a LoginPersenter. initialize() first assigns two bridges, then the scoped LoginModel and
 * the RegisterContract model and view, then the other two bridges and finally the presenter, so
 * each provider exists before a later factory receives it. No AppComponent field is kept: the four
 * bridges hold the only references, because the inject method never calls the app component
 * directly.
 */
package com.fentezo.easylife.component;

import android.app.Application;

import com.fentezo.easylife.base.BaseAppActivity_MembersInjector;
import com.fentezo.easylife.di.module.LoginModule;
import com.fentezo.easylife.di.module.LoginModelFactory;
import com.fentezo.easylife.di.module.LoginViewFactory;
import com.fentezo.easylife.mvp.contract.RegisterContract;
import com.fentezo.easylife.mvp.model.LoginModel;
import com.fentezo.easylife.mvp.model.LoginModel_Factory;
import com.fentezo.easylife.mvp.presenter.LoginPersenter;
import com.fentezo.easylife.mvp.presenter.LoginPersenterFactory;
import com.fentezo.easylife.mvp.ui.activity.LoginActivity;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Scoped LoginModel, built once from the repository manager and application bridges on its first
   * get().
   */
  private Provider<LoginModel> registerModel;

  private Provider<RegisterContract.Model> registerContractModel;

  private Provider<RegisterContract.View> registerContractView;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private Provider<LoginPersenter> registerPersenterProvider;

  private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private Provider<Application> applicationProvider;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory captures the providers it is given, so they must already be assigned. For
   * example, registerModel has to be set before LoginModelFactory.create receives it. Scoped
   * values are built lazily on their first get(), not here.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.registerModel =
        DoubleCheck.provider(
            LoginModel_Factory.create(repositoryManagerProvider, applicationProvider));

    this.registerContractModel =
        DoubleCheck.provider(LoginModelFactory.create(builder.loginModule, registerModel));

    this.registerContractView =
        DoubleCheck.provider(LoginViewFactory.create(builder.loginModule));

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    // The presenter takes five inputs, with no list or adapter. DoubleCheck makes it one instance
    // per component, created on the first get().
    this.registerPersenterProvider =
        DoubleCheck.provider(
            LoginPersenterFactory.create(
                registerContractModel,
                registerContractView,
                errorHandlerProvider,
                appManagerProvider,
                applicationProvider));
  }


  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  /**
   * Every LoginActivity injected through one component instance receives the same presenter,
   * because its provider is scoped.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseAppActivity_MembersInjector.injectMPresenter(instance, registerPersenterProvider.get());
    return instance;
  }

  /**
   * Unscoped bridge: every get() calls repositoryManager() on the app component again and throws
   * NullPointerException if it returns null.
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
   * Setters reject a null argument with NullPointerException. A value that was never set is
   * reported only by build(), with IllegalStateException.
   */
  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * LoginModule is checked before AppComponent. Each call yields a new component and therefore a
     * new scoped presenter.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    /**
     * Sets the AppComponent that all four bridges forward to. Omitting this call makes build()
     * throw.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
