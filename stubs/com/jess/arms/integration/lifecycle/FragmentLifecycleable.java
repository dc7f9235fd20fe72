package com.jess.arms.integration.lifecycle;

// Stands in for MVPArms' FragmentLifecycleable: a fragment whose lifecycle events feed RxLifecycle.

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.Subject;

public interface FragmentLifecycleable {
    Subject<FragmentEvent> provideLifecycleSubject();
}
