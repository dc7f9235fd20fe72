/*
 * Shared start-up for the home tests, which run with LocationDevice as a shadow. startApp grants
 * location and phone-state permissions, builds the splash, and then creates the location service
 * the splash started. It then waits and returns the main screen. gpsFix first stores the fix the
 * device should report and only then starts the service, so the service reads that fix. Each
 * locationService call takes the next recorded service start, so every call needs a new start
 * before it.
 */
package com.fentezo.easylife.home;

import android.content.Intent;

import com.fentezo.easylife.AppTestBase;
import com.fentezo.easylife.LocationDevice;
import com.fentezo.easylife.app.service.LocationService;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.fentezo.easylife.mvp.ui.activity.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** The app's own location service, with the location device that feeds it. */
@Config(shadows = LocationDevice.class)
abstract class HomeTestBase extends AppTestBase {
    /** Starts the app from its splash with location allowed, lets its location service load the regions, returns the main screen. */
    static MainActivity startApp() {
        // READ_PHONE_STATE is granted along with location, which locationService and gpsFix do not
        // grant themselves.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Called before the long idle, so the service is already created and loading regions while
        // the splash waits.
        locationService();
        idle(5000);
        return follow();
    }

    /** Creates the location service the app started (it loads the regions when they are missing) and returns it. */
    static ServiceController<LocationService> locationService() {
        // getNextStartedService removes the start it returns. A second call with no new start gets
        // null and fails below.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (started == null || !LocationService.class.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("the location service was not started: " + started);
        }
        // create runs only the service's creation step. Callers that need a command call
        // startCommand on the returned controller.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create();
        idle(100);
        return service;
    }

    /** Runs the location service the app started, while the location device reports lat/lng. */
    static void gpsFix(double lat, double lng) {
        // Stored before startCommand, so the service finds this fix when it asks the device.
        LocationDevice.next = LocationDevice.fix(lat, lng, "上海市黄浦区南京东路", "上海市");
        locationService().startCommand(0, 1);
        idle(500);
    }
}
