package com.fentezo.easylife.app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.mvp.model.api.Api;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.AppComponentImpl;
import com.jess.arms.integration.ActivityLifecycle;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the app component (backend from the system property easylife.base_url, else Api.BASE_URL)
 * and runs the framework's lifecycle callbacks. Request errors no screen handles are logged and
 * toasted.
 */
public class EasyLifeApp extends Application implements App {
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        RxErrorHandler errorHandler = new RxErrorHandler(this, (context, t) -> {
            Log.e("EasyLifeApp", "request failed", t);
            new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showErrorToast(context, "请求失败"));
        });
        mAppComponent = new AppComponentImpl(this, System.getProperty("easylife.base_url", Api.BASE_URL), errorHandler);
        registerActivityLifecycleCallbacks(new ActivityLifecycle(mAppComponent));
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
