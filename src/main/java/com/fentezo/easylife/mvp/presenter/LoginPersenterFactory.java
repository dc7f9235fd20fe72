/*
 * Produces LoginPersenter objects from five providers, which supply the model, view, error
 * handler, app manager and application. get() delegates to createPresenter(), which pulls one
 * value from each provider and calls the constructor. The factory has no other state.
 */
package com.fentezo.easylife.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;

import com.fentezo.easylife.mvp.contract.RegisterContract;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPersenterFactory implements Factory<LoginPersenter> {
    private final Provider<RegisterContract.Model> modelProvider;

    private final Provider<RegisterContract.View> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<AppManager> appManagerProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Keeps the providers unresolved until a presenter is asked for.
     */
    public LoginPersenterFactory(Provider<RegisterContract.Model> modelProvider, Provider<RegisterContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appManagerProvider = appManagerProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public LoginPersenter get() {
        // Always builds a new presenter; whether the dependencies are reused depends on the
        // providers.
        return createPresenter();
    }

    public LoginPersenter createPresenter() {
        // Argument order must match the LoginPersenter constructor, because values are matched by
        // position only.
        return new LoginPersenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), appManagerProvider.get(), applicationProvider.get());
    }

    public static Factory<LoginPersenter> create(Provider<RegisterContract.Model> modelProvider, Provider<RegisterContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider) {
        // Equivalent to the constructor, offered as a static method.
        return new LoginPersenterFactory(modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
    }
}
