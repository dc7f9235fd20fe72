/*
 * Writes the presenter of a BaseLazyFragment directly into its field and takes one value from the
 * provider for each injectMembers call. injectMPresenter sets the same field from a value passed
 * in.
 */
package com.fentezo.easylife.base;

import com.jess.arms.mvp.IPresenter;

import javax.inject.Provider;

public final class BaseLazyFragment_MembersInjector<P extends IPresenter> implements dagger.MembersInjector<BaseLazyFragment<P>> {
	private final Provider<P> mPresenterProvider;

	public BaseLazyFragment_MembersInjector(Provider<P> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	public static <P extends IPresenter> dagger.MembersInjector<BaseLazyFragment<P>> create(Provider<P> mPresenterProvider) {
		return new BaseLazyFragment_MembersInjector<P>(mPresenterProvider);
	}

	@Override
	public void injectMembers(BaseLazyFragment<P> instance) {
		injectMPresenter(instance, mPresenterProvider.get());
	}

	public static <P extends IPresenter> void injectMPresenter(BaseLazyFragment<P> instance, P mPresenter) {
		instance.mPresenter = mPresenter;
	}
}
