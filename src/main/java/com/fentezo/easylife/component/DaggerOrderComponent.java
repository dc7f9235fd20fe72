/*
 * Wires the dependencies for the order screens. A builder takes an OrderModule and an
 * AppComponent, and the constructor turns them into a chain of providers once. App-wide objects
 * (application, repository manager, error handler, app manager) are read through the AppComponent
 * on demand. The order model, contract model, view, list, adapter and presenter are each memoized
 * with DoubleCheck, so one component instance hands out a single copy of each. The inject methods
 * then copy the presenter, adapter and extras() cache into an OrderListFragment, or only the
 * presenter into an OrderDetatilActivity.
 */
package com.fentezo.easylife.component;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.base.BaseAppActivity_MembersInjector;
import com.fentezo.easylife.base.BaseLazyListFragment_MembersInjector;
import com.fentezo.easylife.di.module.OrderAdapterFactory;
import com.fentezo.easylife.di.module.OrderListFactory;
import com.fentezo.easylife.di.module.OrderModelFactory;
import com.fentezo.easylife.di.module.OrderModule;
import com.fentezo.easylife.di.module.OrderViewFactory;
import com.fentezo.easylife.mvp.contract.OrderContract;
import com.fentezo.easylife.mvp.model.OrderModel;
import com.fentezo.easylife.mvp.model.OrderModel_Factory;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.fentezo.easylife.mvp.presenter.OrderPersenter;
import com.fentezo.easylife.mvp.presenter.OrderPresenterFactory;
import com.fentezo.easylife.mvp.ui.activity.OrderDetatilActivity;
import com.fentezo.easylife.mvp.ui.fragment.OrderListFragment;
import com.fentezo.easylife.mvp.ui.fragment.OrderListFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Instances can only come from Builder.build(). Memoized objects live as long as the component
 * object does, so screens injected by the same instance share them.
 */
@SuppressWarnings("unchecked")
public final class DaggerOrderComponent implements OrderComponent {
  /**
   * Not memoized: each get() asks the AppComponent again through the nested passthrough class.
   */
  private Provider<Application> applicationProvider;

  /**
   * Memoized adapter built over orderListProvider, so it draws on the same list provider that the
   * presenter is given.
   */
  private Provider<RecyclerView.Adapter> adapterProvider;

  /**
   * Memoized, so the fragment and the detail activity receive one OrderPersenter per component
   * instance.
   */
  private Provider<OrderPersenter> presenterProvider;

  /**
   * Built once from the repository manager and application providers; only
   * orderContractModelProvider consumes it.
   */
  private Provider<OrderModel> orderModelProvider;

  private Provider<OrderContract.Model> orderContractModelProvider;

  /**
   * One memoized list, passed to both the adapter factory and the presenter factory.
   */
  private Provider<List<OrderEntity>> orderListProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<OrderContract.View> orderViewProvider;

  private Provider<IRepositoryManager> repositoryManagerProvider;

  private AppComponent appComponent;

  /**
   * All wiring happens here. Factories wrapped in DoubleCheck are not called until their first
   * get().
   */
  private DaggerOrderComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Typical use is builder().orderModule(module).initialize(appComponent).build(); the two setters
   * may come in either order, but both are required.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each field is passed on as a factory argument, so it must be assigned before
   * any line that reads it. Moving presenterProvider above adapterProvider, for example, would
   * hand its factory a null adapter provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // These two passthroughs come first because OrderModel_Factory needs both.
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

    // DoubleCheck.provider memoizes under a lock, so concurrent first calls still build just one
    // OrderModel.
    this.orderModelProvider =
        DoubleCheck.provider(
            OrderModel_Factory.create(repositoryManagerProvider, applicationProvider));

    // orderContractModelProvider supplies OrderContract.Model, built by OrderModelFactory
    // around the single OrderModel.
    this.orderContractModelProvider =
        DoubleCheck.provider(OrderModelFactory.create(builder.orderModule, orderModelProvider));

    // The view depends on the module alone and is memoized, so the presenter receives one view
    // object.
    this.orderViewProvider =
        DoubleCheck.provider(OrderViewFactory.create(builder.orderModule));

    // Like the application provider, this is not memoized, unlike the order-specific providers.
    this.errorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

    this.orderListProvider =
        DoubleCheck.provider(OrderListFactory.create(builder.orderModule));

    this.adapterProvider =
        DoubleCheck.provider(OrderAdapterFactory.create(builder.orderModule, orderListProvider));

    // Argument order must follow the parameter list of OrderPresenterFactory.create.
    this.presenterProvider =
        DoubleCheck.provider(
            OrderPresenterFactory.create(
                orderContractModelProvider,
                orderViewProvider,
                errorHandlerProvider,
                appManagerProvider,
                applicationProvider,
                orderListProvider,
                adapterProvider));

    // Only the inject methods read this field. They call extras() directly on it.
    this.appComponent = builder.appComponent;
  }

  /**
   * Delegates to injectFragment and discards the returned instance.
   */
  @Override
  public void inject(OrderListFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * The detail activity gets only the presenter, with no adapter or cache.
   */
  @Override
  public void inject(OrderDetatilActivity activity) {
    injectActivity(activity);
  }

  /**
   * Fields are set in this order. The presenter and adapter are the shared singletons. extras() is
   * fetched fresh on every injection, and a null result throws NullPointerException with the given
   * message.
   */
  private OrderListFragment injectFragment(OrderListFragment instance) {
    BaseLazyListFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    BaseLazyListFragment_MembersInjector.injectMAdapter(instance, adapterProvider.get());
    OrderListFragment_MembersInjector.injectCache(instance, Preconditions.checkNotNull(appComponent.extras(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * If this runs before any fragment injection, this get() creates the presenter; later callers on
   * the same component reuse it.
   */
  private OrderDetatilActivity injectActivity(OrderDetatilActivity instance) {
    BaseAppActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once with NullPointerException,
   * and calling a setter a second time replaces the earlier value.
   */
  public static final class Builder {
    private OrderModule orderModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked before the AppComponent, so when both are missing the message names
     * OrderModule.
     */
    public OrderComponent build() {
      if (orderModule == null) {
        throw new IllegalStateException(OrderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderComponent(this);
    }

    public Builder orderModule(OrderModule orderModule) {
      this.orderModule = Preconditions.checkNotNull(orderModule);
      return this;
    }

    /**
     * Despite the name, this only stores the AppComponent and wires nothing itself.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This passes appComponent.application() through on every get(). A null result throws instead of being
   * injected.
   */
  private static class com_jess_arms_di_component_AppComponent_application implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Not memoized: each get() calls appComponent.appManager() and rejects null.
   */
  private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its only consumer here is OrderModel_Factory.
   */
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Handed to the presenter factory; a null from rxErrorHandler() throws at the moment get() is
   * called.
   */
  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
