/*
 * Base fragment that holds a presenter, a lifecycle subject and a loading dialog, and leaves
 * building the view to initView. Each onCreateView takes the host activity as its context,
 * replaces the loading dialog and then builds the view through initView. onDestroy passes cleanup
 * to the presenter and closes the dialog.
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

import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public abstract class BaseAppListFragment<P extends IPresenter> extends Fragment
        implements FragmentLifecycleable, com.jess.arms.base.delegate.IFragment {

    protected P mPresenter;
    protected final String TAG = this.getClass().getSimpleName();
    protected Context mContext;
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();
    protected com.torrofen.loadatalayout.LoadingDialog mLoadingView;


    /**
     * An empty argument bundle is set at construction, so getArguments is not null unless it is
     * replaced later.
     */
    public BaseAppListFragment() {
        setArguments(new Bundle());
    }

    @Override
    @NonNull
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // The view can be created more than once in a fragment's life, so the dialog from the
        // previous view is closed before a new one replaces it.
        if (mLoadingView != null) mLoadingView.dismiss();
        mLoadingView = new com.torrofen.loadatalayout.LoadingDialog(mContext);
        return initView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) this.mPresenter.onDestroy();//释放资源
        this.mPresenter = null;
        // The dialog is dismissed, but the field keeps its reference.
        if (mLoadingView != null) mLoadingView.dismiss();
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
