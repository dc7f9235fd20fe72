/*
 * Dagger factory that builds a new AShopModel on each get() call. It draws the repository manager
 * and the Application from their providers at that moment, not when the factory is constructed.
 */
package com.fentezo.easylife.mvp.model;

import dagger.internal.Factory;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class AShopModel_Factory implements Factory<AShopModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Application> applicationProvider;

    public AShopModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AShopModel get() {
        // Each call invokes both providers and returns a fresh instance; nothing is cached in this
        // class.
        return new AShopModel(repositoryManagerProvider.get(), applicationProvider.get());
    }

    public static Factory<AShopModel> create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Application> applicationProvider) {
        // Static entry point with the same effect as calling the constructor with these two
        // providers.
        return new AShopModel_Factory(repositoryManagerProvider, applicationProvider);
    }
}
