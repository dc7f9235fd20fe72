/*
 * Supplies MyAddrActivity and MyAddAddrActivity with their presenter, and the list screen with an
 * adapter as well. A Builder collects an AddrModule and an AppComponent. The constructor then
 * links a graph of providers once, and each inject call pulls objects from that graph into the
 * activity's fields. Providers that reach into AppComponent ask it again on every get(). The
 * model, view, list, adapter and presenter providers are wrapped in DoubleCheck, so each of those
 * is created at most once per component instance and shared by every activity it injects.
 */
package com.fentezo.easylife.component;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.base.BaseAppActivity_MembersInjector;
import com.fentezo.easylife.base.BaseAppListActivity_MembersInjector;
import com.fentezo.easylife.di.module.AddrAdapterFactory;
import com.fentezo.easylife.di.module.AddrListFactory;
import com.fentezo.easylife.di.module.AddrModule;
import com.fentezo.easylife.di.module.AddrViewFactory;
import com.fentezo.easylife.mvp.model.AddrModel;
import com.fentezo.easylife.mvp.model.AddrModel_Factory;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.presenter.AddrPersenter;
import com.fentezo.easylife.mvp.presenter.AddrPresenterFactory;
import com.fentezo.easylife.mvp.ui.activity.MyAddAddrActivity;
import com.fentezo.easylife.mvp.ui.activity.MyAddrActivity;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerAddrComponent implements AddrComponent {
  private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<AddrModel> addrModelProvider;

  private Provider<com.fentezo.easylife.mvp.contract.AddressContract.Model> addrContractModel;

  private Provider<com.fentezo.easylife.mvp.contract.AddressContract.View> addrContractView;

  private Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> errorHandlerProvider;

  private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Cached. The same provider goes to both the adapter factory and the presenter factory, so any
   * get() through either yields the one list instance.
   */
  private Provider<List<AddrEntity>> addrListProvider;

  private Provider<RecyclerView.Adapter> addrAdapterProvider;

  private Provider<AddrPersenter> addrPresenterProvider;

  private DaggerAddrComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory keeps the provider references it is given at
   * call time. Every dependency must be assigned above the line that passes it on; moving
   * addrModelProvider above repositoryManagerProvider would hand its factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Uncached: appComponent.repositoryManager() runs on every get(), and a null result throws
    // NullPointerException.
    this.repositoryManagerProvider =
        new Provider<com.jess.arms.integration.IRepositoryManager>() {
          // Read from the builder when this provider is created. build() has already refused a
          // null AppComponent, so get() never dereferences null here.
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
    // DoubleCheck delays creation to the first get() and returns that same model on every later
    // call, so the repository manager and application are looked up only once for it.
    this.addrModelProvider =
        DoubleCheck.provider(AddrModel_Factory.create(repositoryManagerProvider, applicationProvider));
    // Built once, from the module and the cached AddrModel provider.
    this.addrContractModel =
        DoubleCheck.provider(com.fentezo.easylife.di.module.AddrModelFactory.create(builder.addrModule, addrModelProvider));
    this.addrContractView =
        DoubleCheck.provider(AddrViewFactory.create(builder.addrModule));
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
    this.addrListProvider = DoubleCheck.provider(AddrListFactory.create(builder.addrModule));
    this.addrAdapterProvider =
        DoubleCheck.provider(AddrAdapterFactory.create(builder.addrModule, addrListProvider));
    // Nothing runs until the first get(). After that, this one presenter is returned for every
    // inject call on this component.
    this.addrPresenterProvider =
        DoubleCheck.provider(
            AddrPresenterFactory.create(
                addrContractModel,
                addrContractView,
                errorHandlerProvider,
                appManagerProvider,
                applicationProvider,
                addrListProvider,
                addrAdapterProvider));
  }

  @Override
  public void inject(MyAddrActivity activity) {
    injectMyAddrActivity(activity);
  }

  @Override
  public void inject(MyAddAddrActivity activity) {
    injectMyAddAddrActivity(activity);
  }

  private MyAddrActivity injectMyAddrActivity(MyAddrActivity instance) {
    // The presenter is set before the adapter. Because both providers are cached, the adapter
    // placed here is the one the presenter's factory can obtain from addrAdapterProvider.
    BaseAppListActivity_MembersInjector.injectMPresenter(instance, addrPresenterProvider.get());
    BaseAppListActivity_MembersInjector.injectMAdapter(instance, addrAdapterProvider.get());
    return instance;
  }

  private MyAddAddrActivity injectMyAddAddrActivity(MyAddAddrActivity instance) {
    // Only the presenter is injected and this screen gets no adapter. When one component serves
    // both screens, they hold the same presenter.
    BaseAppActivity_MembersInjector.injectMPresenter(instance, addrPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AddrModule addrModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required. A missing module or AppComponent fails here with an
     * IllegalStateException naming its class, instead of later inside a provider.
     */
    public AddrComponent build() {
      if (addrModule == null) {
        throw new IllegalStateException(AddrModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddrComponent(this);
    }

    public Builder addrModule(AddrModule addrModule) {
      // Null is rejected at once with NullPointerException, so build() only sees null when this
      // setter was never called.
      this.addrModule = Preconditions.checkNotNull(addrModule);
      return this;
    }

    /**
     * Only stores the AppComponent that the AppComponent-backed providers will query; nothing is
     * built until build().
     */
    public Builder initialize(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
