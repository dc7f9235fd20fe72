/*
 * Base activity that ties a layout, ButterKnife bindings, an injected presenter and a loading
 * dialog to the activity lifecycle. onCreate asks the subclass's initView for a layout id, then
 * sets and binds it unless the id is 0. It then creates the LoadingDialog and calls initData.
 * onDestroy unbinds, calls the presenter's onDestroy, and dismisses the dialog. The initTitle
 * overloads fill whichever optional toolbar views the layout provides.
 */
package com.fentezo.easylife.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fentezo.easylife.R;
import com.torrofen.loadatalayout.LoadingDialog;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.base.delegate.IActivity;
import com.jess.arms.utils.ThirdViewUtil;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.widget.autolayout.AutoToolbar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public abstract class BaseAppActivity<P extends IPresenter> extends AppCompatActivity implements ActivityLifecycleable, IActivity {

    protected final String TAG = this.getClass().getSimpleName();
    protected Context mContext;
    @Inject
    protected P mPresenter;
    protected LoadingDialog mLoadingView;

    private Unbinder mUnbinder;
    @Nullable @BindView(R.id.toolbar) AutoToolbar mAutoToolbar;
    @Nullable @BindView(R.id.toolbar_title) protected AppCompatTextView mTitle;
    @Nullable @BindView(R.id.toolbar_right) protected AppCompatImageView mRight;
    @Nullable @BindView(R.id.back_img) AppCompatImageView mBack;
    @Nullable @BindView(R.id.title_line) protected View mTitleLine;

    /**
     * BehaviorSubject hands the latest event to new subscribers; nothing in this class emits into
     * it, so events come from whoever obtains it through provideLifecycleSubject.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    @Override
    @NonNull
    public final Subject<ActivityEvent> provideLifecycleSubject() {
        return this.mLifecycleSubject;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // 兼容AutoLayout
        View view = ThirdViewUtil.convertAutoView(name, context, attrs);
        // When convertAutoView returns null for a tag, normal AppCompat inflation creates the
        // view.
        return view == null ? super.onCreateView(name, context, attrs) : view;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        // Exceptions from initView, setContentView or binding are printed and swallowed. initData
        // still runs, with mUnbinder and the bound views left null.
        try {
            int layoutResID = initView(savedInstanceState);

            // 返回0时不调用setContentView()
            if (layoutResID != 0) {
                setContentView(layoutResID);
                // Butterknife 绑定到当前Activity
                this.mUnbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created before initData() so subclasses can show loading during setup.
        mLoadingView = new LoadingDialog(mContext);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife returns Unbinder.EMPTY when it finds no binding class, and that instance is
        // skipped.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        this.mUnbinder = null;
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

    /**
     * 是否需要使用 Fragment
     */
    @Override
    public boolean useFragment() {
        return true;
    }

    /**
     * The checks prevent a second show and any use after onDestroy has set the dialog to null.
     */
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

    /**
     * A 0 means leave unchanged for title, titleColor, back image and toolbar background, and -1
     * for rightVisibility leaves the right icon alone. The back click listener is attached
     * whenever the view exists. For example, initTitle(R.string.x) becomes (x, 0, -1, 0, 0, 0),
     * which sets only the text and the back action.
     */
    protected void initTitle(int title, int titleColor, int rightVisibility, int rightImageRes, int backImageRes, int toolbarBg){
        if (mBack != null){
            mBack.setOnClickListener(view -> onBackPressed());
            if (backImageRes != 0){
                mBack.setImageResource(backImageRes);
            }
        }
        if (mTitle != null && title != 0){
            if (titleColor != 0){
                mTitle.setTextColor(titleColor);
            }
            mTitle.setText(title);
        }
        if(mAutoToolbar != null && toolbarBg != 0){
            // toolbarBg is first tried as a resource id; if that throws, such as
            // Resources.NotFoundException for a non-resource value, the same int is applied as a
            // colour.
            try {
                mAutoToolbar.setBackgroundResource(toolbarBg);
            }catch (Exception e){
                mAutoToolbar.setBackgroundColor(toolbarBg);
            }
        }

        // Any value other than -1 is treated as a View visibility constant and also applies
        // rightImageRes, so 0 there clears the icon.
        if (mRight != null && rightVisibility != -1){
            mRight.setVisibility(rightVisibility);
            mRight.setImageResource(rightImageRes);
        }
    }

    protected void initTitle(int title){
        initTitle(title, 0);
    }

    protected void initTitle(int title, boolean isHideBack){
        initTitle(title, 0);
        mBack.setVisibility(isHideBack ? View.GONE : View.VISIBLE);
    }

    protected void initTitle(int title, int titleColor){
        initTitle(title, titleColor, -1, 0, 0, 0);
    }

    /**
     * Forwards -1 so the right icon is untouched while title, colour, back image and background
     * are applied.
     */
    protected void initTitle(int title, int titleColor, int backImageRes, int toolbarBg){
        initTitle(title, titleColor, -1, 0, backImageRes, toolbarBg);
    }

}
