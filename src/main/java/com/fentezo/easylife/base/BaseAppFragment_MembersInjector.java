/*
 * Dagger members injector for BaseAppFragment's presenter. create only wraps the provider, so no
 * presenter exists until injectMembers runs. injectMembers fetches one from the provider and
 * stores it through injectMPresenter, which assigns the field directly.
 */
package com.fentezo.easylife.base;

import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAppFragment_MembersInjector<P extends IPresenter> implements MembersInjector<BaseAppFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseAppFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseAppFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseAppFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseAppFragment<P> instance) {
    // get() runs on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(BaseAppFragment<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
