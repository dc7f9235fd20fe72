package com.jess.arms.base.delegate;

// Stands in for MVPArms' IActivity: the hooks ActivityLifecycle and the app's activity bases call.

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;

public interface IActivity {
    void setupActivityComponent(AppComponent appComponent);

    boolean useEventBus();

    /** Layout id; 0 sets no content view. */
    int initView(Bundle savedInstanceState);

    void initData(Bundle savedInstanceState);

    boolean useFragment();
}
