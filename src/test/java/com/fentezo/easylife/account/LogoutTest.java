/*
 * The test logs in, opens help from the My tab, taps logout and checks that both the help and the
 * main screen finish. Then, after freshProcess, the rebuilt main screen must show the logged-out
 * My tab, and the guarded help row must lead to login again.
 */
package com.fentezo.easylife.account;

import android.view.View;

import com.fentezo.easylife.AppTestBase;
import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.ui.activity.LoginActivity;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.fentezo.easylife.mvp.ui.activity.MyHelpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13: log out from the help screen. */
public class LogoutTest extends AppTestBase {

    /** The help screen's logout clears the stored login and closes the app; the next start is logged out. */
    @Test
    public void logoutClosesAppAndNextStartIsLoggedOut() throws Exception {
        login("13709090013");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        tap(root, "我的");
        assertTrue(texts(root).contains("1370****013"));
        tap(root, "帮助中心");
        MyHelpActivity help = follow();
        help.findViewById(R.id.logout).performClick();
        // Idling a little over three seconds lets the delayed close after logout run.
        idle(3100);
        assertTrue(help.isFinishing());
        assertTrue(main.isFinishing());

        // Rebuilding the main screen after freshProcess shows whether logout cleared what persists
        // across starts.
        freshProcess();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = main.getWindow().getDecorView();
        tap(root, "我的");
        // Logged out, the tab shows the login prompt and zeroed counters.
        assertTrue(texts(root).toString(), texts(root).containsAll(java.util.List.of("点击登录", "0", "0.00")));
        tap(root, "帮助中心");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
