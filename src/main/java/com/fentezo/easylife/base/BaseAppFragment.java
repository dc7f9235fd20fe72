/*
 * Fragment base class that gives each instance an empty arguments Bundle and rebuilds the loading
 * dialog and view in onCreateView. It binds ButterKnife to the view that initView returns and
 * unbinds it in onDestroyView. The presenter and the dialog reference survive view re-creation and
 * are released only in onDestroy. The lifecycle BehaviorSubject is handed out through
 * FragmentLifecycleable.
 */
package com.fentezo.easylife.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torrofen.loadatalayout.LoadingDialog;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public abstract class BaseAppFragment<P extends IPresenter> extends Fragment implements FragmentLifecycleable, com.jess.arms.base.delegate.IFragment {

    protected final String TAG = this.getClass().getSimpleName();
    protected Context mContext;
    @Inject
    protected P mPresenter;
    protected LoadingDialog mLoadingView;
    private Unbinder mUnbinder;
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    @Override
    @NonNull
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return this.mLifecycleSubject;
    }

    public BaseAppFragment() {
        // An empty Bundle set at construction lets getArguments() return non-null; Android allows
        // setArguments only before the fragment is added.
        setArguments(new Bundle());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mContext = getActivity();
        // When the view is recreated, for example on returning from the back stack, the previous
        // dialog is dismissed before a new one replaces it.
        if (mLoadingView != null) mLoadingView.dismiss();
        mLoadingView = new LoadingDialog(mContext);
        View view = initView(inflater, container, savedInstanceState);
        // Subclasses never bind themselves.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only view bindings are cleared here, because the fragment and its presenter can outlive
        // this view and get a new one from onCreateView.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after onDestroyView, so the presenter is released once the view is already unbound.
        if (mPresenter != null) {// 释放资源
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
        if (mLoadingView != null){
            mLoadingView.dismiss();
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
