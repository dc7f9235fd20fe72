package com.jess.arms.integration;

// Stands in for MVPArms' AppManager: the stack of live activities, kept by ActivityLifecycle.

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private final List<Activity> mActivityList = new ArrayList<>();

    public void addActivity(Activity activity) {
        mActivityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    /** Finishes every live activity of that class. */
    public void killActivity(Class<?> activityClass) {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (activity.getClass() == activityClass) {
                activity.finish();
            }
        }
    }

    /** Whether an activity of that class is alive. */
    public boolean activityClassIsLive(Class<?> activityClass) {
        for (Activity activity : mActivityList) {
            if (activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }

    /** Finishes all activities. */
    public void killAll() {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }
}
