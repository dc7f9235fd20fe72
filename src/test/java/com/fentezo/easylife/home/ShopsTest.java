/*
 * Tests of the shops tab, which groups a city's shops by district and switches city through the
 * city picker. The first test starts the full app through startApp. The second starts only the
 * splash with no permissions granted, starts the location service's command itself, and destroys
 * the service at the end. pickCity acts as the picker: it takes the intent main asked a result
 * for, builds the picker from it, clicks the city's row and hands the picker's result back to
 * main.
 */
package com.fentezo.easylife.home;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.service.LocationService;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.fentezo.easylife.mvp.ui.activity.WelcomeActivity;
import com.garvorio.activity.CityPickerActivity;
import com.garvorio.model.City;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopsTest extends HomeTestBase {
    /** J16: the shops tab lists the city's shops by district (a district without shops leaves the districts to pick); the city picker switches the city. */
    @Test
    public void shopsByCityAndDistrict() {
        MainActivity main = startApp();
        View screen = main.getWindow().getDecorView();
        tap(screen, "商家");
        List<String> shanghai = texts(screen);
        assertTrue(shanghai.toString(), shanghai.containsAll(List.of("上海市", "推荐", "黄浦区", "浦东新区",
                "易生活便利店(陆家嘴店)", "世纪大道88号", "鲜果铺(南京东路店)")));

        // Xuhui has no shops, so the placeholder "暂无数据" shows, and the district names stay visible
        // for picking another.
        tap(screen, "徐汇区");
        assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("暂无数据", "黄浦区")));
        tap(screen, "黄浦区");
        assertTrue(texts(screen).contains("鲜果铺(南京东路店)"));
        // With Huangpu picked, the Lujiazui shop listed under Pudong must drop out.
        assertFalse(texts(screen).contains("易生活便利店(陆家嘴店)"));

        pickCity(main, "杭州市");
        List<String> hangzhou = texts(screen);
        assertTrue(hangzhou.toString(), hangzhou.containsAll(List.of("杭州市", "推荐", "西湖区", "西湖茶庄", "龙井路1号")));
        assertFalse(hangzhou.contains("鲜果铺(南京东路店)"));
    }

    /** J16 with location denied: the splash still has the regions loaded, so the tab lists Shanghai's districts and shops; the service it started (no fix asked) ends cleanly. */
    @Test
    public void shopsWithLocationDenied() {
        // No permissions are granted here, so this run is the location-denied path.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The command runs without setting LocationDevice.next, so no fix is supplied.
        ServiceController<LocationService> service = locationService().startCommand(0, 1);
        idle(5000);
        View screen = ((MainActivity) follow()).getWindow().getDecorView();
        tap(screen, "商家");
        assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("上海市", "黄浦区", "鲜果铺(南京东路店)")));
        // Ends the service this test started, so it does not outlive the test.
        service.destroy();
    }

    /** On the shops tab of main: opens the city picker and picks city. */
    static void pickCity(MainActivity main, String city) {
        main.findViewById(R.id.left_nicespinner).performClick();
        // The intent main started for a result is reused both to build the picker and to return
        // its result, so the request matches.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, asked.intent).setup().get();
        ListView cities = picker.findViewById(R.id.country_lvcountry);
        int row = 0;
        // Rows whose item is not a City are passed over. There is no upper bound, so the city must
        // be in the list.
        while (!(cities.getItemAtPosition(row) instanceof City) || !city.equals(((City) cities.getItemAtPosition(row)).getName())) {
            row++;
        }
        // The click is made with no view, using the row as both position and id.
        cities.performItemClick(null, row, row);
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle(100);
    }
}
