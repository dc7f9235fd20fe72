package com.fentezo.easylife.base;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.mvp.b;

import javax.a.a_2;

/**
 * Sets the presenter and adapter fields on a BaseAppListActivity. Each injectMembers call calls
 * get() on each provider once.
 */
public final class BaseAppListActivity_MembersInjector<P extends b> implements a.b<BaseAppListActivity<P>> {
	private final a_2<P> mPresenterProvider;
	private final a_2<RecyclerView.Adapter> mAdapterProvider;

	public BaseAppListActivity_MembersInjector(a_2<P> mPresenterProvider, a_2<RecyclerView.Adapter> mAdapterProvider) {
		this.mPresenterProvider = mPresenterProvider;
		this.mAdapterProvider = mAdapterProvider;
	}

	public static <P extends b> a.b<BaseAppListActivity<P>> create(a_2<P> mPresenterProvider, a_2<RecyclerView.Adapter> mAdapterProvider) {
		return new BaseAppListActivity_MembersInjector<P>(mPresenterProvider, mAdapterProvider);
	}

	@Override
	public void injectMembers(BaseAppListActivity<P> instance) {
		// The presenter is set before the adapter. Both must be set before initRecycleView wraps
		// mAdapter.
		injectMPresenter(instance, mPresenterProvider.get());
		injectMAdapter(instance, mAdapterProvider.get());
	}

	public static <P extends b> void injectMPresenter(BaseAppListActivity<P> instance, P mPresenter) {
		instance.mPresenter = mPresenter;
	}

	public static <P extends b> void injectMAdapter(BaseAppListActivity<P> instance, RecyclerView.Adapter mAdapter) {
		instance.mAdapter = mAdapter;
	}
}
