package com.fentezo.easylife.base;

import com.jess.arms.mvp.b;

import javax.a.a_2;

/**
 * Injects only the presenter into a BaseAppListFragment. Each injectMembers call calls get() once.
 */
public final class BaseAppListFragment_MembersInjector<P extends b> implements a.b<BaseAppListFragment<P>> {
    private final a_2<P> mPresenterProvider;

    public BaseAppListFragment_MembersInjector(a_2<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends b> a.b<BaseAppListFragment<P>> create(a_2<P> mPresenterProvider) {
        return new BaseAppListFragment_MembersInjector<P>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseAppListFragment<P> instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <P extends b> void injectMPresenter(BaseAppListFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
