/*
 * Injects the presenter and list adapter into a BaseAppListActivity by writing its fields
 * directly, which works because the injector sits in the same package. Each injectMembers call
 * asks each provider for one value, presenter first and adapter second. The static helpers set a
 * single field from a value passed in.
 */
package com.fentezo.easylife.base;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.mvp.IPresenter;

import javax.inject.Provider;

public final class BaseAppListActivity_MembersInjector<P extends IPresenter> implements dagger.MembersInjector<BaseAppListActivity<P>> {
	private final Provider<P> mPresenterProvider;
	private final Provider<RecyclerView.Adapter> mAdapterProvider;

	public BaseAppListActivity_MembersInjector(Provider<P> mPresenterProvider, Provider<RecyclerView.Adapter> mAdapterProvider) {
		this.mPresenterProvider = mPresenterProvider;
		this.mAdapterProvider = mAdapterProvider;
	}

	public static <P extends IPresenter> dagger.MembersInjector<BaseAppListActivity<P>> create(Provider<P> mPresenterProvider, Provider<RecyclerView.Adapter> mAdapterProvider) {
		return new BaseAppListActivity_MembersInjector<P>(mPresenterProvider, mAdapterProvider);
	}

	@Override
	public void injectMembers(BaseAppListActivity<P> instance) {
		// A second injectMembers call overwrites both fields with new values from the providers.
		injectMPresenter(instance, mPresenterProvider.get());
		injectMAdapter(instance, mAdapterProvider.get());
	}

	public static <P extends IPresenter> void injectMPresenter(BaseAppListActivity<P> instance, P mPresenter) {
		instance.mPresenter = mPresenter;
	}

	public static <P extends IPresenter> void injectMAdapter(BaseAppListActivity<P> instance, RecyclerView.Adapter mAdapter) {
		instance.mAdapter = mAdapter;
	}
}
