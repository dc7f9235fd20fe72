/*
 * Builds MessagePersenter instances from seven providers covering the model, view, error handler,
 * app manager, application, a news list and an adapter. Each get() passes through
 * createPresenter(), which reads every provider once and hands the values to the constructor.
 * Nothing besides the providers is stored.
 */
package com.fentezo.easylife.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.NewsContract;
import com.fentezo.easylife.mvp.model.entity.NewsEntity;
import com.jess.arms.integration.AppManager;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MessagePersenterFactory implements Factory<MessagePersenter> {
    private final Provider<NewsContract.Model> modelProvider;

    private final Provider<NewsContract.View> viewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<AppManager> appManagerProvider;

    private final Provider<Application> applicationProvider;

    /**
     * Supplies the news list, which is passed immediately before the adapter.
     */
    private final Provider<List<NewsEntity>> newsListProvider;

    private final Provider<RecyclerView.Adapter> adapterProvider;

    /**
     * Keeps the providers; resolution happens only in createPresenter().
     */
    public MessagePersenterFactory(Provider<NewsContract.Model> modelProvider, Provider<NewsContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider, Provider<List<NewsEntity>> newsListProvider, Provider<RecyclerView.Adapter> adapterProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.appManagerProvider = appManagerProvider;
        this.applicationProvider = applicationProvider;
        this.newsListProvider = newsListProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public MessagePersenter get() {
        // Creates a new MessagePersenter on every call; whether its dependencies repeat across
        // calls depends on provider scoping.
        return createPresenter();
    }

    public MessagePersenter createPresenter() {
        // The arguments are matched by position, so this sequence must follow the MessagePersenter
        // constructor.
        return new MessagePersenter(modelProvider.get(), viewProvider.get(), errorHandlerProvider.get(), appManagerProvider.get(), applicationProvider.get(), newsListProvider.get(), adapterProvider.get());
    }

    public static Factory<MessagePersenter> create(Provider<NewsContract.Model> modelProvider, Provider<NewsContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<AppManager> appManagerProvider, Provider<Application> applicationProvider, Provider<List<NewsEntity>> newsListProvider, Provider<RecyclerView.Adapter> adapterProvider) {
        // Gives the same factory the constructor would, through a static method.
        return new MessagePersenterFactory(modelProvider, viewProvider, errorHandlerProvider, appManagerProvider, applicationProvider, newsListProvider, adapterProvider);
    }
}
