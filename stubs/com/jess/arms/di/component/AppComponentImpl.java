package com.jess.arms.di.component;

// Stands in for the AppComponent MVPArms builds with Dagger: one of each app-wide object.

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.MapCache;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AppComponentImpl implements AppComponent {
    private final Application mApplication;
    private final AppManager mAppManager = new AppManager();
    private final IRepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;
    /**
     * Extras here never evict, whereas MVPArms' default extras cache is a size-bounded LruCache.
     */
    private final Cache<String, Object> mExtras = new MapCache<>();

    public AppComponentImpl(Application application, String baseUrl, RxErrorHandler rxErrorHandler) {
        mApplication = application;
        mRepositoryManager = new RepositoryManager(baseUrl);
        mRxErrorHandler = rxErrorHandler;
    }

    @Override
    public Application application() {
        return mApplication;
    }

    @Override
    public AppManager appManager() {
        return mAppManager;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    @Override
    public Cache<String, Object> extras() {
        return mExtras;
    }
}
