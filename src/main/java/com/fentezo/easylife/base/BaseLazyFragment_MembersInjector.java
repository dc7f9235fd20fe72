package com.fentezo.easylife.base;

import com.jess.arms.mvp.b;

import javax.a.a_2;

/**
 * Injects only the presenter into a BaseLazyFragment. Each injectMembers call calls get() once.
 */
public final class BaseLazyFragment_MembersInjector<P extends b> implements a.b<BaseLazyFragment<P>> {
	private final a_2<P> mPresenterProvider;

	public BaseLazyFragment_MembersInjector(a_2<P> mPresenterProvider) {
		this.mPresenterProvider = mPresenterProvider;
	}

	public static <P extends b> a.b<BaseLazyFragment<P>> create(a_2<P> mPresenterProvider) {
		return new BaseLazyFragment_MembersInjector<P>(mPresenterProvider);
	}

	@Override
	public void injectMembers(BaseLazyFragment<P> instance) {
		// Runs once per injectMembers call, so a second call replaces the presenter.
		injectMPresenter(instance, mPresenterProvider.get());
	}

	public static <P extends b> void injectMPresenter(BaseLazyFragment<P> instance, P mPresenter) {
		instance.mPresenter = mPresenter;
	}
}
