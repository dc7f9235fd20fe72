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
        void a();

        /** Denied; may be asked again. */
        void a(List<String> permissions);

        /** Denied for good. */
        void b(List<String> permissions);
    }

    public static void a(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler,
                         String... permissions) {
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
                            callback.a(denied);
                        }
                        if (!deniedForGood.isEmpty()) {
                            callback.b(deniedForGood);
                        }
                        if (denied.isEmpty() && deniedForGood.isEmpty()) {
                            callback.a();
                        }
                    }
                });
    }

    /** External storage write permission. */
    public static void a(RequestPermission callback, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        a(callback, rxPermissions, errorHandler, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
