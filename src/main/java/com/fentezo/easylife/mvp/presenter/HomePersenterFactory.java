/*
 * Builds HomePersenter instances from seven providers, one for each constructor argument. Calling
 * get() goes through createPresenter(), which asks every provider for its current value and passes
 * the results straight to the constructor. The factory holds nothing but the providers, so it can
 * be asked for presenters repeatedly.
 */
package com.fentezo.easylife.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.NoticeContract;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;
import com.jess.arms.integration.AppManager;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePersenterFactory implements Factory<HomePersenter> {
    private final Provider<NoticeContract.Model> modelProvider;

    private final Provider<NoticeContract.View> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<AppManager> appManagerProvider;

    private final Provider<Application> applicationProvider;

    /**
     * The shop list and the adapter that follows are the last two constructor arguments, in that
     * order.
     */
    private final Provider<List<ShopEntity>> shopListProvider;

    private final Provider<RecyclerView.Adapter> adapterProvider;

    /**
     * No provider is called here; resolution is deferred to createPresenter().
     */
    public HomePersenterFactory(Provider<NoticeContract.Model> modelProvider, Provider<NoticeContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider, Provider<List<ShopEntity>> shopListProvider, Provider<RecyclerView.Adapter> adapterProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appManagerProvider = appManagerProvider;
        this.applicationProvider = applicationProvider;
        this.shopListProvider = shopListProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public HomePersenter get() {
        // A fresh HomePersenter per call; the dependencies it receives are new or shared according
        // to each provider's scoping.
        return createPresenter();
    }

    public HomePersenter createPresenter() {
        // Positional call: model, view, error handler, app manager, application, shop list,
        // adapter, matching the HomePersenter constructor order.
        return new HomePersenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), appManagerProvider.get(), applicationProvider.get(), shopListProvider.get(), adapterProvider.get());
    }

    /**
     * Static route to the same factory the constructor creates.
     */
    public static Factory<HomePersenter> create(Provider<NoticeContract.Model> modelProvider, Provider<NoticeContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider, Provider<List<ShopEntity>> shopListProvider, Provider<RecyclerView.Adapter> adapterProvider) {
        return new HomePersenterFactory(modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider, shopListProvider, adapterProvider);
    }
}
