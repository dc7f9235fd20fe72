/*
 * Dagger factory that builds a new MainModel on each get() call, supplying the repository manager
 * and Application from its providers.
 */
package com.fentezo.easylife.mvp.model;

import dagger.internal.Factory;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class MainModel_Factory implements Factory<MainModel> {

    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Application> applicationProvider;

    public MainModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public MainModel get() {
        // Both providers are queried on every call and a fresh model is returned; no instance is
        // retained here.
        return new MainModel(repositoryManagerProvider.get(), applicationProvider.get());
    }

    public static Factory<MainModel> create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Application> applicationProvider) {
        // Static shortcut that passes the two providers to the constructor.
        return new MainModel_Factory(repositoryManagerProvider, applicationProvider);
    }
}
