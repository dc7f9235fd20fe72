/*
 * Base for Robolectric tests that drive the app's real screens. @BeforeClass starts the backend
 * once and publishes its URL. The @Before steps make Rx io work synchronous, move timers onto a
 * per-test clock and wipe the static state a process restart would clear, and @After removes the
 * scheduler hooks. The helpers advance the main looper, follow started activities, log in by SMS
 * code, seed account data over HTTP and find, tap or list visible texts.
 */
package com.fentezo.easylife;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fentezo.easylife.app.util.AccountCache;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.mvp.ui.activity.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.simple.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app from its manifest's Application against the stand-in backend on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        // The server is static and started only once, then shared by every test class in the JVM.
        if (server == null) {
            server = BackendServer.start();
        }
        System.setProperty("easylife.base_url", server.baseUrl());
    }

    /** Timers (the code countdown, retry delays) run on a clock that ends with the test, so none of them reaches the next one. */
    private ScheduledExecutorService clock;

    @Before
    public void runRequestsInPlace() {
        // Trampoline runs io work on the calling thread, so a request made by a click has finished
        // when performClick returns; anything it posts to the main looper still waits for idle.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        clock = Executors.newSingleThreadScheduledExecutor();
        // RxJava's delay and interval default to the computation scheduler, so those timers run in
        // real time on the clock thread.
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.from(clock));
    }

    /**
     * Each test starts as a fresh app process: the sandbox keeps static fields from one test to the
     * next (token, uid and account in memory, EventBus subscribers, ButterKnife's click debounce).
     */
    @Before
    public void freshProcess() throws Exception {
        AppUtils.setToken(null);
        setStatic(AppUtils.class, "uid", -1);
        AccountCache.setUserExend(null);
        AccountCache.setMyAccount(null);
        // ButterKnife switches this off briefly after each click; a test that ends within that
        // window would otherwise leave later clicks ignored.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        // Clears the default bus's subscriber list through its field, so activities registered in
        // earlier tests receive no events.
        Field subscribers = EventBus.class.getDeclaredField("mSubscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(EventBus.getDefault())).clear();
    }

    /**
     * Writes a static field by name whatever its access; throws NoSuchFieldException if the class
     * declares no such field.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @After
    public void resetSchedulers() {
        // Stopping the clock first drops any pending timers; reset then removes both scheduler
        // hooks so the next test installs fresh ones.
        clock.shutdownNow();
        RxJavaPlugins.reset();
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the activity the app started last, as Android would, and returns it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow() {
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // followed only once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            // The unchecked cast relies on the caller's T; a mismatch surfaces as
            // ClassCastException where the result is used.
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            // setup runs create, start and resume; the short idle lets work posted during them
            // run.
            T activity = Robolectric.buildActivity(type, next).setup().get();
            idle(100);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the login screen with the SMS code the backend sent to mobile. */
    protected static LoginActivity login(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(mobile);
        // The code has to be requested first so the backend holds one for smsCode to return.
        login.findViewById(R.id.btnCode).performClick();
        idle(100);
        ((EditText) login.findViewById(R.id.password)).setText(server.smsCode(mobile));
        login.findViewById(R.id.login).performClick();
        idle(100);
        return login;
    }

    /**
     * Setup as other jobs leave it: mobile is logged in with 7.92 Y coins (claimed from the referral
     * reward of referee's paid 99-yuan package) and a recharged balance of 200.
     */
    protected static void coinsAndBalance(String mobile, String referee) throws IOException {
        // referee logs in first, and mobile logs in last, so the app keeps mobile's token for the
        // rest of the test.
        login(referee);
        String refereeToken = AppUtils.getToken(RuntimeEnvironment.getApplication());
        login(mobile);
        String token = AppUtils.getToken(RuntimeEnvironment.getApplication());
        String invite = backend(token, "users/invitation/config/", null).get("invite_url").getAsString();
        // Takes the path segment after /invite/: for .../invite/AB12/ the code is AB12; a URL of
        // any other shape is passed whole.
        backend(refereeToken, "users/reference/", "invite_code=" + invite.replaceAll(".*/invite/([^/]+)/$", "$1"));
        String no = backend(refereeToken, "zone/orderinfo/", "package=611&number=1").get("order_no").getAsString();
        backend(refereeToken, "finance/wxpay/", "trade_type=APP&order_no=" + no);
        server.markPaid(referee);
        // An empty form, not null, makes this a POST with an empty body.
        backend(token, "finance/user/account/daily/", "");
        backend(token, "finance/wxpay/", "trade_type=APP&amount=200");
        server.markPaid(mobile);
    }

    /** Setup only: a GET (form null) or form POST to the backend as the user with this token, as another screen of the app makes it. */
    protected static JsonObject backend(String token, String path, String form) throws IOException {
        // The token goes into Authorization as it is, with no scheme prefix.
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path).header("Authorization", token);
        // null gives a GET; any string, the empty one included, gives a form POST.
        if (form != null) {
            request.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form));
        }
        try (Response answer = new OkHttpClient().newCall(request.build()).execute()) {
            String body = answer.body().string();
            // Any status outside 2xx fails the test with the path, code and body; a successful
            // body must be a JSON object or parsing throws.
            if (!answer.isSuccessful()) {
                throw new AssertionError(path + " not stored: " + answer.code() + " " + body);
            }
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** The shown view whose text is text, or null. */
    protected static View find(View root, String text) {
        // An invisible or gone view hides its whole subtree; the search is depth-first in child
        // order and returns the first match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is exact, with no trimming, and subclasses of TextView such as Button and
        // EditText count too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text, as a finger would: the nearest view that handles clicks takes it. */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("not shown: " + text + " in " + texts(root));
        }
        // Climbs from the text's own view to the nearest ancestor with a click listener, so a
        // label inside a clickable row clicks the row; if there is none, the topmost view is
        // clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle(100);
    }

    /** The texts of the shown TextViews under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are skipped, so a blank EditText adds nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
