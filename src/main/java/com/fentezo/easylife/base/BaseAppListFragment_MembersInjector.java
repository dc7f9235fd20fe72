/*
 * Sets the presenter of a BaseAppListFragment directly into its field and takes one value from the
 * provider for each injectMembers call. injectMPresenter sets the same field from a value passed
 * in, without needing an injector instance.
 */
package com.fentezo.easylife.base;

import com.jess.arms.mvp.IPresenter;

import javax.inject.Provider;

public final class BaseAppListFragment_MembersInjector<P extends IPresenter> implements dagger.MembersInjector<BaseAppListFragment<P>> {
    private final Provider<P> mPresenterProvider;

    public BaseAppListFragment_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends IPresenter> dagger.MembersInjector<BaseAppListFragment<P>> create(Provider<P> mPresenterProvider) {
        return new BaseAppListFragment_MembersInjector<P>(mPresenterProvider);
    }

    @Override
    public void injectMembers(BaseAppListFragment<P> instance) {
        // Each later call overwrites the presenter.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <P extends IPresenter> void injectMPresenter(BaseAppListFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
