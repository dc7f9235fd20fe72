/*
 * Application entry point that sets up app-wide services once in onCreate and hands the resulting
 * AppComponent to the framework through getAppComponent.
 */
package com.fentezo.easylife.app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.fentezo.easylife.mvp.model.api.Api;
import com.greendao.gen.RegionQuery;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.AppComponentImpl;
import com.jess.arms.integration.ActivityLifecycle;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the app component (backend from the system property easylife.base_url, else Api.BASE_URL),
 * opens the region store and runs the framework's lifecycle callbacks. Request errors go to the
 * app's ErrorHelper.
 */
public class EasyLifeApp extends Application implements App {
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        RegionQuery.init(this);
        // The handler may be called off the main thread. Posting to the main looper lets
        // ErrorHelper show its toast on a thread that has a Looper.
        RxErrorHandler errorHandler = new RxErrorHandler(this, (context, t) ->
                new Handler(Looper.getMainLooper()).post(() -> new ErrorHelper().handleError(context, t)));
        mAppComponent = new AppComponentImpl(this, System.getProperty("easylife.base_url", Api.BASE_URL), errorHandler);
        // The lifecycle callbacks get the component built just above. getAppComponent returns null
        // only when called before onCreate has run.
        registerActivityLifecycleCallbacks(new ActivityLifecycle(mAppComponent));
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
