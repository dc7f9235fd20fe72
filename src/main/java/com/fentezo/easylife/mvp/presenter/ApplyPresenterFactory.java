/*
 * Builds ApplyPersenter instances for dependency injection from five providers: a model and a view
 * typed by YikeContract, the error handler, the AppManager and the Application. Unlike the
 * list-backed factories, it passes no list or adapter. get delegates to createPresenter, and
 * create is a static shortcut for the constructor.
 */
package com.fentezo.easylife.mvp.presenter;

import dagger.internal.Factory;

import android.app.Application;

import com.fentezo.easylife.mvp.contract.YikeContract;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ApplyPresenterFactory implements Factory<ApplyPersenter> {
  private final Provider<YikeContract.Model> applyModelProvider;

  private final Provider<YikeContract.View> applyViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public ApplyPresenterFactory(
      Provider<YikeContract.Model> applyModelProvider,
      Provider<YikeContract.View> applyViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.applyModelProvider = applyModelProvider;
    this.applyViewProvider = applyViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ApplyPersenter get() {
    return createPresenter();
  }

  /**
   * Pulls one value from each provider per call, in the constructor's positional order, so every
   * get yields a new presenter instance.
   */
  public ApplyPersenter createPresenter() {
    return new ApplyPersenter(
        applyModelProvider.get(),
        applyViewProvider.get(),
        errorHandlerProvider.get(),
        appManagerProvider.get(),
        applicationProvider.get());
  }

  public static Factory<ApplyPersenter> create(
      Provider<YikeContract.Model> applyModelProvider,
      Provider<YikeContract.View> applyViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    // No argument checks happen here; a null provider shows up as a NullPointerException on the
    // first get.
    return new ApplyPresenterFactory(
        applyModelProvider, applyViewProvider, errorHandlerProvider, appManagerProvider, applicationProvider);
  }
}
