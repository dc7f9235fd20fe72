/*
 * A Robolectric shadow of the AMap location client lets a test script what the device reports. The
 * test sets the static next report, then each startLocation call hands it to the listener
 * registered before it. The fix and error helpers build the two kinds of report a test assigns to
 * next.
 */
package com.fentezo.easylife;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the location device behind the served AMap client, which never calls back under
 * Robolectric: startLocation() hands the listener the fix (or error) set in {@link #next}, on the
 * main thread as AMap does. Everything else of the client runs as served.
 */
@Implements(AMapLocationClient.class)
public class LocationDevice {
    /** What the device reports at the next startLocation(). */
    public static AMapLocation next;
    /**
     * This holds the last listener passed to setLocationListener. startLocation uses it without a
     * check, so the client must get its listener before it starts.
     */
    private AMapLocationListener listener;

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        // next is read at call time, so a later reassignment by the test does not change a report
        // already queued. The posted callback runs only when the main looper is idled.
        AMapLocation fix = next;
        new Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(fix));
    }

    public static AMapLocation fix(double lat, double lng, String address, String city) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAddress(address);
        fix.setCity(city);
        return fix;
    }

    public static AMapLocation error(int code) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(code);
        fix.setErrorInfo("no fix");
        return fix;
    }
}
