/*
 * Tests of the help centre entries, a home-tab notice and the My tab's service phone. main builds
 * the main screen and keeps its controller, so closeMain can tear it down after each test. myTab
 * opens the fourth tab. help logs in, opens the help centre from that tab, and returns the screen
 * it started. Each help test then taps one entry and uses follow for the screen it started. The
 * phone test taps the number twice: once without CALL_PHONE and once after granting it.
 */
package com.fentezo.easylife.invite;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fentezo.easylife.AppTestBase;
import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.ui.activity.CommonQuestActivity;
import com.fentezo.easylife.mvp.ui.activity.FeedbackActivity;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.fentezo.easylife.mvp.ui.activity.MyHelpActivity;
import com.fentezo.easylife.mvp.ui.activity.MyVersionActivity;
import com.fentezo.easylife.mvp.ui.activity.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J48–J52: feedback, common questions, version, web pages and the customer-service call. */
public class HelpTest extends AppTestBase {

    /**
     * Set by main and used by closeMain.
     */
    private ActivityController<MainActivity> mainScreen;

    /** Closes the main screen, so its fragments stop taking the app's events in later tests. */
    @After
    public void closeMain() {
        // Null when a test never opened the main screen.
        if (mainScreen != null) mainScreen.pause().stop().destroy();
    }

    MainActivity main() {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        return mainScreen.get();
    }

    MainActivity myTab() {
        MainActivity main = main();
        ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(3).performClick();
        idle(500);
        return main;
    }

    MyHelpActivity help(String mobile) {
        login(mobile);
        tap(myTab().getWindow().getDecorView(), "帮助中心");
        return follow();
    }

    /** J48: the feedback screen opens from help and takes input; submitting sends nothing (no endpoint). */
    @Test
    public void feedbackScreenTakesInput() {
        MyHelpActivity help = help("13948000001");
        tap(help.getWindow().getDecorView(), "意见反馈");
        FeedbackActivity feedback = follow();
        ((EditText) feedback.findViewById(R.id.feedContent)).setText("希望增加夜间模式");
        ((EditText) feedback.findViewById(R.id.feedPhone)).setText("13948000001");
        feedback.findViewById(R.id.feedSubmit).performClick();
        idle(100);
        // Submitting leaves the screen open, keeps the typed text and starts no other screen.
        assertFalse(feedback.isFinishing());
        assertEquals("希望增加夜间模式", ((EditText) feedback.findViewById(R.id.feedContent)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** J49: the common-questions screen opens from help with an empty list (no request). */
    @Test
    public void commonQuestionsOpenEmpty() {
        MyHelpActivity help = help("13949000001");
        tap(help.getWindow().getDecorView(), "常见问题");
        CommonQuestActivity questions = follow();
        // No child views means no rows were laid out.
        assertEquals(0, ((RecyclerView) questions.findViewById(R.id.LRecyclerView)).getChildCount());
    }

    /** J50: the version screen shows the app's version; the upgrade check goes to Bugly's client. */
    @Test
    public void versionScreenShowsVersionAndChecksUpgrade() {
        MyHelpActivity help = help("13950000001");
        tap(help.getWindow().getDecorView(), "版本信息");
        MyVersionActivity version = follow();
        assertEquals("V-1.0", ((TextView) version.findViewById(R.id.tv_version)).getText().toString());
        version.findViewById(R.id.updata_version).performClick();
        idle(100);
        // The screen stays open after the upgrade check.
        assertFalse(version.isFinishing());
    }

    /** J51: a notice on the home tab opens its page from the backend in the web screen. */
    @Test
    public void noticeOpensWebPage() {
        MainActivity main = main();
        main.findViewById(R.id.scollTextView).performClick();
        WebActivity web = follow();
        // The web screen's container holds the WebView as its first child.
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.container)).getChildAt(0);
        String url = shadowOf(view).getLastLoadedUrl();
        // The base URL is quoted so its dots match literally. Any numeric notice id is accepted.
        assertTrue(url, url.matches(Pattern.quote(server.baseUrl()) + "web/notice/\\d+/"));
    }

    /** J52: the My tab's cooperation row shows the service phone from the config and dials it once CALL_PHONE is granted. */
    @Test
    public void cooperationRowDialsServicePhone() {
        login("13952000001");
        MainActivity main = myTab();
        tap(main.getWindow().getDecorView(), "021-52880000");
        // Without the permission, the first tap starts nothing.
        assertNull("no call without the permission", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(main.getWindow().getDecorView(), "021-52880000");
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent carries the number as a tel: URI.
        assertEquals(Uri.parse("tel:021-52880000"), call.getData());
    }
}
