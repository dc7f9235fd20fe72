/*
 * Creates MyInvitePersenter objects from seven providers, one per constructor argument, including
 * an invitation list and an adapter. get() delegates to createPresenter(), which takes one value
 * from each provider and calls the constructor. The factory holds only the providers, so repeated
 * requests are independent of one another.
 */
package com.fentezo.easylife.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.InvitationContract;
import com.fentezo.easylife.mvp.model.entity.InvitationBean;
import com.jess.arms.integration.AppManager;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyInvitePersenterFactory implements Factory<MyInvitePersenter> {
    private final Provider<InvitationContract.Model> modelProvider;

    private final Provider<InvitationContract.View> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<AppManager> appManagerProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Provides the list of InvitationBean items, handed over just before the adapter.
     */
    private final Provider<List<InvitationBean>> inviteListProvider;

    private final Provider<RecyclerView.Adapter> adapterProvider;

    /**
     * Stores the providers without calling any of them.
     */
    public MyInvitePersenterFactory(Provider<InvitationContract.Model> modelProvider, Provider<InvitationContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider, Provider<List<InvitationBean>> inviteListProvider, Provider<RecyclerView.Adapter> adapterProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appManagerProvider = appManagerProvider;
        this.applicationProvider = applicationProvider;
        this.inviteListProvider = inviteListProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public MyInvitePersenter get() {
        // Builds a new MyInvitePersenter each time; dependency sharing depends on each provider's
        // scope.
        return createPresenter();
    }

    public MyInvitePersenter createPresenter() {
        // Positional call in constructor order: model, view, error handler, app manager,
        // application, invite list, adapter.
        return new MyInvitePersenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), appManagerProvider.get(), applicationProvider.get(), inviteListProvider.get(), adapterProvider.get());
    }

    public static Factory<MyInvitePersenter> create(Provider<InvitationContract.Model> modelProvider, Provider<InvitationContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider, Provider<List<InvitationBean>> inviteListProvider, Provider<RecyclerView.Adapter> adapterProvider) {
        // Same factory as the constructor produces, reachable statically.
        return new MyInvitePersenterFactory(modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider, inviteListProvider, adapterProvider);
    }
}
