/*
 * Dagger factory that builds a new BalanceModel on each get() call from a repository manager and
 * an Application supplied by providers.
 */
package com.fentezo.easylife.mvp.model;

import dagger.internal.Factory;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class BalanceModel_Factory implements Factory<BalanceModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Application> applicationProvider;

    public BalanceModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public BalanceModel get() {
        // Both providers are invoked every time and a fresh BalanceModel is returned; nothing is
        // held between calls.
        return new BalanceModel(repositoryManagerProvider.get(), applicationProvider.get());
    }

    public static Factory<BalanceModel> create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Application> applicationProvider) {
        // Static convenience that forwards the two providers to the constructor.
        return new BalanceModel_Factory(repositoryManagerProvider, applicationProvider);
    }
}
