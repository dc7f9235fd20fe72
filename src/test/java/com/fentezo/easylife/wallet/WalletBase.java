/*
 * Builds wallet state for the tests. enter logs in and returns the token, and call sends one
 * authorized request and parses its JSON. recharge, buyStock and refer chain such calls into paid
 * orders. Payments go through finance/wxpay/ and are then settled with server.markPaid by mobile.
 */
package com.fentezo.easylife.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.fentezo.easylife.AppTestBase;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Wallet tests: the state other jobs leave behind (recharge, bought stock, referrals) is made through the backend's own endpoints. */
abstract class WalletBase extends AppTestBase {

    /** Logs in and opens the main screen, which caches the account, the user and the config as on a device. */
    static String enter(String mobile) {
        login(mobile);
        // Read after login, so it is the token login left in the app; MainActivity is built only
        // after that.
        String token = AppUtils.getToken(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        return token;
    }

    /** Reopens the main screen so the app reloads the cached account from the backend. */
    static void reloadAccount() {
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
    }

    /**
     * Starts the activity through create, start, resume and visible. Only an Integer or Boolean
     * value is put as an extra, so a null value, as StockTest passes, starts it with none.
     */
    static <T extends Activity> T open(Class<T> type, String extra, Object value) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type);
        if (value instanceof Integer) {
            i.putExtra(extra, (Integer) value);
        } else if (value instanceof Boolean) {
            i.putExtra(extra, (Boolean) value);
        }
        T a = Robolectric.buildActivity(type, i).setup().get();
        idle(300);
        return a;
    }

    /** Clicks the right-hand (confirm) button of the dialog shown last. */
    static void confirmDialog() {
        // The cast holds for NormalDialog, whose right button is set as the positive one; another
        // kind of latest dialog throws ClassCastException.
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) d).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(300);
    }

    /** A request to the backend as the user with this token; form is "k=v&..." or null for GET. */
    static JsonObject call(String token, String method, String path, String form) {
        try {
            // path has no leading slash, as in "users/location/", so baseUrl must end with one.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", token);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    // The form is sent as given, in UTF-8; its values are not encoded here.
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any status of 300 or above fails the test with the path and the code before the body
            // is read.
            if (c.getResponseCode() >= 300) {
                throw new AssertionError(path + " -> " + c.getResponseCode());
            }
            // The answer must be a JSON object, or getAsJsonObject throws.
            return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Recharge (J53) confirmed by billing. */
    static void recharge(String token, String mobile, String amount) {
        call(token, "POST", "finance/wxpay/", "trade_type=APP&amount=" + amount);
        server.markPaid(mobile);
    }

    /** A paid zone order (J22, J54) of number units of package pkg: it becomes a stock holding. */
    static void buyStock(String token, String mobile, int pkg, int number) {
        String no = call(token, "POST", "zone/orderinfo/", "package=" + pkg + "&number=" + number).get("order_no").getAsString();
        call(token, "POST", "finance/wxpay/", "trade_type=APP&order_no=" + no);
        // markPaid gets only the mobile, so it must belong to the token's user.
        server.markPaid(mobile);
    }

    /** The referee (token) binds to the referrer's invite code and pays a zone order: the referrer gets claimable Y coins. */
    static void refer(String referrerToken, String refereeToken, String refereeMobile) {
        String url = call(referrerToken, "GET", "users/invitation/config/", null).get("invite_url").getAsString();
        // Keeps the segment after the last /invite/: ".../invite/AB12/" gives "AB12"; a URL
        // without that trailing form is posted whole.
        String code = url.replaceAll(".*/invite/([^/]+)/$", "$1");
        call(refereeToken, "POST", "users/reference/", "invite_code=" + code);
        buyStock(refereeToken, refereeMobile, 612, 1);
    }
}
