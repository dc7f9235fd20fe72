package com.jess.arms.utils;

// Stands in for MVPArms' ArmsUtils: list setup, colours, and the AppComponent of a context.

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;

public final class ArmsUtils {

    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        // A non-App application throws ClassCastException here, whereas MVPArms checks first and
        // throws IllegalStateException.
        return ((App) context.getApplicationContext()).getAppComponent();
    }
}
