/*
 * Builds the dependency graph for the offline-scan shop screens from a ScanOffLineModule and an
 * AppComponent, then injects three targets. initialize creates providers in dependency order.
 * App-wide objects are reached through passthroughs to the AppComponent. The ScanOffLineModel, the
 * ShopCartContract model and view, the ShopEntity list, the adapter and the ScanOffLinePersenter
 * are each memoized with DoubleCheck. All three inject methods share the one presenter held by a
 * component instance. ShopNiceFragment also gets the memoized adapter, an error handler and the
 * extras() cache, while GoodsListActivity also gets an error handler.
 */
package com.fentezo.easylife.component;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.base.BaseAppActivity_MembersInjector;
import com.fentezo.easylife.base.BaseAppFragment_MembersInjector;
import com.fentezo.easylife.di.module.ScanOffLineModule;
import com.fentezo.easylife.di.module.ScanOffLineModelFactory;
import com.fentezo.easylife.di.module.ScanOffLineViewFactory;
import com.fentezo.easylife.di.module.ShopAdapterFactory;
import com.fentezo.easylife.di.module.ShopListFactory;
import com.fentezo.easylife.mvp.contract.ShopCartContract;
import com.fentezo.easylife.mvp.model.ScanOffLineModel;
import com.fentezo.easylife.mvp.model.ScanOffLineModel_Factory;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;
import com.fentezo.easylife.mvp.presenter.ScanOffLinePersenter;
import com.fentezo.easylife.mvp.ui.activity.GoodsListActivity;
import com.fentezo.easylife.mvp.ui.activity.GoodsListActivity_MembersInjector;
import com.fentezo.easylife.mvp.ui.activity.ShopScanOffLineOrderActivity;
import com.fentezo.easylife.mvp.ui.fragment.ShopNiceFragment;
import com.fentezo.easylife.mvp.ui.fragment.ShopNiceFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Only Builder.build() creates instances. Memoized objects live as long as the component object
 * does, so a caller that wants a fresh presenter must build a new component.
 */
@SuppressWarnings("unchecked")
public final class DaggerShopScanComponent implements ShopScanComponent {
    /**
     * Calls appComponent.application() on each get(). It is passed to both the model factory and
     * the presenter factory.
     */
    private Provider<Application> applicationProvider;

    /**
     * Memoized adapter over shopListProvider; ShopNiceFragment receives this same object on every
     * injection.
     */
    private Provider<RecyclerView.Adapter> adapterProvider;

    /**
     * One ScanOffLinePersenter per component; every inject method reads it.
     */
    private Provider<ScanOffLinePersenter> presenterProvider;

    /**
     * Consumed only by shopContractModelProvider, never by the presenter factory directly.
     */
    private Provider<ScanOffLineModel> shopModelProvider;

    private Provider<ShopCartContract.Model> shopContractModelProvider;

    private Provider<ShopCartContract.View> shopViewProvider;

    /**
     * Shared memoized list; the adapter factory and the presenter factory both receive this
     * provider.
     */
    private Provider<List<ShopEntity>> shopListProvider;

    /**
     * Only the presenter factory reads this, because the inject methods call appComponent
     * directly.
     */
    private Provider<RxErrorHandler> errorHandlerProvider;

    private Provider<AppManager> appManagerProvider;

    private Provider<IRepositoryManager> repositoryManagerProvider;

    private AppComponent appComponent;

    /**
     * All wiring happens here. Factories behind DoubleCheck are not called until their first
     * get().
     */
    private DaggerShopScanComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Typical use is builder().scanOffLineModule(module).initialize(appComponent).build(); the
     * setters may come in any order, but both are required.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order of assignment matters: a provider field passed to a factory must already be set, or
     * that factory captures null. For example, the list must come before the adapter, and the
     * presenter must come last.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // These two come first because ScanOffLineModel_Factory takes both.
        this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(builder.appComponent);

        this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(builder.appComponent);

        this.shopModelProvider =
                DoubleCheck.provider(
                        ScanOffLineModel_Factory.create(repositoryManagerProvider, applicationProvider));

