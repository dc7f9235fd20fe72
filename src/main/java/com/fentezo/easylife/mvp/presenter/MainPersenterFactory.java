/*
 * Creates MainPersenter instances from five providers for the model, view, error handler, app
 * manager and application. A request through get() reaches createPresenter(), which reads each
 * provider once and passes the values to the constructor. Apart from the providers, the factory
 * holds no state.
 */
package com.fentezo.easylife.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;

import com.fentezo.easylife.mvp.contract.AccountContract;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPersenterFactory implements Factory<MainPersenter> {
    private final Provider<AccountContract.Model> modelProvider;

    private final Provider<AccountContract.View> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<AppManager> appManagerProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Stores the providers; none of them is called until createPresenter() runs.
     */
    public MainPersenterFactory(Provider<AccountContract.Model> modelProvider, Provider<AccountContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appManagerProvider = appManagerProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public MainPersenter get() {
        // Returns a new MainPersenter each time; sharing of its dependencies is decided by the
        // providers' scoping.
        return createPresenter();
    }

    public MainPersenter createPresenter() {
        // Values are passed by position in the order the MainPersenter constructor declares them.
        return new MainPersenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), appManagerProvider.get(), applicationProvider.get());
    }

    public static Factory<MainPersenter> create(Provider<AccountContract.Model> modelProvider, Provider<AccountContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
        // Builds the same factory as the constructor, via a static call.
        return new MainPersenterFactory(modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
    }
}
