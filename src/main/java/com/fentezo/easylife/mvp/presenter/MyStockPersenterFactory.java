/*
 * Supplies MyStockPersenter instances by taking one value from each of seven providers per request
 * and passing them to the constructor. get() routes through createPresenter(), and create() is a
 * static counterpart of the constructor. A stock list and an adapter are the last two injected
 * values; the factory stores nothing else.
 */
package com.fentezo.easylife.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.StockContract;
import com.fentezo.easylife.mvp.model.entity.StockEntity;
import com.jess.arms.integration.AppManager;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyStockPersenterFactory implements Factory<MyStockPersenter> {
    private final Provider<StockContract.Model> modelProvider;

    private final Provider<StockContract.View> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<AppManager> appManagerProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Provides the StockEntity list, passed just before the adapter.
     */
    private final Provider<List<StockEntity>> stockListProvider;

    private final Provider<RecyclerView.Adapter> adapterProvider;

    /**
     * Nothing is resolved here; providers are read only when a presenter is built.
     */
    public MyStockPersenterFactory(Provider<StockContract.Model> modelProvider, Provider<StockContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider, Provider<List<StockEntity>> stockListProvider, Provider<RecyclerView.Adapter> adapterProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appManagerProvider = appManagerProvider;
        this.applicationProvider = applicationProvider;
        this.stockListProvider = stockListProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public MyStockPersenter get() {
        // Returns a new MyStockPersenter per call; whether the injected values are shared depends
        // on the providers.
        return createPresenter();
    }

    public MyStockPersenter createPresenter() {
        // Order must match the MyStockPersenter constructor, since arguments are matched by
        // position alone.
        return new MyStockPersenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), appManagerProvider.get(), applicationProvider.get(), stockListProvider.get(), adapterProvider.get());
    }

    public static Factory<MyStockPersenter> create(Provider<StockContract.Model> modelProvider, Provider<StockContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider, Provider<List<StockEntity>> stockListProvider, Provider<RecyclerView.Adapter> adapterProvider) {
        // Static way to obtain the same factory as the constructor.
        return new MyStockPersenterFactory(modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider, stockListProvider, adapterProvider);
    }
}
