/*
 * Submits the identity details for the application. On success it posts message 5 under the
 * "mainactivity" tag, shows a fixed confirmation toast and closes the view. The request shows the
 * loading indicator while it runs, delivers on the main thread, is bound to the view's lifecycle
 * and sends failures to errorHandler.
 */
package com.fentezo.easylife.mvp.presenter;

import android.app.Application;

import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.mvp.contract.YikeContract;
import com.fentezo.easylife.mvp.model.entity.ResultEntity;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

/**
 * ================================================
 * 申请易客业务相关
 * <p>
 */

public class ApplyPersenter extends BasePresenter<YikeContract.Model, YikeContract.View> {
    private RxErrorHandler errorHandler;
    private Application application;
    private AppManager appManager;

    public ApplyPersenter(YikeContract.Model model, YikeContract.View rootView
            , RxErrorHandler errorHandler, AppManager appManager, Application application) {
        super(model, rootView);
        this.application = application;
        this.errorHandler = errorHandler;
        this.appManager = appManager;
    }

    /**
     * Releases the held references after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }


    /**
     * shenfenz is sent under idcard_front_face and shenfenf under idcard_back_face; there is no
     * retry, so a failure reaches errorHandler once.
     */
    public void submitApply(String name, String number, String shenfenz, String shenfenf) {
        Map<String, Object> args = new HashMap<>();
        args.put("idcard_name", name);
        args.put("idcard_number", number);
        args.put("idcard_back_face", shenfenf);
        args.put("idcard_front_face", shenfenz);
        mModel.applyYike(args)
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();//显示进度条
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mRootView.hideLoading();//隐藏进度条
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResultEntity) o);
                    }

                    public void handleResponse(ResultEntity entity) {
                        // The event is posted before killMyself, so it goes out while this view is
                        // still open.
                        EventBus.getDefault().post(AppUtils.createMessage(5, null),
                                "mainactivity");
                        ToastUtils.showSuccessToast(application, "您已成功提交易客申请，请等待审核");
                        mRootView.killMyself();
                    }
                });

    }
}
