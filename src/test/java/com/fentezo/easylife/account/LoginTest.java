/*
 * These tests cover the login screen and the My tab's logged-in state. myTab opens the main screen
 * and switches to the My tab. type fills a field, and press clicks and then idles the main looper.
 * The SMS code is read back from the test server, so a login can use the real code or one sure to
 * be wrong. The countdown test swaps RxJava's computation scheduler for a TestScheduler, so
 * seconds pass only when the test advances that clock.
 */
package com.fentezo.easylife.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fentezo.easylife.AppTestBase;
import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.ui.activity.LoginActivity;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.fentezo.easylife.mvp.ui.activity.MyHelpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6, J7, J9, J10, J11: login guard, SMS code with countdown, login, the My tab's account summary. */
public class LoginTest extends AppTestBase {

    private static MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        tap(main.getWindow().getDecorView(), "我的");
        return main;
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /** Clicks and lets the main looper run (ButterKnife takes the next click only after that). */
    private static void press(View button) {
        button.performClick();
        idle(100);
    }

    /** J9, J10: from the My tab's "点击登录" a new mobile gets a code, logs in, and the tab shows the account. */
    @Test
    public void loginFromMyTab() {
        MainActivity main = myTab();
        View root = main.getWindow().getDecorView();
        tap(root, "点击登录");
        LoginActivity login = follow();
        type(login, R.id.username, "13709090001");
        press(login.findViewById(R.id.btnCode));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The code button stays disabled while the countdown that follows a sent code is running.
        assertFalse(login.findViewById(R.id.btnCode).isEnabled());
        type(login, R.id.password, server.smsCode("13709090001"));
        press(login.findViewById(R.id.login));
        assertTrue(login.isFinishing());
        // Finishing the login screen returns to the same root, whose My tab now shows the mobile
        // with its middle digits masked.
        assertTrue(texts(root).toString(), texts(root).contains("1370****001"));
    }

    /** J9, J10: the checks on the login form, and a wrong code refused by the backend. */
    @Test
    public void loginChecks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button code = login.findViewById(R.id.btnCode);
        press(code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A mobile starting with 12 is refused by the local format check. The code button stays
        // enabled because no countdown started.
        type(login, R.id.username, "12809090002");
        press(code);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(code.isEnabled());
        type(login, R.id.username, "");
        press(login.findViewById(R.id.login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.username, "13809090002");
        press(login.findViewById(R.id.login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A real code is requested first, so the refusal below comes from the backend and not from
        // the form's own checks.
        press(code);
        // The code typed is sure to differ from the one sent: if the sent code is 000000 it types
        // 111111, otherwise it types 000000.
        type(login, R.id.password, "000000".equals(server.smsCode("13809090002")) ? "111111" : "000000");
        press(login.findViewById(R.id.login));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    /** J7: the code button counts down from 60 s, then offers a new code. */
    @Test
    public void codeCountdown() {
        TestScheduler clock = new TestScheduler();
        // The handler is set before the click, so the countdown subscribed on the click runs on
        // the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button code = login.findViewById(R.id.btnCode);
        type(login, R.id.username, "15909090003");
        press(code);
        // This runs the tick due at time zero, which shows the full 60s, and the idle lets the
        // main looper apply it to the button.
        clock.triggerActions();
        idle(100);
        assertEquals("60s", code.getText().toString());
        // After 59 more seconds the label reads 1s, since 60 minus 59 is 1.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        idle(100);
        assertEquals("1s", code.getText().toString());
        assertFalse(code.isEnabled());
        // The sixtieth second ends the countdown, which gives the button its retry label and
        // re-enables it.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle(100);
        assertEquals("重新获取验证码", code.getText().toString());
        assertTrue(code.isEnabled());
    }

    /** J6: logged out, a guarded row opens the login screen; after login it opens its screen with the token. */
    @Test
    public void guardOpensLoginUntilLoggedIn() {
        MainActivity main = myTab();
        View root = main.getWindow().getDecorView();
        tap(root, "帮助中心");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // After login, the same tab, once idled, opens the help screen instead of the login
        // screen.
        login("13709090004");
        idle(100);
        tap(root, "帮助中心");
        assertEquals(MyHelpActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Tapping the masked mobile starts nothing, so the account header is not a login entry
        // once the user is logged in.
        tap(root, "1370****004");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** J11: the My tab shows the account from users/home and finance/user/account; pull-to-refresh reloads it. */
    @Test
    public void accountSummary() throws Exception {
        login("13709090005");
        MainActivity main = myTab();
        View root = main.getWindow().getDecorView();
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("1370****005", "申请益客")));
        assertEquals("0.00", ((TextView) main.findViewById(R.id.YNumber)).getText().toString());
        SwipeRefreshLayout refresh = main.findViewById(R.id.swipeRefreshLayout);
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field because no swipe gesture is simulated. This ties the test to that support
        // library's field name.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set by hand as a real pull would set it, so the final assertion shows that
        // the reload turned it off.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        idle(100);
        assertFalse(refresh.isRefreshing());
    }
}
