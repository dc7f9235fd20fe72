package com.jess.arms.base;

// Stands in for MVPArms' App: the Application that holds the AppComponent.

import com.jess.arms.di.component.AppComponent;

public interface App {
    AppComponent getAppComponent();
}
