/*
 * Robolectric tests for the invite tab, the invitation QR screen and the referral lists, run
 * against a test backend reached through server. Test setup happens over plain HTTP through call,
 * which acts as a second client. referees reads the invite code of whoever is logged in, then
 * registers new users and binds them to that code, so a test must log in as the inviter before
 * calling it. inviteTab builds MainActivity, keeps its controller in mainScreen and selects the
 * third tab; closeMain destroys that controller after each test. Screens opened by taps are picked
 * up with follow, and the strings on screen are read with texts.
 */
package com.fentezo.easylife.invite;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentezo.easylife.AppTestBase;
import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.fentezo.easylife.mvp.ui.activity.MyInviteActivity;
import com.fentezo.easylife.mvp.ui.activity.MyInviteShopActivity;
import com.fentezo.easylife.mvp.ui.activity.MyRecommedActivity;
import com.fentezo.easylife.mvp.ui.activity.WebActivity;
import com.torrofen.loadatalayout.LoadDataLayout;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42–J44: the invite tab, the invitation QR code with sharing, and my referrals. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteTest extends AppTestBase {

    /** A backend call as another client makes it (used to set up referrals); returns the body. */
    static String call(String method, String path, String token, String form) throws IOException {
        // The path is appended to server.baseUrl as it is, and every caller here passes it without
        // a leading slash.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The token is sent exactly as given, so the caller adds any scheme prefix itself, as
        // referees does with "JWT ".
        if (token != null) c.setRequestProperty("Authorization", token);
        if (form != null) {
            // setDoOutput must be set before getOutputStream is called. Only calls with a form
            // send a body; GET calls pass null and send none.
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // For an error status, HttpURLConnection's getInputStream throws an IOException, so a
        // refused backend call fails the test here instead of returning an error body.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Registers each mobile as a new user who binds the invite code of the logged-in user. */
    static void referees(String... mobiles) throws IOException {
        // The config is fetched with the current login's token, so the code it holds belongs to
        // whoever is logged in at this moment.
        String url = call("GET", "users/invitation/config/", AppUtils.getToken(RuntimeEnvironment.getApplication()), null);
        // Keeps only the path segment between /web/invite/ and the next slash. (?s) lets .* cross
        // line breaks. If the pattern does not match, replaceAll returns the whole body, which
        // then becomes the code.
        String code = url.replaceAll("(?s).*/web/invite/([^/]+)/.*", "$1");
        for (String m : mobiles) {
            // Asking for validation first makes the server issue an SMS code for this mobile, and
            // server.smsCode reads that code back for the login below.
            call("POST", "users/appLogin/validation/", null, "mobile=" + m);
            // The new user's token is cut out of the login JSON the same way; if there is no
            // "token" field, the whole reply is kept.
            String t = call("POST", "users/appLogin/", null, "mobile=" + m + "&code=" + server.smsCode(m))
                    .replaceAll("(?s).*\"token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
            // The new user binds the inviter's code using its own token, not the inviter's.
            call("POST", "users/reference/", "JWT " + t, "invite_code=" + code);
        }
    }

    /**
     * Only tests that open the main screen set this. JUnit 4 makes a new test instance for each
     * test, so it starts as null every time.
     */
    private ActivityController<MainActivity> mainScreen;

    /** Closes the main screen, so it takes no app events in later tests. */
    @After
    public void closeMain() {
        // The null check covers tests that never built the main screen; pause, stop and destroy
        // follow the lifecycle order.
        if (mainScreen != null) mainScreen.pause().stop().destroy();
    }

    /**
     * Builds the main screen and taps the third child of the tab layout. The waits before and
     * after the tap let the screen's loading settle.
     */
    MainActivity inviteTab() {
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        idle(500);
        ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(2).performClick();
        idle(500);
        return main;
    }

    /** J42: the tab shows the invite count, rates and the level-2 reward (99 × 8% × 20%) from the backend; copy puts the invite link on the clipboard; rules open the rule page. */
    @Test
    public void inviteTabShowsStatisticsCopiesLinkAndOpensRules() throws IOException {
        // Builds a two-level chain: …01 invites …02, …02 invites …03. Then …03 orders package 611
        // and asks for WeChat payment, and markPaid confirms that payment on the backend.
        login("13942000001");
        referees("13942000002");
        login("13942000002");
        referees("13942000003");
        login("13942000003");
        String t = AppUtils.getToken(RuntimeEnvironment.getApplication());
        String no = call("POST", "zone/orderinfo/", t, "package=611&number=1").replaceAll("(?s).*\"order_no\"\\s*:\\s*\"(\\w+)\".*", "$1");
        call("POST", "finance/wxpay/", t, "trade_type=APP&order_no=" + no);
        assertTrue(server.markPaid("13942000003"));
        // Back as …01, who has one direct invitee (…02) and has …03 as a second-level friend. So
        // the count reads 1, and the reward comes from …03's paid order.
        login("13942000001");
        MainActivity main = inviteTab();
        assertTrue(texts(main.findViewById(R.id.inviteLayout)).toString(),
                texts(main.findViewById(R.id.inviteLayout)).contains("已邀请1人"));
        // Worked reward: 99 × 0.08 = 7.92, and 7.92 × 0.20 = 1.584, which is shown as 1.58.
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(java.util.List.of("一级好友奖励8%", "二级好友奖励20%", "累计获得1.58 Y币")));

        main.findViewById(R.id.copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Pattern.quote makes the dots and colons of the base URL literal. matches requires the
        // whole clipboard text to be the link: a word-character code followed by a trailing slash.
        assertTrue(cm.getText().toString(), cm.getText().toString().matches(java.util.regex.Pattern.quote(server.baseUrl()) + "web/invite/\\w+/"));

        main.findViewById(R.id.rule).performClick();
        WebActivity web = follow();
        // The rule page's WebView is the first child of the container. The address asserted below
        // is fixed and does not follow server.baseUrl.
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.container)).getChildAt(0);
        assertEquals("https://app.example/web/article/invitation-description/", shadowOf(view).getLastLoadedUrl());
    }

    /** J42 from the My tab: its 邀请有礼 row opens the invite tab under that tab's title. */
    @Test
    public void myTabInviteRowOpensInviteTabWithItsTitle() {
        // Opened through inviteTab so that mainScreen is set and gets closed afterwards; this test
        // logs nobody in.
        MainActivity main = inviteTab();
        ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(3).performClick();
        idle(500);
        // The row is found by its text on the fourth (My) tab, and tapping it brings the invite
        // layout back under the row's own title.
        tap(main.getWindow().getDecorView(), "邀请有礼");
        assertEquals("邀请有礼", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(main.findViewById(R.id.inviteLayout).isShown());
    }

    /** J43: the QR code from the backend is shown and carries the invite link; both share buttons reach the share service. */
    @Test
    public void qrCodeShowsInviteLinkAndSharesToWechat() {
        login("13943000001");
        MainActivity main = inviteTab();
        main.findViewById(R.id.recommedFriend).performClick();
        MyRecommedActivity invite = follow();
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.sanImage)).getDrawable()).getBitmap();
        // A one-element array is used because the anonymous callback can only capture effectively
        // final locals. It stays null if decoding fails.
        String[] text = new String[1];
        AppUtils.decodeQrCode(qr, new CodeUtils.AnalyzeCallback() {
            public void onAnalyzeSuccess(Bitmap b, String result) { text[0] = result; }
            public void onAnalyzeFailed() { }
        });
        assertTrue(String.valueOf(text[0]), text[0].startsWith(server.baseUrl() + "web/invite/"));

        // Clearing earlier toasts means a null latest toast after the tap proves the WeChat button
        // showed none.
        ShadowToast.reset();
        invite.findViewById(R.id.btn_wechat).performClick();
        idle(100);
        assertEquals("storage permission not held: no share", null, ShadowToast.getTextOfLatestToast());
        // Once the storage permission is granted, the same tap reaches the share service, which
        // answers 分享失败.
        shadowOf(invite.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        invite.findViewById(R.id.btn_wechat).performClick();
        idle(100);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // Cleared again so the toast checked next comes from the moments button, not the one left
        // by WeChat.
        ShadowToast.reset();
        invite.findViewById(R.id.btn_moment).performClick();
        idle(100);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /** J44: counts from the backend; the member list pages (10, then 11 on load-more); no shops shows the empty state. */
    @Test
    public void referralsShowCountsAndPageThroughMembers() throws IOException {
        login("13944000001");
        String[] mobiles = new String[11];
        // Worked: i runs from 0 to 10, giving 13944000110 through 13944000120, which is eleven
        // referees.
        for (int i = 0; i < 11; i++) mobiles[i] = "139440001" + (10 + i);
        referees(mobiles);
        MainActivity main = inviteTab();
        main.findViewById(R.id.inviteLayout).performClick();
        MyInviteActivity counts = follow();
        // Eleven referred users and no referred shops.
        assertEquals("11", ((TextView) counts.findViewById(R.id.userNumber)).getText().toString());
        assertEquals("0", ((TextView) counts.findViewById(R.id.shopNumer)).getText().toString());

        counts.findViewById(R.id.member).performClick();
        MyInviteShopActivity members = follow();
        RecyclerView list = members.findViewById(R.id.LRecyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        // The last mobile, 13944000120 (i = 10), appears masked as 139****0120 on the first page.
        assertTrue(texts(list).toString(), texts(list).contains("139****0120"));
        // Scrolls to the last loaded row and calls onScrollStateChanged directly. The list's
        // idle-state handling then asks for the next page without a real drag.
        list.scrollToPosition(9);
        idle(100);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle(100);
        // The second page adds the eleventh member.
        assertEquals(11, list.getAdapter().getItemCount());

        // The counts screen is still open. Its shop entry, with zero shops behind it, must show
        // LoadDataLayout's empty state.
        counts.findViewById(R.id.shop).performClick();
        MyInviteShopActivity shops = follow();
        assertEquals(12, ((LoadDataLayout) shops.findViewById(R.id.loadDataLayout)).getStatus());
    }
}
