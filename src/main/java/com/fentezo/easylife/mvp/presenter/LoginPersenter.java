/*
 * Signs a user in (or up) with a phone number and an SMS code, and requests that code. A
 * successful register stores the returned token, prefixed "JWT ", both in shared preferences and
 * in AppUtils, along with the user id. It then notifies the main screen and starts the next
 * activity. The SMS request only reports success with a toast.
 */
package com.fentezo.easylife.mvp.presenter;

import android.app.Application;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.mvp.contract.RegisterContract;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.fentezo.easylife.mvp.model.entity.UserToken;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class LoginPersenter extends BasePresenter<RegisterContract.Model, RegisterContract.View> {
    private RxErrorHandler errorHandler;
    private AppManager appManager;
    private Application context;

    public LoginPersenter(RegisterContract.Model model, RegisterContract.View rootView, RxErrorHandler errorHandler, AppManager appManager, Application context) {
        super(model, rootView);
        this.context = context;
        this.errorHandler = errorHandler;
        this.appManager = appManager;
    }

    /**
     * Shows the loading indicator while the request runs. Failures are left to the errorHandler.
     */
    public void register(String phone, String code) {
        this.mModel.register(phone, code).doOnSubscribe(disposable -> mRootView.showLoading()).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> mRootView.hideLoading()).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UserToken>(errorHandler) {
                    @Override
                    public void onNext(@NonNull UserToken userToken) {
                        onRegisterSuccess(userToken);
                    }

                    public void onRegisterSuccess(@NonNull UserToken userToken) {
                        // The "JWT " prefix is stored with the token, so readers of this
                        // preference get the full header value.
                        com.jess.arms.utils.DataHelper.setStringSF(context, context.getString(R.string.sp_token), "JWT " + userToken.getToken());
                        com.jess.arms.utils.DataHelper.setIntergerSF(context, context.getString(R.string.sp_uid), userToken.getId());
                        // Same prefixed value as the stored one, so the in-memory token and the
                        // preference agree.
                        AppUtils.setToken("JWT " + userToken.getToken());
                        EventBus.getDefault().post(AppUtils.createMessage(3, null), "mainactivity");
                        // The main screen receives message 3 before this view launches the next
                        // activity.
                        mRootView.launchActivity(null);
                    }
                });
    }

    public void sendSmsCode(String phone) {
        // No loading indicator and no retry. The response is cast to ResultEntity only to show the
        // success toast.
        this.mModel.smsGetCode(phone).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber(errorHandler) {
            @Override
            public void onNext(Object obj) {
                onSmsCodeSent((ResultEntity) obj);
            }

            public void onSmsCodeSent(ResultEntity resultEntity) {
                ToastUtils.showSuccessToast(context, context.getString(R.string.sms_success));
            }
        });
    }

    /**
     * Runs the base class's onDestroy() first, then clears the injected references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.context = null;
    }
}
