package com.jess.arms.utils;

// Stands in for MVPArms' PermissionUtil: asks RxPermissions and answers the callback on the caller's thread.

import android.Manifest;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PermissionUtil {

    public interface RequestPermission {
        /** All granted. */
        void onRequestPermissionSuccess();

        /** Denied; may be asked again. */
        void onRequestPermissionFailure(List<String> permissions);

        /** Denied for good. */
        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    public static void requestPermission(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler,
                                         String... permissions) {
        // This stub requests every listed permission, granted or not, unlike MVPArms'
        // PermissionUtil, which first drops the permissions already granted and reports success at
        // once when none are left to ask for.
        rxPermissions.requestEach(permissions).toList().toObservable()
                .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                    @Override
                    public void onNext(List<Permission> result) {
                        List<String> denied = new ArrayList<>();
                        List<String> deniedForGood = new ArrayList<>();
                        for (Permission permission : result) {
                            if (!permission.granted) {
                                (permission.shouldShowRequestPermissionRationale ? denied : deniedForGood).add(permission.name);
                            }
                        }
                        if (!denied.isEmpty()) {
                            callback.onRequestPermissionFailure(denied);
                        }
                        if (!deniedForGood.isEmpty()) {
                            callback.onRequestPermissionFailureWithAskNeverAgain(deniedForGood);
                        }
                        if (denied.isEmpty() && deniedForGood.isEmpty()) {
                            callback.onRequestPermissionSuccess();
                        }
                    }
                });
    }

    /** External storage write permission. */
    public static void externalStorage(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        requestPermission(callback, rxPermissions, errorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
