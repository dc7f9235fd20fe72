/*
 * Builds ScanOffLinePersenter instances for dependency injection. Its providers supply the
 * shop-cart contract's model and view, the error handler, AppManager, the Application, a
 * ShopEntity list and a RecyclerView adapter. get delegates to createPresenter, which reads each
 * provider once in constructor order. The static create and the public constructor are equivalent,
 * and neither checks for null providers.
 */
package com.fentezo.easylife.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.ShopCartContract;
import com.fentezo.easylife.mvp.model.entity.ShopEntity;
import com.jess.arms.integration.AppManager;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Although the presenter's name differs, its model and view types come from ShopCartContract, so
 * the injected model and view must implement that contract.
 */
public final class ScanOffLinePresenterFactory implements Factory<ScanOffLinePersenter> {
  private final Provider<ShopCartContract.Model> shopModelProvider;

  private final Provider<ShopCartContract.View> shopViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Supplies the shop entries the presenter receives as its sixth argument, just before the
   * adapter.
   */
  private final Provider<List<ShopEntity>> shopsProvider;

  private final Provider<RecyclerView.Adapter> adapterProvider;

  public ScanOffLinePresenterFactory(
      Provider<ShopCartContract.Model> shopModelProvider,
      Provider<ShopCartContract.View> shopViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<List<ShopEntity>> shopsProvider,
      Provider<RecyclerView.Adapter> adapterProvider) {
    this.shopModelProvider = shopModelProvider;
    this.shopViewProvider = shopViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.shopsProvider = shopsProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ScanOffLinePersenter get() {
    return createPresenter();
  }

  /**
   * Every call constructs a fresh presenter and asks each provider once; reordering these
   * arguments would break the positional match with the presenter constructor.
   */
  public ScanOffLinePersenter createPresenter() {
    return new ScanOffLinePersenter(
        shopModelProvider.get(),
        shopViewProvider.get(),
        errorHandlerProvider.get(),
        appManagerProvider.get(),
        applicationProvider.get(),
        shopsProvider.get(),
        adapterProvider.get());
  }

  public static Factory<ScanOffLinePersenter> create(
      Provider<ShopCartContract.Model> shopModelProvider,
      Provider<ShopCartContract.View> shopViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<List<ShopEntity>> shopsProvider,
      Provider<RecyclerView.Adapter> adapterProvider) {
    return new ScanOffLinePresenterFactory(
        shopModelProvider,
        shopViewProvider,
        errorHandlerProvider,
        appManagerProvider,
        applicationProvider,
        shopsProvider,
        adapterProvider);
  }
}
