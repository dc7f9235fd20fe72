/*
 * Builds the invitation screens' dependencies on demand and injects them into a recommendation
 * activity and an invite-shop list activity. initialize links providers in dependency order:
 * AppComponent services are fetched again on every get() through uncached adapters, while the
 * contract model, view, list, adapter and presenter are DoubleCheck-cached for the component's
 * lifetime. The AppComponent is also kept in a field because the recommendation screen reads its
 * error handler directly at injection time. Both screens receive the one cached presenter, and
 * Builder requires the InviteModule and the AppComponent before a component exists.
 */
package com.fentezo.easylife.component;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.base.BaseAppActivity_MembersInjector;
import com.fentezo.easylife.base.BaseAppListActivity_MembersInjector;
import com.fentezo.easylife.di.module.InviteModelFactory;
import com.fentezo.easylife.di.module.InviteModule;
import com.fentezo.easylife.mvp.contract.InvitationContract;
import com.fentezo.easylife.mvp.model.MyInviteModel;
import com.fentezo.easylife.mvp.model.MyInviteModel_Factory;
import com.fentezo.easylife.mvp.model.entity.InvitationBean;
import com.fentezo.easylife.mvp.presenter.MyInvitePersenter;
import com.fentezo.easylife.mvp.presenter.MyInvitePersenterFactory;
import com.fentezo.easylife.mvp.ui.activity.MyInviteShopActivity;
import com.fentezo.easylife.mvp.ui.activity.MyRecommedActivity;
import com.fentezo.easylife.mvp.ui.activity.MyRecommedActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMyInviteComponent implements InviteComponent {
  private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<MyInviteModel> myInviteModelProvider;

  private Provider<InvitationContract.Model> myInviteContractModelProvider;

  private Provider<InvitationContract.View> myInviteViewProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<List<InvitationBean>> invitationListProvider;

  private Provider<RecyclerView.Adapter> adapterProvider;

  private Provider<MyInvitePersenter> presenterProvider;

  /**
   * Assigned at the end of initialize and read only by injectRecommedActivity, which cannot run
   * before the constructor returns, so it is never read as null.
   */
  private AppComponent appComponent;

  private DaggerMyInviteComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory keeps the providers it is given, so every provider must be assigned before the
   * line that passes it on; reordering would hand a later factory a null field value. No object is
   * created until a first get().
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Left uncached; its only consumer here is the contract-model factory, whose own DoubleCheck
    // wrapper keeps the single contract model used by the rest of the graph.
    this.myInviteModelProvider =
        MyInviteModel_Factory.create(repositoryManagerProvider, applicationProvider);
    this.myInviteContractModelProvider =
        DoubleCheck.provider(
            InviteModelFactory.create(builder.myInviteModule, myInviteModelProvider));
    this.myInviteViewProvider =
        DoubleCheck.provider(
            com.fentezo.easylife.di.module.InviteViewFactory.create(
                builder.myInviteModule));
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Cached, so the adapter factory and the presenter factory are given a provider that returns
    // one list object on every get().
    this.invitationListProvider =
        DoubleCheck.provider(
            com.fentezo.easylife.di.module.InviteListFactory.create(
                builder.myInviteModule));
    this.adapterProvider =
        DoubleCheck.provider(
            com.fentezo.easylife.di.module.InviteAdapterFactory.create(
                builder.myInviteModule, invitationListProvider));
    // Built on the first get() from the cached contract model, view, list and adapter; later get()
    // calls return that same presenter.
    this.presenterProvider =
        DoubleCheck.provider(
            MyInvitePersenterFactory.create(
                myInviteContractModelProvider,
                myInviteViewProvider,
                errorHandlerProvider,
                appManagerProvider,
                applicationProvider,
                invitationListProvider,
                adapterProvider));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(MyRecommedActivity activity) {
    injectRecommedActivity(activity);
  }

  @Override
  public void inject(MyInviteShopActivity activity) {
    injectInviteShopActivity(activity);
  }

  /**
   * Besides the presenter, this screen gets appComponent.rxErrorHandler() directly. It is the same call
   * ErrorHandlerProvider makes for the presenter. A null throws NullPointerException with the
   * message below.
   */
  private MyRecommedActivity injectRecommedActivity(MyRecommedActivity instance) {
    BaseAppActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    MyRecommedActivity_MembersInjector.injectRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gets the same presenter object as injectRecommedActivity does from this component, plus the
   * cached adapter whose provider the presenter factory also holds.
   */
  private MyInviteShopActivity injectInviteShopActivity(MyInviteShopActivity instance) {
    BaseAppListActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    BaseAppListActivity_MembersInjector.injectMAdapter(instance, adapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private InviteModule myInviteModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the AppComponent, so a builder with neither set reports the
     * InviteModule. Each call constructs a separate component with its own caches.
     */
    public InviteComponent build() {
      if (myInviteModule == null) {
        throw new IllegalStateException(InviteModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyInviteComponent(this);
    }

    /**
     * Null throws NullPointerException at once; calling it again replaces the stored module.
     */
    public Builder inviteModule(InviteModule myInviteModule) {
      this.myInviteModule = Preconditions.checkNotNull(myInviteModule);
      return this;
    }

    /**
     * Only records the AppComponent, rejecting null; wiring waits for build().
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Uncached: every get() calls appComponent.repositoryManager() again and throws
   * NullPointerException with the message below if it returns null.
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
   * Same pattern as the repository adapter: each get() asks the AppComponent anew, and a null
   * throws NullPointerException at first use, not at build().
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
