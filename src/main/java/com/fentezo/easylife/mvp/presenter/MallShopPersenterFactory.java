/*
 * Supplies MallShopPersenter objects, drawing one value from each of seven providers per request.
 * get() and createPresenter() end in the same constructor call, and the static create() mirrors
 * the constructor. The goods list and adapter providers feed the two list-related constructor
 * arguments.
 */
package com.fentezo.easylife.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.MallContract;
import com.fentezo.easylife.mvp.model.entity.GoodsEntity;
import com.jess.arms.integration.AppManager;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MallShopPersenterFactory implements Factory<MallShopPersenter> {
    private final Provider<MallContract.Model> modelProvider;

    private final Provider<MallContract.View> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<AppManager> appManagerProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Provides the goods list, passed just before the adapter as the last two constructor
     * arguments.
     */
    private final Provider<List<GoodsEntity>> goodsListProvider;

    private final Provider<RecyclerView.Adapter> adapterProvider;

    /**
     * Holds the providers without resolving them.
     */
    public MallShopPersenterFactory(Provider<MallContract.Model> modelProvider, Provider<MallContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider, Provider<List<GoodsEntity>> goodsListProvider, Provider<RecyclerView.Adapter> adapterProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appManagerProvider = appManagerProvider;
        this.applicationProvider = applicationProvider;
        this.goodsListProvider = goodsListProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public MallShopPersenter get() {
        // A new MallShopPersenter per call, with dependencies that are new or shared depending on
        // how each provider is scoped.
        return createPresenter();
    }

    public MallShopPersenter createPresenter() {
        // Order matters: model, view, error handler, app manager, application, goods list,
        // adapter, as the MallShopPersenter constructor takes them.
        return new MallShopPersenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), appManagerProvider.get(), applicationProvider.get(), goodsListProvider.get(), adapterProvider.get());
    }

    public static Factory<MallShopPersenter> create(Provider<MallContract.Model> modelProvider, Provider<MallContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider, Provider<List<GoodsEntity>> goodsListProvider, Provider<RecyclerView.Adapter> adapterProvider) {
        // Static equivalent of the constructor.
        return new MallShopPersenterFactory(modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider, goodsListProvider, adapterProvider);
    }
}
