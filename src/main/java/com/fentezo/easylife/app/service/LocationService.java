/*
 * Runs a single high-accuracy location fix on request and shares the result through the app's
 * extras cache and the event bus. init() takes the app component and its cache. When the region
 * table has no entry for id 310000, init() also injects the presenter and asks it to load regions.
 * onStartCommand starts a fix only for an intent whose typeInt extra is -1. startLocation builds a
 * fresh client whose listener stores the position, posts a Message, tears the client down, and
 * stops the service once region 310000 exists. onDestroy releases any client still held.
 */
package com.fentezo.easylife.app.service;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.component.DaggerMainComponent;
import com.fentezo.easylife.di.module.MainModule;
import com.fentezo.easylife.mvp.contract.AccountContract;
import com.fentezo.easylife.mvp.presenter.MainPersenter;
import com.greendao.gen.RegionQuery;
import com.jess.arms.base.BaseService;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

/**
 * 高德定位
 */
public class LocationService extends BaseService implements AccountContract.View {

    com.jess.arms.di.component.AppComponent appComponent;
    /**
     * Extras cache from the app component, written by the location listener under keys taken from
     * string resources.
     */
    com.jess.arms.integration.cache.Cache<String, Object> cache;

    private Context context;

    public AMapLocationClient locationClient = null;
    AMapLocationClientOption locationOption = null;

    /**
     * Set only by the injection in init(), so it stays null when region 310000 is already stored.
     */
    @Inject MainPersenter presenter;
    AMapLocationListener locationListener;

    @Override
    public void init() {
        context = this;
        appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(this);
        cache = appComponent.extras();

        // 区域数据尚未入库时，注入presenter并加载区域数据
        if (RegionQuery.findById(310000) == null){
            // The module gets this service as its AccountContract.View, so presenter callbacks
            // land in the empty View methods below.
            DaggerMainComponent.builder().initialize(appComponent).mainModule(new MainModule(this)).build().inject(this);
            presenter.loadRegions();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or a typeInt of anything other than -1 (missing means 0), goes straight
        // to the superclass without locating.
        if (intent != null && intent.getIntExtra(Constants.typeInt, 0) == -1){
            startLocation();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startLocation(){
        // A client from an earlier start that has not answered yet is destroyed first.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // The client is created with the application context, not the service, and a new client is
        // made for every start.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setMockEnable(true);
        // Address lookup is enabled so getAddress() and getCity() in the listener carry values to
        // cache.
        locationOption.setNeedAddress(true);
        locationOption.setInterval(1L);
        // Requests one fix instead of continuous updates, which matches the listener destroying
        // the client after its first callback.
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        // The first callback stops and destroys the client, so each startLocation yields one
        // result (none if a later start destroyed its client first): what = 0 on success, 1 on a
        // null location or a nonzero error code. Both go to the "homeshopfragment" tag.
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A fresh Message per callback; only what is set, so receivers get no payload and
                // must read the position from the cache.
                Message message = new Message();
                if (null != location) {
                    //errCode等于0代表定位成功，其他的为定位失败
                    if(location.getErrorCode() == 0){
                        // Latitude and longitude are stored as boxed doubles; the inner class
                        // resolves the keys through the service's getString.
                        cache.put(getString(R.string.cache_lat), location.getLatitude());
                        cache.put(getString(R.string.cache_lng), location.getLongitude());
                        cache.put(getString(R.string.cache_addr), location.getAddress());
                        cache.put(getString(R.string.cache_city), location.getCity());

                        message.what = 0;
                        EventBus.getDefault().post(message, "homeshopfragment");
                    }else{
                        message.what = 1;
                        EventBus.getDefault().post(message, "homeshopfragment");
                        Log.e("AmapError","location Error, ErrCode:" + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                    }
                }else{
                    // A null location is reported as a failure like an error code, but nothing is
                    // logged.
                    message.what = 1;
                    EventBus.getDefault().post(message, "homeshopfragment");
                }

                // 停止并销毁定位client
                locationClient.stopLocation();
                locationClient.onDestroy();

                // The service stays alive while region data is still missing, so the loadRegions
                // work started in init() can finish. The next location result re-checks.
                if (RegionQuery.findById(310000) != null){
                    stopSelf();
                }
            }
        };
        // The listener is attached before startLocation so the first and only result is delivered
        // to it.
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    /**
     * These View callbacks do nothing because the service has no screen to show loading, messages
     * or activities on.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //销毁定位客户端（未请求定位的启动没有客户端）
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }
}
