/*
 * Produces AddrPersenter objects for dependency injection from seven providers: the address
 * contract's model and view, the error handler, AppManager, the Application, an address list and a
 * RecyclerView adapter. get hands the work to createPresenter, which reads every provider and
 * calls the presenter constructor. The static create only wraps the constructor, and no argument
 * is checked when the factory is built.
 */
package com.fentezo.easylife.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.mvp.contract.AddressContract;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.jess.arms.integration.AppManager;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger calls get whenever an AddrPersenter is injected, so each injection point receives a
 * presenter built at that moment.
 */
public final class AddrPresenterFactory implements Factory<AddrPersenter> {
  private final Provider<AddressContract.Model> addrModelProvider;

  private final Provider<AddressContract.View> addrViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Source of the address entries the presenter receives together with the adapter that follows.
   */
  private final Provider<List<AddrEntity>> addrsProvider;

  private final Provider<RecyclerView.Adapter> adapterProvider;

  public AddrPresenterFactory(
      Provider<AddressContract.Model> addrModelProvider,
      Provider<AddressContract.View> addrViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<List<AddrEntity>> addrsProvider,
      Provider<RecyclerView.Adapter> adapterProvider) {
    this.addrModelProvider = addrModelProvider;
    this.addrViewProvider = addrViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
    this.addrsProvider = addrsProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public AddrPersenter get() {
    return createPresenter();
  }

  /**
   * Arguments must stay in the presenter constructor's positional order; each provider is asked
   * once per call and a null provider throws here rather than in the constructor.
   */
  public AddrPersenter createPresenter() {
    return new AddrPersenter(
        addrModelProvider.get(),
        addrViewProvider.get(),
        errorHandlerProvider.get(),
        appManagerProvider.get(),
        applicationProvider.get(),
        addrsProvider.get(),
        adapterProvider.get());
  }

  public static Factory<AddrPersenter> create(
      Provider<AddressContract.Model> addrModelProvider,
      Provider<AddressContract.View> addrViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider,
      Provider<List<AddrEntity>> addrsProvider,
      Provider<RecyclerView.Adapter> adapterProvider) {
    return new AddrPresenterFactory(
        addrModelProvider,
        addrViewProvider,
        errorHandlerProvider,
        appManagerProvider,
        applicationProvider,
        addrsProvider,
        adapterProvider);
  }
}
