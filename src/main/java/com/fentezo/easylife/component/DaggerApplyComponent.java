/*
 * Supplies ApplyEasyActivity with its presenter. The Builder takes an ApplyModule and an
 * AppComponent, the constructor wires providers once, and inject pulls the presenter from them.
 * Providers backed by AppComponent re-query it on each get(). The model, contract model, view and
 * presenter are DoubleCheck-cached, so one component instance hands the same presenter to every
 * ApplyEasyActivity it injects.
 */
package com.fentezo.easylife.component;

import android.app.Application;

import com.fentezo.easylife.base.BaseAppActivity_MembersInjector;
import com.fentezo.easylife.di.module.ApplyModule;
import com.fentezo.easylife.di.module.ApplyViewFactory;
import com.fentezo.easylife.mvp.model.ApplyModel;
import com.fentezo.easylife.mvp.model.ApplyModel_Factory;
import com.fentezo.easylife.mvp.presenter.ApplyPersenter;
import com.fentezo.easylife.mvp.presenter.ApplyPresenterFactory;
import com.fentezo.easylife.mvp.ui.activity.ApplyEasyActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerApplyComponent implements ApplyComponent {
  private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ApplyModel> applyModelProvider;

  private Provider<com.fentezo.easylife.mvp.contract.YikeContract.Model> applyContractModel;

  private Provider<com.fentezo.easylife.mvp.contract.YikeContract.View> applyContractView;

  private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private Provider<ApplyPersenter> applyPresenterProvider;

  private DaggerApplyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before any factory that takes it, because the factories hold the
   * references passed in. Moving applyModelProvider above applicationProvider would pass null into
   * ApplyModel_Factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Not memoized: each get() calls appComponent.repositoryManager() again and throws NullPointerException on a
    // null result.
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
          // Captured from the builder during construction, and build() guarantees it is non-null.
          // The object returned by application() is still checked on each get().
          private final com.jess.arms.di.component.AppComponent appComponent = builder.appComponent;

          @Override
          public Application get() {
            return Preconditions.checkNotNull(
                appComponent.application(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The first get() builds the ApplyModel from the repository manager and application, and
    // DoubleCheck keeps returning that instance afterwards.
    this.applyModelProvider =
        DoubleCheck.provider(ApplyModel_Factory.create(repositoryManagerProvider, applicationProvider));
    this.applyContractModel =
        DoubleCheck.provider(
            com.fentezo.easylife.di.module.ApplyModelFactory.create(builder.applyModule, applyModelProvider));
    // The contract View comes only from the module. It is cached, so the presenter and any later
    // get() see one View object.
    this.applyContractView =
        DoubleCheck.provider(ApplyViewFactory.create(builder.applyModule));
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
    // Five providers feed the presenter, with no list or adapter. It is created lazily on the
    // first injection and reused after it.
    this.applyPresenterProvider =
        DoubleCheck.provider(
            ApplyPresenterFactory.create(
                applyContractModel,
                applyContractView,
                errorHandlerProvider,
                appManagerProvider,
                applicationProvider));
  }

  @Override
  public void inject(ApplyEasyActivity activity) {
    injectApplyEasyActivity(activity);
  }

  private ApplyEasyActivity injectApplyEasyActivity(ApplyEasyActivity instance) {
    // The first call here triggers the whole lazy chain behind the presenter. Later activities
    // injected by this component receive the same cached presenter.
    BaseAppActivity_MembersInjector.injectMPresenter(instance, applyPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ApplyModule applyModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException if either setter was skipped; the message carries the
     * missing type's canonical name.
     */
    public ApplyComponent build() {
      if (applyModule == null) {
        throw new IllegalStateException(ApplyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplyComponent(this);
    }

    public Builder applyModule(ApplyModule applyModule) {
      // A null module throws NullPointerException here, so the field stays null only if this
      // method is never called.
      this.applyModule = Preconditions.checkNotNull(applyModule);
      return this;
    }

    /**
     * Stores the AppComponent used by the four AppComponent-backed providers. Building happens in
     * build(), not here.
     */
    public Builder initialize(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
