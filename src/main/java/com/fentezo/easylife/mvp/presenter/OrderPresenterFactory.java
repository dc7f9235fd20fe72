/*
 * Creates OrderPersenter objects for dependency injection. It stores providers for the order
 * contract's model and view, the error handler, AppManager, the Application, a list of OrderEntity
 * and a RecyclerView adapter. Every get runs createPresenter, which reads each provider once and
 * passes the results in constructor order. The static create is the same as calling the
 * constructor.
 */
package com.fentezo.easylife.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.OrderContract;
import com.fentezo.easylife.mvp.model.entity.OrderEntity;
import com.jess.arms.integration.AppManager;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Implements Dagger's Factory, whose get is the single method the graph uses to obtain a
 * presenter.
 */
public final class OrderPresenterFactory implements Factory<OrderPersenter> {
  private final Provider<OrderContract.Model> orderModelProvider;

  private final Provider<OrderContract.View> orderViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Provides the order list handed to the presenter ahead of the adapter.
   */
  private final Provider<List<OrderEntity>> ordersProvider;

  private final Provider<RecyclerView.Adapter> adapterProvider;

  public OrderPresenterFactory(
      Provider<OrderContract.Model> orderModelProvider,
      Provider<OrderContract.View> orderViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<List<OrderEntity>> ordersProvider,
      Provider<RecyclerView.Adapter> adapterProvider) {
    this.orderModelProvider = orderModelProvider;
    this.orderViewProvider = orderViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.ordersProvider = ordersProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public OrderPersenter get() {
    return createPresenter();
  }

  /**
   * Builds a new presenter on each call; providers are read top to bottom, and a null provider
   * surfaces here as a NullPointerException rather than at factory construction.
   */
  public OrderPersenter createPresenter() {
    return new OrderPersenter(
        orderModelProvider.get(),
        orderViewProvider.get(),
        errorHandlerProvider.get(),
        appManagerProvider.get(),
        applicationProvider.get(),
        ordersProvider.get(),
        adapterProvider.get());
  }

  public static Factory<OrderPersenter> create(
      Provider<OrderContract.Model> orderModelProvider,
      Provider<OrderContract.View> orderViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<List<OrderEntity>> ordersProvider,
      Provider<RecyclerView.Adapter> adapterProvider) {
    return new OrderPresenterFactory(
        orderModelProvider,
        orderViewProvider,
        errorHandlerProvider,
        appManagerProvider,
        applicationProvider,
        ordersProvider,
        adapterProvider);
  }
}
