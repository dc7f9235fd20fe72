/*
 * These tests exercise the app shell from the splash onward with LocationDevice installed, so
 * location reports come from the test. start grants location or not, runs the splash past its
 * delay and returns the main screen. LocationService is built by hand from the intent the app
 * started, because Robolectric records started services without running them. Each startCommand
 * then leads to the scripted report. The network test drives the connectivity receiver by changing
 * the shadow ConnectivityManager's active network and broadcasting CONNECTIVITY_ACTION again.
 */
package com.fentezo.easylife.account;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.fentezo.easylife.AppTestBase;
import com.fentezo.easylife.LocationDevice;
import com.fentezo.easylife.app.service.LocationService;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.fentezo.easylife.mvp.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1–J5: start, location fix, regions, network change, config. */
@Config(shadows = LocationDevice.class)
public class ShellTest extends AppTestBase {
    /**
     * The helper and the tests share this one application for permissions, started services and
     * broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the splash (location granted or not) and the main screen it starts 3–4 s later. */
    private MainActivity start(boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // 4.1 s covers the longest splash delay, so follow finds the main screen.
        idle(4100);
        return follow();
    }

    /** J1: without location the splash picks a city; on the main screen back twice within 2 s exits. */
    @Test
    public void backTwiceExits() {
        MainActivity main = start(false);
        assertEquals("尊敬的客户,由于你未给定位权限我们为您随机选择了定位城市", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Waiting over 2 s lets the first press expire, so the next press only arms the exit
        // again, and the third press, within 2 s of it, finishes the screen.
        idle(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** J2: the started LocationService caches the fix and the shop tab shows its city; a failed fix is toasted. */
    @Test
    public void locationFixShowsCityOrFailure() {
        MainActivity main = start(true);
        // The recorded service intent is taken once and reused for both service runs below.
        Intent service = shadowOf(app).getNextStartedService();
        View root = main.getWindow().getDecorView();
        tap(root, "商家");
        assertTrue(texts(root).contains("定位中"));
        LocationDevice.next = LocationDevice.fix(31.2380, 121.4800, "上海市黄浦区南京东路", "上海市");
        // Each service run makes the client report next, and the idle delivers the posted report.
        // The shop tab then shows the report's city and district and a 0m distance.
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        idle(100);
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("上海市", "黄浦区", "距离当前定位地址0m")));
        // A report that carries a nonzero error code must end in the failure toast.
        LocationDevice.next = LocationDevice.error(12);
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 2);
        idle(100);
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
    }

    /** J3: the location service loads the regions when 上海市 is missing; the shop tab lists its districts. */
    @Test
    public void regionsFillShopTab() {
        MainActivity main = start(true);
        View root = main.getWindow().getDecorView();
        // The service is only created, not started, so the region load is expected from creation
        // alone.
        Robolectric.buildService(LocationService.class, shadowOf(app).getNextStartedService()).create();
        tap(root, "商家");
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("上海市", "推荐", "黄浦区", "徐汇区", "浦东新区")));
    }

    /** J4: after a network loss the next wifi connection reloads config and regions. */
    @Test
    public void reconnectReloads() {
        MainActivity main = start(false);
        View root = main.getWindow().getDecorView();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A broadcast while the network is still up must not toast, so only a real reconnect
        // counts.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        assertFalse("您正在切换网络,重新请求数据".equals(ShadowToast.getTextOfLatestToast()));
        // A null active network stands for the loss. The wifi CONNECTED network set after it is
        // the reconnect that must toast and reload.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        assertEquals("您正在切换网络,重新请求数据", ShadowToast.getTextOfLatestToast());
        tap(root, "商家");
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("上海市", "黄浦区")));
    }

    /** J5: the common config gives the My tab's cooperation row the service phone. */
    @Test
    public void configShowsServicePhone() {
        MainActivity main = start(false);
        View root = main.getWindow().getDecorView();
        tap(root, "我的");
        // The service phone comes from the common config loaded during the start.
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("商务合作", "021-52880000")));
    }
}
