package com.fentezo.easylife.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrofen.loadatalayout.LoadingDialog;
import com.jess.arms.b.b.e;
import com.jess.arms.mvp.b;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * mContext and mLoadingView stay null until onCreateView runs.
 */
public abstract class BaseAppFragment<P extends b> extends Fragment implements e, com.jess.arms.base.delegate.e {

    protected final String TAG = this.getClass().getSimpleName();
    protected Context mContext;
    @Inject
    protected P mPresenter;
    protected LoadingDialog mLoadingView;
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    @Override
    @NonNull
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return this.mLifecycleSubject;
    }

    public BaseAppFragment() {
        // An empty Bundle set up front means getArguments() is never null. It has to happen before
        // the fragment is attached, because setArguments is rejected after that.
        setArguments(new Bundle());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mContext = getActivity();
        // A new dialog is made on each view creation, so it always matches the current activity.
        mLoadingView = new LoadingDialog(mContext);
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release the presenter before dropping the reference.
        if (mPresenter != null) {// 释放资源
            mPresenter.a();
        }
        this.mPresenter = null;
        if (mLoadingView != null){
            mLoadingView = null;
        }
    }

    /**
     * 是否需要使用 EventBus
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    public void superShowLoading(){
        if(mLoadingView != null && !mLoadingView.isShowing()){
            mLoadingView.show();
        }
    }

    public void superHideLoading(){
        if(mLoadingView != null){
            mLoadingView.dismiss();
        }
    }

}
