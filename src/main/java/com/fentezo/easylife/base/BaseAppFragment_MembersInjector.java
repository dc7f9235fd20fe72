package com.fentezo.easylife.base;

import com.jess.arms.mvp.b;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each injectMembers call fetches a presenter from the provider and assigns it to the field
 * directly.
 */
public final class BaseAppFragment_MembersInjector<P extends b> implements MembersInjector<BaseAppFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseAppFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends b> MembersInjector<BaseAppFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseAppFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseAppFragment<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Requires mPresenter to remain non-private and reachable from this package.
   */
  public static <P extends b> void injectMPresenter(BaseAppFragment<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
