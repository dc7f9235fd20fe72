/*
 * Supplies BalancePersenter objects by holding seven providers and taking one value from each of
 * them whenever a presenter is requested. get() hands off to createPresenter(), which makes the
 * single constructor call. The static create() builds the same factory as the constructor. The
 * factory keeps no state beyond the providers.
 */
package com.fentezo.easylife.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.BankContract;
import com.fentezo.easylife.mvp.model.entity.HistoryEntity;
import com.jess.arms.integration.AppManager;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BalancePersenterFactory implements Factory<BalancePersenter> {
    private final Provider<BankContract.Model> modelProvider;

    private final Provider<BankContract.View> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<AppManager> appManagerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<List<HistoryEntity>> historyListProvider;

    private final Provider<RecyclerView.Adapter> adapterProvider;

    /**
     * Only stores the providers; nothing is resolved until get() runs.
     */
    public BalancePersenterFactory(Provider<BankContract.Model> modelProvider, Provider<BankContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider, Provider<List<HistoryEntity>> historyListProvider, Provider<RecyclerView.Adapter> adapterProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appManagerProvider = appManagerProvider;
        this.applicationProvider = applicationProvider;
        this.historyListProvider = historyListProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public BalancePersenter get() {
        // Each call creates a new BalancePersenter, and whether its dependencies are shared
        // between calls depends on how each provider is scoped.
        return createPresenter();
    }

    public BalancePersenter createPresenter() {
        // Arguments go by position, so this order must match the BalancePersenter constructor:
        // model, view, error handler, app manager, application, history list, adapter.
        return new BalancePersenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), appManagerProvider.get(), applicationProvider.get(), historyListProvider.get(), adapterProvider.get());
    }

    /**
     * Returns the same kind of factory the constructor builds, for callers that prefer a static
     * method.
     */
    public static Factory<BalancePersenter> create(Provider<BankContract.Model> modelProvider, Provider<BankContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider, Provider<List<HistoryEntity>> historyListProvider, Provider<RecyclerView.Adapter> adapterProvider) {
        return new BalancePersenterFactory(modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider, historyListProvider, adapterProvider);
    }
}
