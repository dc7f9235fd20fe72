package com.fentezo.easylife.base;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.mvp.b;

import javax.a.a_2;

/**
 * Sets the presenter and adapter on a BaseLazyListFragment. Each injectMembers call calls get() on
 * each provider once.
 */
public final class BaseLazyListFragment_MembersInjector<P extends b> implements a.b<BaseLazyListFragment<P>> {
	private final a_2<P> mPresenterProvider;
	private final a_2<RecyclerView.Adapter> mAdapterProvider;

	public BaseLazyListFragment_MembersInjector(a_2<P> mPresenterProvider, a_2<RecyclerView.Adapter> mAdapterProvider) {
		this.mPresenterProvider = mPresenterProvider;
		this.mAdapterProvider = mAdapterProvider;
	}

	public static <P extends b> a.b<BaseLazyListFragment<P>> create(a_2<P> mPresenterProvider, a_2<RecyclerView.Adapter> mAdapterProvider) {
		return new BaseLazyListFragment_MembersInjector<P>(mPresenterProvider, mAdapterProvider);
	}

	@Override
	public void injectMembers(BaseLazyListFragment<P> instance) {
		injectMPresenter(instance, mPresenterProvider.get());
		// The adapter must be set before onCreateView, where initRecycleView wraps it.
		injectMAdapter(instance, mAdapterProvider.get());
	}

	public static <P extends b> void injectMPresenter(BaseLazyListFragment<P> instance, P mPresenter) {
		instance.mPresenter = mPresenter;
	}

	public static <P extends b> void injectMAdapter(BaseLazyListFragment<P> instance, RecyclerView.Adapter mAdapter) {
		instance.mAdapter = mAdapter;
	}
}
