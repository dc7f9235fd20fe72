/*
 * Builds AShopPersenter instances for dependency injection. It keeps one Provider for each
 * constructor argument. On every request it pulls a value from each provider and passes them in
 * the order of the presenter's constructor. The static create method and the public constructor
 * are two equivalent ways in, and neither checks its arguments, so a null provider only fails
 * later, when get is called.
 */
package com.fentezo.easylife.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.AShopContract;
import com.fentezo.easylife.mvp.model.entity.AShopPackage;
import com.jess.arms.integration.AppManager;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Implements Dagger's Factory contract: get is all the injection graph needs, and the other public
 * members only expose the same construction.
 */
public final class AShopPresenterFactory implements Factory<AShopPersenter> {
  private final Provider<AShopContract.Model> aShopModelProvider;

  private final Provider<AShopContract.View> aShopViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Supplies the package list given to the presenter as its sixth argument, just before the
   * adapter.
   */
  private final Provider<List<AShopPackage>> aShopPackagesProvider;

  private final Provider<RecyclerView.Adapter> adapterProvider;

  public AShopPresenterFactory(
      Provider<AShopContract.Model> aShopModelProvider,
      Provider<AShopContract.View> aShopViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<List<AShopPackage>> aShopPackagesProvider,
      Provider<RecyclerView.Adapter> adapterProvider) {
    this.aShopModelProvider = aShopModelProvider;
    this.aShopViewProvider = aShopViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.aShopPackagesProvider = aShopPackagesProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public AShopPersenter get() {
    return createPresenter();
  }

  /**
   * Each call invokes every provider's get once, top to bottom, and constructs a fresh presenter;
   * whether the injected parts are shared between calls depends on the providers' own scoping.
   */
  public AShopPersenter createPresenter() {
    return new AShopPersenter(
        aShopModelProvider.get(),
        aShopViewProvider.get(),
        errorHandlerProvider.get(),
        appManagerProvider.get(),
        applicationProvider.get(),
        aShopPackagesProvider.get(),
        adapterProvider.get());
  }

  public static Factory<AShopPersenter> create(
      Provider<AShopContract.Model> aShopModelProvider,
      Provider<AShopContract.View> aShopViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<List<AShopPackage>> aShopPackagesProvider,
      Provider<RecyclerView.Adapter> adapterProvider) {
    return new AShopPresenterFactory(
        aShopModelProvider,
        aShopViewProvider,
        errorHandlerProvider,
        appManagerProvider,
        applicationProvider,
        aShopPackagesProvider,
        adapterProvider);
  }
}
