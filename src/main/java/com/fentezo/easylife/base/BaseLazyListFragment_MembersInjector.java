/*
 * Injects a BaseLazyListFragment's presenter and list adapter by assigning its fields directly,
 * presenter first. Each injectMembers call takes one value from each provider. The static helpers
 * set a single field from a value passed in.
 */
package com.fentezo.easylife.base;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.mvp.IPresenter;

import javax.inject.Provider;

public final class BaseLazyListFragment_MembersInjector<P extends IPresenter> implements dagger.MembersInjector<BaseLazyListFragment<P>> {
	private final Provider<P> mPresenterProvider;
	private final Provider<RecyclerView.Adapter> mAdapterProvider;

	public BaseLazyListFragment_MembersInjector(Provider<P> mPresenterProvider, Provider<RecyclerView.Adapter> mAdapterProvider) {
		this.mPresenterProvider = mPresenterProvider;
		this.mAdapterProvider = mAdapterProvider;
	}

	public static <P extends IPresenter> dagger.MembersInjector<BaseLazyListFragment<P>> create(Provider<P> mPresenterProvider, Provider<RecyclerView.Adapter> mAdapterProvider) {
		return new BaseLazyListFragment_MembersInjector<P>(mPresenterProvider, mAdapterProvider);
	}

	@Override
	public void injectMembers(BaseLazyListFragment<P> instance) {
		injectMPresenter(instance, mPresenterProvider.get());
		// The adapter has to arrive here before the fragment's first onCreateView, which wraps it
		// into the list.
		injectMAdapter(instance, mAdapterProvider.get());
	}

	public static <P extends IPresenter> void injectMPresenter(BaseLazyListFragment<P> instance, P mPresenter) {
		instance.mPresenter = mPresenter;
	}

	public static <P extends IPresenter> void injectMAdapter(BaseLazyListFragment<P> instance, RecyclerView.Adapter mAdapter) {
		instance.mAdapter = mAdapter;
	}
}
