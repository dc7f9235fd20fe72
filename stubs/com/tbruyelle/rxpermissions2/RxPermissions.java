package com.tbruyelle.rxpermissions2;

// Stands in for RxPermissions: answers from the permissions the app holds now. No request dialog
// is shown, so a permission not held counts as declined once (it may be asked again).

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        this.mActivity = activity;
    }

    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> answers = new ArrayList<>();
        for (String name : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(mActivity, name) == PackageManager.PERMISSION_GRANTED;
            answers.add(new Permission(name, granted, !granted));
        }
        return Observable.fromIterable(answers);
    }
}
