/*
 * Dagger factory that produces a new AddrModel on every get(). It pulls the repository manager and
 * Application from its two providers at call time.
 */
package com.fentezo.easylife.mvp.model;

import dagger.internal.Factory;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class AddrModel_Factory implements Factory<AddrModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Application> applicationProvider;

    public AddrModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AddrModel get() {
        // Both providers are asked each time and a fresh AddrModel is returned; this class keeps
        // no instance.
        return new AddrModel(repositoryManagerProvider.get(), applicationProvider.get());
    }

    public static Factory<AddrModel> create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Application> applicationProvider) {
        // Static shortcut that just wraps the constructor with the same two providers.
        return new AddrModel_Factory(repositoryManagerProvider, applicationProvider);
    }
}
