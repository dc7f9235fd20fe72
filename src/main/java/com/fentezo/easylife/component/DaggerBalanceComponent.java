/*
 * Builds the object graph for the balance, bank and payment screens on top of an AppComponent, and
 * injects six activity types from it. The Builder collects a BalanceModule and the AppComponent,
 * and build() checks both before the constructor runs initialize(), which wires the providers in
 * dependency order. Four bridge providers forward to app component methods on every call, and
 * every other binding is wrapped in DoubleCheck, giving one instance per component. All six inject
 * paths receive the same BalancePersenter, and MyHistoryActivity also receives an adapter built
 * over the same history list that is passed to the presenter factory.
 */
package com.fentezo.easylife.component;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.base.BaseAppActivity_MembersInjector;
import com.fentezo.easylife.base.BaseAppListActivity_MembersInjector;
import com.fentezo.easylife.di.module.BalanceAdapterFactory;
import com.fentezo.easylife.di.module.BalanceListFactory;
import com.fentezo.easylife.di.module.BalanceModule;
import com.fentezo.easylife.di.module.BalanceModelFactory;
import com.fentezo.easylife.di.module.BalanceViewFactory;
import com.fentezo.easylife.mvp.contract.BankContract;
import com.fentezo.easylife.mvp.model.BalanceModel;
import com.fentezo.easylife.mvp.model.BalanceModel_Factory;
import com.fentezo.easylife.mvp.model.entity.HistoryEntity;
import com.fentezo.easylife.mvp.presenter.BalancePersenter;
import com.fentezo.easylife.mvp.presenter.BalancePersenterFactory;
import com.fentezo.easylife.mvp.ui.activity.MyAddBankActivity;
import com.fentezo.easylife.mvp.ui.activity.MyBalanceActivity;
import com.fentezo.easylife.mvp.ui.activity.MyBalanceActivity_MembersInjector;
import com.fentezo.easylife.mvp.ui.activity.MyBankListActivity;
import com.fentezo.easylife.mvp.ui.activity.MyCashActivity;
import com.fentezo.easylife.mvp.ui.activity.MyCashActivity_MembersInjector;
import com.fentezo.easylife.mvp.ui.activity.MyHistoryActivity;
import com.fentezo.easylife.mvp.ui.activity.PayActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerBalanceComponent implements BalanceComponent {
  /**
   * Scoped: BalanceModel_Factory builds the model from the repository manager and application
   * bridges once, on the first get(), and every later get() returns that same object.
   */
  private Provider<BalanceModel> balanceModel;

  private Provider<BankContract.Model> bankContractModel;

  private Provider<BankContract.View> bankContractView;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * Passed to both BalanceAdapterFactory and BalancePersenterFactory, and scoped, so both
   * consumers receive the same List instance.
   */
  private Provider<List<HistoryEntity>> historyListProvider;

  private Provider<RecyclerView.Adapter> adapterProvider;

  private Provider<BalancePersenter> balancePersenterProvider;

  private Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;

  private Provider<Application> applicationProvider;

  private AppComponent appComponent;

  private DaggerBalanceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters, because each factory keeps the Provider objects it is given
   * at create time. If bankContractModel were assigned above balanceModel, BalanceModelFactory
   * would capture a field that is still null. Nothing is built here: scoped values are first
   * created on their first get(), which normally happens during the first inject call.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.balanceModel =
        DoubleCheck.provider(
            BalanceModel_Factory.create(repositoryManagerProvider, applicationProvider));

    this.bankContractModel =
        DoubleCheck.provider(BalanceModelFactory.create(builder.balanceModule, balanceModel));

    this.bankContractView =
        DoubleCheck.provider(BalanceViewFactory.create(builder.balanceModule));

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.historyListProvider =
        DoubleCheck.provider(BalanceListFactory.create(builder.balanceModule));

    this.adapterProvider =
        DoubleCheck.provider(BalanceAdapterFactory.create(builder.balanceModule, historyListProvider));

    // One presenter per component: the first get() builds it and caches it, and every inject
    // helper below then receives that same instance.
    this.balancePersenterProvider =
        DoubleCheck.provider(
            BalancePersenterFactory.create(
                bankContractModel,
                bankContractView,
                errorHandlerProvider,
                appManagerProvider,
                applicationProvider,
                historyListProvider,adapterProvider));

    // Kept for the inject methods below, which query extras() directly on each injection rather than
    // through a cached provider.
    this.appComponent = builder.appComponent;
  }


  @Override
  public void inject(MyBankListActivity activity) {
    injectMyBankListActivity(activity);
  }

  @Override
  public void inject(MyCashActivity activity) {
    injectMyCashActivity(activity);
  }

  @Override
  public void inject(MyHistoryActivity activity) {
    injectMyHistoryActivity(activity);
  }

  @Override
  public void inject(MyAddBankActivity activity) {
    injectMyAddBankActivity(activity);
  }

  @Override
  public void inject(MyBalanceActivity activity) {
    injectMyBalanceActivity(activity);
  }

  @Override
  public void inject(PayActivity activity) {
    injectPayActivity(activity);
  }

  /**
   * A second MyBankListActivity injected through the same component receives the very same
   * BalancePersenter, not a new one.
   */
  private MyBankListActivity injectMyBankListActivity(MyBankListActivity instance) {
    BaseAppActivity_MembersInjector.injectMPresenter(instance, balancePersenterProvider.get());
    return instance;
  }

  /**
   * Besides the shared presenter, each injection calls appComponent.extras() afresh. A null result
   * throws NullPointerException with the message below instead of injecting null.
   */
  private MyCashActivity injectMyCashActivity(MyCashActivity instance) {
    BaseAppActivity_MembersInjector.injectMPresenter(instance, balancePersenterProvider.get());
    MyCashActivity_MembersInjector.injectCache(
        instance, Preconditions.checkNotNull(appComponent.extras(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The only target here that also gets the adapter. Because historyListProvider is scoped, this
   * adapter wraps the same List object that was handed to the presenter factory.
   */
  private MyHistoryActivity injectMyHistoryActivity(MyHistoryActivity instance) {
    BaseAppListActivity_MembersInjector.injectMPresenter(instance, balancePersenterProvider.get());
    BaseAppListActivity_MembersInjector.injectMAdapter(instance, adapterProvider.get());
    return instance;
  }

  private MyAddBankActivity injectMyAddBankActivity(MyAddBankActivity instance) {
    BaseAppActivity_MembersInjector.injectMPresenter(instance, balancePersenterProvider.get());
    return instance;
  }

  /**
   * Same pattern as injectMyCashActivity: the shared presenter plus a fresh extras() lookup that
   * rejects null with NullPointerException.
   */
  private MyBalanceActivity injectMyBalanceActivity(MyBalanceActivity instance) {
    BaseAppActivity_MembersInjector.injectMPresenter(instance, balancePersenterProvider.get());
    MyBalanceActivity_MembersInjector.injectCache(
        instance, Preconditions.checkNotNull(appComponent.extras(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PayActivity injectPayActivity(PayActivity instance) {
    BaseAppActivity_MembersInjector.injectMPresenter(instance, balancePersenterProvider.get());
    return instance;
  }

  /**
   * Unscoped bridge to the app component: every get() calls repositoryManager() again and throws
   * NullPointerException if it returns null. The three bridges below follow the same rule.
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
   * Same per-call forwarding as RepositoryManagerProvider, here for application(). This one
   * provider feeds both BalanceModel_Factory and the presenter factory.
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
   * Both setters reject a null argument at once with NullPointerException. A value that was never
   * set is caught only later, by build().
   */
  public static final class Builder {
    private BalanceModule balanceModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the app component, so if neither was set, the message names
     * BalanceModule. Each call creates a new component with its own scoped instances, so two
     * build() calls yield two separate presenters.
     */
    public BalanceComponent build() {
      if (balanceModule == null) {
        throw new IllegalStateException(BalanceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBalanceComponent(this);
    }

    public Builder balanceModule(BalanceModule balanceModule) {
      this.balanceModule = Preconditions.checkNotNull(balanceModule);
      return this;
    }

    /**
     * Sets the AppComponent used by the bridges and by extras(). If it is never called, build()
     * throws IllegalStateException.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
