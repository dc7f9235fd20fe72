/*
 * Base activity for screens built around one paged list with pull-to-refresh. onCreate asks the
 * subclass for a layout through initView, then inflates it and binds the optional toolbar, title,
 * list and status views. It then creates the loading dialog and calls initData. initRecycleView
 * wraps the injected mAdapter for the LRecyclerView and wires refresh, load-more and retry to the
 * abstract loadData, using pullToRefresh to say which kind of load it is and isLoadMore to allow
 * paging. initTitle fills whichever toolbar views exist, and onDestroy releases the bindings,
 * presenter and dialog.
 */
package com.fentezo.easylife.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fentezo.easylife.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.base.delegate.IActivity;
import com.jess.arms.utils.ThirdViewUtil;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.widget.autolayout.AutoToolbar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public abstract class BaseAppListActivity<P extends IPresenter> extends AppCompatActivity
        implements ActivityLifecycleable, IActivity {

    /**
     * Assigned from outside by BaseAppListActivity_MembersInjector; onDestroy calls the
     * presenter's onDestroy and then drops the reference.
     */
    protected P mPresenter;
    /**
     * Must be set before initRecycleView, which wraps it in an LRecyclerViewAdapter.
     */
    protected RecyclerView.Adapter mAdapter;
    protected final String TAG = this.getClass().getSimpleName();
    protected Context mContext;
    protected boolean pullToRefresh;//刷新和加载标识：true下拉刷新,false，上拉加载
    protected boolean isLoadMore;//是否还有更多分页数据：true有，false没有
    protected com.torrofen.loadatalayout.LoadingDialog mLoadingView;
    private Unbinder mUnbinder;
    /**
     * Final, so provideLifecycleSubject returns the same subject for the whole life of the
     * activity.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();
    @Nullable
    @BindView(R.id.toolbar)
    AutoToolbar mAutoToolbar;
    @Nullable
    @BindView(R.id.toolbar_title)
    protected AppCompatTextView mTitle;//标题
    @Nullable
    @BindView(R.id.toolbar_right)
    protected AppCompatImageView mRight;//右侧图片
    @Nullable
    @BindView(R.id.back_img)
    AppCompatImageView mBack;//返回按钮
    @Nullable
    @BindView(R.id.title_line)
    protected View mTitleLine;//标题划线
    @Nullable
    @BindView(R.id.LRecyclerView)
    protected LRecyclerView mRecyclerView;

    @Nullable
    @BindView(R.id.loadDataLayout)
    protected LoadDataLayout mLoadDataLayout;

    @Override
    @NonNull
    public final Subject<ActivityEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = ThirdViewUtil.convertAutoView(name, context, attrs);
        // Uses the platform inflation whenever ThirdViewUtil.convertAutoView returns null for this tag.
        return view == null ? super.onCreateView(name, context, attrs) : view;
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        try {
            // A layout id of 0 skips setContentView and binding, so mUnbinder and every bound view
            // stay null. Any exception here is printed, and onCreate still goes on.
            int layoutResID = initView(savedInstanceState);
            if (layoutResID != 0) {
                setContentView(layoutResID);
                mUnbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created after the layout and before initData, so initData can already call
        // superShowLoading.
        mLoadingView = new com.torrofen.loadatalayout.LoadingDialog(mContext);
        initData(savedInstanceState);
    }

    /**
     * Needs a layout that holds both the list and the status view, and an adapter that is already
     * set, because mRecyclerView, mLoadDataLayout and mAdapter are used without null checks. The
     * listeners are attached before the wrapped adapter is installed.
     */
    protected void initRecycleView() {

        com.jess.arms.utils.ArmsUtils.configRecyclerView(mRecyclerView, new LinearLayoutManager(mContext));
        addRefresh();
        com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter mLRecyclerViewAdapter = new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

    }

    public void addRefresh() {

        // The retry callback resets the status to LOADING and reloads as a refresh.
        mLoadDataLayout.setOnReloadListener((view, status) -> {
            mLoadDataLayout.setStatus(LoadDataLayout.LOADING);
            pullToRefresh = true;
            loadData();
        });

        // A pull-down always loads as a refresh, whatever isLoadMore says.
        mRecyclerView.setOnRefreshListener(() -> {
            pullToRefresh = true;
            loadData();
        });
        // Example: at the last page isLoadMore is false, so reaching the end of the list only
        // shows the no-more state and loadData is not called.
        mRecyclerView.setOnLoadMoreListener(() -> {
            if (isLoadMore) {
                pullToRefresh = false;
                loadData();
            } else {
                mRecyclerView.setNoMore(true);
            }
        });
    }

    protected abstract void loadData();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is skipped because it holds nothing to clear. The field is nulled so the
        // binding's unbind, which throws when run twice, cannot be reached again.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) mUnbinder.unbind();
        this.mUnbinder = null;
        if (mPresenter != null) this.mPresenter.onDestroy();//释放资源
        this.mPresenter = null;
        // The dialog is dismissed before the reference is dropped.
        if (mLoadingView != null) {
            mLoadingView.dismiss();
            mLoadingView = null;
        }
    }

    /**
     * The isShowing check stops a repeat call from showing the dialog again. After onDestroy the
     * field is null, so both loading helpers do nothing.
     */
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


    /**
     * A value of 0 for titleName, backImage or toobarBackground, and -1 for rightVisibility,
     * leaves that view unchanged. titleColor is a color value, not a resource id, and is applied
     * only together with a title. The back button gets the onBackPressed listener even when
     * backImage is 0.
     */
    protected void initTitle(int titleName, int titleColor
            , int rightVisibility, int rightImage, int backImage, int toobarBackground) {

        if (mBack != null) {
            mBack.setOnClickListener(v -> onBackPressed());
            if (backImage != 0) {
                mBack.setImageResource(backImage);
            }
        }


        if (mTitle != null) {
            if (titleName != 0) {
                if (titleColor != 0) {
                    mTitle.setTextColor(titleColor);
                }
                mTitle.setText(titleName);
            }
        }

        if (mAutoToolbar != null) {
            if (toobarBackground != 0) {
                // The value is first tried as a resource id. If that throws, for example for an id
                // that does not exist, it is used as a raw color instead.
                try {
                    mAutoToolbar.setBackgroundResource(toobarBackground);
                } catch (Exception e) {
                    mAutoToolbar.setBackgroundColor(toobarBackground);
                }
            }
        }

        if (mRight != null) {
            // Any other visibility also sets rightImage, so a rightImage of 0 clears the icon.
            if (rightVisibility != -1) {
                mRight.setVisibility(rightVisibility);
                mRight.setImageResource(rightImage);
            }

        }

    }

    /**
     * Example: initTitle(t) goes to initTitle(t, 0) and then to the full form with -1, 0, 0, 0.
     * That sets only the title text and the back listener.
     */
    protected void initTitle(int titleName) {
        initTitle(titleName, 0);

    }

    protected void initTitle(int titleName, int titleColor) {
        initTitle(titleName, titleColor, -1, 0, 0, 0);
    }

    protected void initTitle(int titleName, int titleColor, int rightVisibility, int rightImage) {
        initTitle(titleName, titleColor, rightVisibility, rightImage, 0, 0);
    }


}
