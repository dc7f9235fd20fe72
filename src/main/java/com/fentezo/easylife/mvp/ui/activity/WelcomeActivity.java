/*
 * Full-screen splash that asks for fine and coarse location, starts LocationService and then opens
 * MainActivity after a delay. The error handler and cache come straight from AppComponent instead
 * of a Dagger component. When location is refused, default coordinates and a city are written to
 * the cache before the service starts, so later screens can read them.
 */
package com.fentezo.easylife.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.service.LocationService;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.ToastUtils;
import com.fentezo.easylife.base.BaseAppActivity;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.utils.PermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.greendao.gen.RegionQuery;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class WelcomeActivity extends BaseAppActivity {
    private Cache<String, Object> cache;
    private RxErrorHandler errorHandler;

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        errorHandler = appComponent.rxErrorHandler();
        cache = appComponent.extras();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //全屏显示
        return R.layout.activity_welcome;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first callback starts LocationService with -1 under typeInt. The list callback
        // stores Shanghai defaults and starts LocationService without a fix, so the regions still
        // load. Both go on to the main screen; the last callback (denied for good) goes on as the
        // list callback does, once, since both are called when one permission is denied each way.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            // Set by the plain failure callback so that the never-ask-again callback does not
            // repeat the same steps.
            private boolean wentOn;

            @Override
            public void onRequestPermissionSuccess() {
                Intent service = new Intent(mContext, LocationService.class);
                service.putExtra(Constants.typeInt, -1);
                startService(service);
                startMainWithDelay();
            }

            @Override
            public void onRequestPermissionFailure(List<String> list) {
                wentOn = true;
                setDefaultCity();
                startService(new Intent(mContext, LocationService.class));
                startMainWithDelay();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
                if (!wentOn) {
                    onRequestPermissionFailure(list);
                }
            }
        }, new RxPermissions(this), errorHandler, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Waits 3000 ms when RegionQuery finds id 310000 and 4000 ms otherwise.
     */
    private void startMainWithDelay() {
        int delay = 4000;
        if (RegionQuery.findById(310000) != null) {
            delay = 3000;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(mContext, MainActivity.class));
                // Finishing here keeps back from MainActivity from returning to the splash.
                finish();
            }
        }, delay);
    }


    /***
     * 如果没有定位，则选择上海定位城市
     */
    private void setDefaultCity() {
        ToastUtils.showErrorToast(mContext, "尊敬的客户,由于你未给定位权限我们为您随机选择了定位城市");
        // Values are stored under keys read from string resources, so readers must use the same
        // resource keys.
        cache.put(getString(R.string.cache_lat), 31.230199);
        cache.put(getString(R.string.cache_lng), 121.518372);
        cache.put(getString(R.string.cache_city), getString(R.string.shanghaishi));
    }
}
