/*
 * Dagger factory that creates a new HomeModel whenever get() is called, taking its dependencies
 * from two providers.
 */
package com.fentezo.easylife.mvp.model;

import dagger.internal.Factory;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class HomeModel_Factory implements Factory<HomeModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Application> applicationProvider;

    public HomeModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public HomeModel get() {
        // Both providers are asked on each call and no instance is kept, so each get() yields a
        // distinct model.
        return new HomeModel(repositoryManagerProvider.get(), applicationProvider.get());
    }

    public static Factory<HomeModel> create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Application> applicationProvider) {
        // Static shortcut producing the same factory as the constructor.
        return new HomeModel_Factory(repositoryManagerProvider, applicationProvider);
    }
}
