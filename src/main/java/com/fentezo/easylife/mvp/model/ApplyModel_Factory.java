/*
 * Dagger factory that creates a new ApplyModel from its repository manager and Application
 * providers whenever get() is called.
 */
package com.fentezo.easylife.mvp.model;

import dagger.internal.Factory;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class ApplyModel_Factory implements Factory<ApplyModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    private final Provider<Application> applicationProvider;

    public ApplyModel_Factory(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Application> applicationProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ApplyModel get() {
        // No caching: both providers are queried and a fresh model is built on each call.
        return new ApplyModel(repositoryManagerProvider.get(), applicationProvider.get());
    }

    public static Factory<ApplyModel> create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<Application> applicationProvider) {
        // Static helper equivalent to the constructor, taking the same two providers.
        return new ApplyModel_Factory(repositoryManagerProvider, applicationProvider);
    }
}
