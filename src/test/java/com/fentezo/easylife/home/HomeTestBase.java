package com.fentezo.easylife.home;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.fentezo.easylife.AppTestBase;
import com.fentezo.easylife.R;
import com.fentezo.easylife.app.service.LocationService;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.fentezo.easylife.mvp.ui.activity.WelcomeActivity;
import com.jess.arms.utils.ArmsUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

/** The device's GPS for the app's own location service. */
abstract class HomeTestBase extends AppTestBase {
    /** Starts the app from its splash with location allowed, lets its location service load the regions, returns the main screen. */
    static MainActivity startApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        locationService();
        idle(5000);
        return follow();
    }

    /** Creates the location service the app started (it loads the regions when they are missing) and returns it. */
    static ServiceController<LocationService> locationService() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (started == null || !LocationService.class.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("the location service was not started: " + started);
        }
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create();
        idle(100);
        return service;
    }

    /** Runs the location service the app started, while the GPS reports lat/lng, until the app has its fix. */
    static void gpsFix(double lat, double lng) {
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locationService().startCommand(0, 1);
        String key = RuntimeEnvironment.getApplication().getString(R.string.cache_lat);
        // AMap takes the fix on its own thread, so real time has to pass too.
        for (int i = 0; i < 60 && !ArmsUtils.b(RuntimeEnvironment.getApplication()).h().c(key); i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(gps).simulateLocation(fix);
            idle(500);
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle(500);
    }
}
