/*
 * Dagger members injector for BaseAppActivity's presenter. create only wraps the provider, so no
 * presenter is built until injectMembers runs. injectMembers then fetches one from the provider
 * and stores it through injectMPresenter, which writes the field directly.
 */
package com.fentezo.easylife.base;

import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAppActivity_MembersInjector<P extends IPresenter> implements MembersInjector<BaseAppActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseAppActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseAppActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseAppActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseAppActivity<P> instance) {
    // get() runs on every injection, so whether activities share a presenter depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(BaseAppActivity<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
