/*
 * Dagger factory that returns a new LoginModel on each get(), built from the repository manager
 * and Application its providers supply.
 */
package com.fentezo.easylife.mvp.model;

import dagger.internal.Factory;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class LoginModel_Factory implements Factory<LoginModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Application> applicationProvider;

    public LoginModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public LoginModel get() {
        // Both providers are called each time and the new model is returned directly; this class
        // caches nothing.
        return new LoginModel(repositoryManagerProvider.get(), applicationProvider.get());
    }

    public static Factory<LoginModel> create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Application> applicationProvider) {
        // Static helper with the same effect as the constructor.
        return new LoginModel_Factory(repositoryManagerProvider, applicationProvider);
    }
}
