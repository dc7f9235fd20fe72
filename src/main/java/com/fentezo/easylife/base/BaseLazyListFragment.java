/*
 * List version of the lazy fragment. It inflates and binds its layout once, sets up the
 * LRecyclerView with the injected adapter and the status view, and holds back the first loadData
 * until the fragment is both visible and has a view. Pull-down refresh, load-more and the status
 * view's retry all call loadData and set pullToRefresh first. Load-more makes a request only while
 * isLoadMore is true. onDestroy releases the presenter, the dialog and the bindings.
 */
package com.fentezo.easylife.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fentezo.easylife.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.mvp.IPresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Fragment懒加载
 */

public abstract class BaseLazyListFragment<P extends IPresenter> extends Fragment
        implements FragmentLifecycleable, com.jess.arms.base.delegate.IFragment {

    protected P mPresenter;
    /**
     * Must be set before the first onCreateView, because initRecycleView wraps it as soon as the
     * view is built.
     */
    protected RecyclerView.Adapter mAdapter;
    protected final String TAG = this.getClass().getSimpleName();
    protected Context mContext;
    private Unbinder mUnbinder;
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();
    protected com.torrofen.loadatalayout.LoadingDialog mLoadingView;
    private View convertView;
    protected boolean isVisible = false;
    protected boolean isInitView = false;
    /**
     * Protected, so a subclass can set it back to true, and the next visible hint will then load
     * again.
     */
    protected boolean isFirstLoad = true;
    /**
     * Starts as true, so the first lazy load counts as a refresh.
     */
    protected boolean pullToRefresh = true;//刷新和加载标识false:上拉加载 true:默认，下拉刷新
    protected boolean isLoadMore = false;// 是否还有更多分页数据 true有，false没有
    protected boolean isLayoutLoad = false;
    /**
     * These bindings are required, unlike those in the activity base: the layout must hold both
     * ids or binding fails. Both views are then used without null checks.
     */
    @BindView(R.id.LRecyclerView)
    protected LRecyclerView mRecyclerView;

    @BindView(R.id.loadDataLayout)
    protected LoadDataLayout mLoadDataLayout;

    public abstract int getLayoutId();


    /**
     * 逻辑处理代码写到这个方法中
     */
    public abstract void loadData();

    public BaseLazyListFragment() {
        setArguments(new Bundle());
    }

    @Override
    @NonNull
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {

        return initView(inflater, container, savedInstanceState);
    }

    @Nullable
    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {
        if (convertView == null) {
            mContext = getActivity();
            mLoadingView = new com.torrofen.loadatalayout.LoadingDialog(mContext);
            convertView = inflater.inflate(getLayoutId(), container, false);
            mUnbinder = ButterKnife.bind(this, convertView);
            // isInitView is set and the list is wired before lazyLoadData, so a load started here
            // finds the list, the adapter and the retry listener ready.
            isInitView = true;
            //View初始化
            initRecycleView();
            lazyLoadData();

        }
        return convertView;
    }

    private void lazyLoadData() {
        if (isFirstLoad && isVisible && isInitView) {
            // The same status LOADING is set here and on retry, before each load starts.
            mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
            loadData();
            isFirstLoad = false;
        }
        if (isFirstLoad) {

        }
    }

    /**
     * getActivity returns the same activity that mContext was just set to. The retry listener is
     * attached here, while refresh and load-more come from addRefresh.
     */
    protected void initRecycleView() {
        ArmsUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(getActivity()));
        addRefresh();
        com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter mLRecyclerViewAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mLoadDataLayout.setOnReloadListener((view, status) -> {
            mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
            pullToRefresh = true;
            loadData();
        });

    }

    public void addRefresh() {

        mRecyclerView.setOnRefreshListener(() -> {
            pullToRefresh = true;
            loadData();
        });
        // Example: after the last page isLoadMore is false, so reaching the end only marks the
        // list as having no more data and loadData is not called. When it is true, pullToRefresh
        // becomes false before loadData runs.
        mRecyclerView.setOnLoadMoreListener(() -> {
            if (isLoadMore) {
                pullToRefresh = false;
                loadData();
            } else {
                mRecyclerView.setNoMore(true);
            }
        });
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
            // A visible hint that arrives before the view exists only records visibility; initView
            // starts the load once the view is built.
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
        // Binding is undone last, after the presenter and the dialog. EMPTY is skipped and the
        // field is nulled, so unbind cannot run twice.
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
