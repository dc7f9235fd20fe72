package com.jess.arms.integration.lifecycle;

// Stands in for MVPArms' ActivityLifecycleable: an activity whose lifecycle events feed RxLifecycle.

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.Subject;

public interface ActivityLifecycleable {
    Subject<ActivityEvent> provideLifecycleSubject();
}
