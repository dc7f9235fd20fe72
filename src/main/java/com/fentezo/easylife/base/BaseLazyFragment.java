/*
 * Fragment base that inflates and binds its layout once, then holds back loadData until the
 * fragment is both visible and has a view, and runs it at most once per instance. Both initView
 * and setUserVisibleHint call lazyLoadData, so whichever of the two comes last starts the load.
 * onDestroy releases the presenter, the loading dialog and the bindings.
 */
package com.fentezo.easylife.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Fragment懒加载
 */

public abstract class BaseLazyFragment<P extends IPresenter> extends Fragment
        implements FragmentLifecycleable, com.jess.arms.base.delegate.IFragment {

    protected P mPresenter;
    protected final String TAG = this.getClass().getSimpleName();
    protected Context mContext;
    private Unbinder mUnbinder;
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();
    protected com.torrofen.loadatalayout.LoadingDialog mLoadingView;
    /**
     * Cached root view; once it is set, initView skips inflating and binding and returns it again.
     */
    private View convertView;
    /**
     * Changed only by setUserVisibleHint, so a fragment that never receives that hint never loads.
     */
    private boolean isVisible = false;
    private boolean isInitView = false;
    /**
     * Cleared after the first loadData and never reset, so later visibility does not reload.
     */
    private boolean isFirstLoad = true;

    public abstract int getLayoutId();


    /**
     * 逻辑处理代码写到这个方法中
     */
    public abstract void loadData();

    public BaseLazyFragment() {
        setArguments(new Bundle());
    }

    @Override
    @NonNull
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container
            , Bundle savedInstanceState) {
        if (convertView == null) {
            mContext = getActivity();
            mLoadingView = new com.torrofen.loadatalayout.LoadingDialog(mContext);
            // Inflated without attaching, because the framework adds the returned view to the
            // container itself.
            convertView = inflater.inflate(getLayoutId (), container, false);
            mUnbinder = ButterKnife.bind(this, convertView);
            isInitView = true;
            lazyLoadData();

        }
        return convertView;
    }

    private void lazyLoadData() {
        // Example: a pager sets the hint to true before the view exists, so nothing loads yet.
        // initView then sets isInitView, and this check passes. If the view comes first, the later
        // hint starts the load instead.
        if (isFirstLoad && isVisible && isInitView) {
            loadData();
            // Cleared only after loadData returns, so a loadData that throws leaves the first load
            // still pending.
            isFirstLoad = false;
        }
        if (isFirstLoad) {

        }
    }

    /**
     * 是否对用户可见
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isVisible = true;
            lazyLoadData();
        } else {
            isVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) this.mPresenter.onDestroy();//释放资源
        this.mPresenter = null;
        if (mLoadingView != null) {
            mLoadingView.dismiss();
            mLoadingView = null;
        }
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) mUnbinder.unbind();
        this.mUnbinder = null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    public void superShowLoading() {
        if (mLoadingView != null && !mLoadingView.isShowing()) {
            mLoadingView.show();
        }
    }

    public void superHideLoading() {
        if (mLoadingView != null) {
            mLoadingView.dismiss();
        }
    }

}