        // shopContractModelProvider supplies ShopCartContract.Model and is built by
        // ScanOffLineModelFactory from the module. The presenter itself comes from
        // mvp.presenter.ScanOffLinePresenterFactory below.
        this.shopContractModelProvider =
                DoubleCheck.provider(ScanOffLineModelFactory.create(builder.scanModule, shopModelProvider));

        // shopViewProvider supplies the ShopCartContract.View.
        this.shopViewProvider =
                DoubleCheck.provider(ScanOffLineViewFactory.create(builder.scanModule));

        this.errorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(builder.appComponent);

        this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(builder.appComponent);

        // Memoized so that the adapter and the presenter are given one list rather than two.
        this.shopListProvider =
                DoubleCheck.provider(ShopListFactory.create(builder.scanModule));

        // Depends on shopListProvider, which is why it is assigned after the list.
        this.adapterProvider =
                DoubleCheck.provider(ShopAdapterFactory.create(builder.scanModule, shopListProvider));

        // These arguments must stay in the parameter order of mvp.presenter.ScanOffLinePresenterFactory.create.
        this.presenterProvider =
                DoubleCheck.provider(
                        com.fentezo.easylife.mvp.presenter.ScanOffLinePresenterFactory.create(
                                shopContractModelProvider,
                                shopViewProvider,
                                errorHandlerProvider,
                                appManagerProvider,
                                applicationProvider,
                                shopListProvider,
                                adapterProvider));

        // Only the inject methods read this field, for rxErrorHandler() and extras().
        this.appComponent = builder.appComponent;
    }

    /**
     * Delegates to injectFragment and discards the returned instance.
     */
    @Override
    public void inject(ShopNiceFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * Sets the presenter and the error handler.
     */
    @Override
    public void inject(GoodsListActivity activity) {
        injectGoodsActivity(activity);
    }

    /**
     * The scan order activity receives only the presenter.
     */
    @Override
    public void inject(ShopScanOffLineOrderActivity activity) {
        injectScanActivity(activity);
    }

    /**
     * The error handler is read straight from appComponent.rxErrorHandler() rather than errorHandlerProvider.
     * Either way the call is made fresh each time. rxErrorHandler() and extras() throw NullPointerException with the
     * given message if they return null.
     */
    private ShopNiceFragment injectFragment(ShopNiceFragment instance) {
        BaseAppFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        ShopNiceFragment_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        ShopNiceFragment_MembersInjector.injectAdapter(instance, adapterProvider.get());
        ShopNiceFragment_MembersInjector.injectCache(instance, Preconditions.checkNotNull(appComponent.extras(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The presenter is set first, then the error handler from appComponent.rxErrorHandler(). If
     * that handler is null, the throw happens after the presenter has already been set.
     */
    private GoodsListActivity injectGoodsActivity(GoodsListActivity instance) {
        BaseAppActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        GoodsListActivity_MembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Because this uses the same presenterProvider, this activity and the other two targets get
     * one ScanOffLinePersenter from a single component.
     */
    private ShopScanOffLineOrderActivity injectScanActivity(ShopScanOffLineOrderActivity instance) {
        BaseAppActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Holds the two required inputs. Each setter rejects null immediately, and a repeated call
     * overwrites the earlier value.
     */
    public static final class Builder {
        private ScanOffLineModule scanModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * ScanOffLineModule is checked before AppComponent, so if neither was set the exception
         * names the module.
         */
        public ShopScanComponent build() {
            if (scanModule == null) {
                throw new IllegalStateException(ScanOffLineModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerShopScanComponent(this);
        }

        /**
         * Stored as scanModule, which every module-backed factory in initialize reads.
         */
        public Builder scanOffLineModule(ScanOffLineModule scanModule) {
            this.scanModule = Preconditions.checkNotNull(scanModule);
            return this;
        }

        /**
         * Despite its name, this only stores the AppComponent.
         */
        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * This returns appComponent.application() on every call. A null result throws instead of being injected.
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
     * Its only consumer here is ScanOffLineModel_Factory.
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
     * Only the presenter factory reaches this, through errorHandlerProvider; the inject methods
     * call rxErrorHandler() themselves instead.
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
