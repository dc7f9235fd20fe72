/*
 * Robolectric tests for recharging the balance, paying a package order, and the WeChat entry
 * activities. Screens are opened through open or recharge, which record every controller in opened
 * so close can destroy them all after the test. wechatReturns builds a PayResp, sends it through
 * the WeChat SDK's MMessageActV2 channel, catches the intent that channel starts and builds
 * WXPayEntryActivity from it. account reads one number from the backend's account JSON, so tests
 * can compare what the server counts with what the screens show.
 */
package com.fentezo.easylife.invite;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fentezo.easylife.AppTestBase;
import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.fentezo.easylife.mvp.ui.activity.MyBalanceActivity;
import com.fentezo.easylife.mvp.ui.activity.OrderDetatilActivity;
import com.fentezo.easylife.mvp.ui.activity.PayActivity;
import com.fentezo.easylife.mvp.ui.activity.WelcomeActivity;
import com.fentezo.easylife.wxapi.AppRegister;
import com.fentezo.easylife.wxapi.WXEntryActivity;
import com.fentezo.easylife.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J53–J56: recharge, paying an order, the WeChat result entry and the WeChat registration. */
public class PayTest extends AppTestBase {
    /**
     * Every controller a test builds is added here in opening order, and close destroys them in
     * that same order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes the screens, so they take no app events in later tests. */
    @After
    public void close() {
        opened.forEach(c -> c.pause().stop().destroy());
    }

    <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, resume and visible, so the returned screen is fully shown; the
        // wait then lets its loading run.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        idle(500);
        return c.get();
    }

    /** A tap; the bound buttons take the next tap only after the main looper has run. */
    static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        idle(100);
    }

    /** WeChat hands its payment result back to the app the way the SDK's channel delivers it. */
    /** The SDK's channel (checksum included) plus the token extra that WeChat itself adds. */
    static WXPayEntryActivity wechatReturns(int errCode) {
        // The shown variant. The wait lets the main looper run after the entry becomes visible,
        // before the caller checks it.
        WXPayEntryActivity entry = wechatReturns(errCode, true);
        idle(100);
        return entry;
    }

    static WXPayEntryActivity wechatReturns(int errCode, boolean shown) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response is turned into a bundle, the form the SDK channel carries.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // send starts an activity aimed at targetPkgName and targetClassName. Robolectric records
        // the intent instead of launching it, so getNextStartedActivity returns it.
        MMessageActV2.send(app, args);
        Intent fromWechat = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // Only create runs here. With shown false, the caller gets an entry that has done its
        // onCreate work and nothing more; the WeChat recharge test then drives the main looper
        // itself.
        ActivityController<WXPayEntryActivity> c = Robolectric.buildActivity(WXPayEntryActivity.class, fromWechat).create();
        return (shown ? c.start().resume().visible() : c).get();
    }

    static String account(String field) throws Exception {
        String body = InviteTest.call("GET", "finance/user/account/", AppUtils.getToken(RuntimeEnvironment.getApplication()), null);
        // The optional quote accepts both string and number values. Only digits and dots are kept,
        // and if the field is missing, the whole body is returned.
        return body.replaceAll("(?s).*\"" + field + "\"\\s*:\\s*\"?([0-9.]+).*", "$1");
    }

    /** My tab → balance → recharge. */
    PayActivity recharge(String mobile, ActivityController<MyBalanceActivity>[] balance) {
        login(mobile);
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((ViewGroup) main.findViewById(R.id.tabLayout)).getChildAt(3).performClick();
        idle(500);
        main.findViewById(R.id.btnCashAndPay).performClick();
        // The balance screen is built from the intent the main screen started, because
        // performClick only records that intent.
        balance[0] = Robolectric.buildActivity(MyBalanceActivity.class, shadowOf(main.getApplication()).getNextStartedActivity()).setup();
        opened.add(balance[0]);
        // A new account starts at 0.00.
        assertEquals("0.00", ((TextView) balance[0].get().findViewById(R.id.moeny)).getText().toString());
        balance[0].get().findViewById(R.id.btnPay).performClick();
        // The pay screen comes from the intent the balance screen started. Both screens share one
        // application, so main's shadow reports it.
        return open(PayActivity.class, shadowOf(main.getApplication()).getNextStartedActivity());
    }

    /** J53: a zero amount is refused; Alipay (billing stand-in) answers unpaid and nothing changes. */
    @Test
    public void rechargeRefusesZeroAndAlipayStaysUnpaid() throws Exception {
        PayActivity pay = recharge("13953000001", new ActivityController[1]);
        // btnFive opens the dialog whose edit field takes a custom amount. Entering 0 and
        // confirming sets the amount that the pay tap then refuses.
        click(pay, R.id.btnFive);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText("0");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        idle(100);
        click(pay, R.id.btnPay);
        assertEquals("充值金额不能为零", ShadowToast.getTextOfLatestToast());

        // btnFour picks a preset amount (500.00, as the WeChat test shows), and tvZhi selects
        // Alipay.
        click(pay, R.id.btnFour);
        click(pay, R.id.tvZhi);
        click(pay, R.id.btnPay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // After a failed payment the pay screen stays open, and the backend balance is unchanged.
        assertFalse(pay.isFinishing());
        assertEquals("0.00", account("balance"));
    }

    /** J53 with J55: WeChat pay stays unpaid; WeChat's success result closes the screen and adds the amount to the shown
     * balance until the account reloads from the backend, which counts it once billing confirms. */
    @Test
    public void rechargeByWechatAddsAmountAndBackendCountsItOncePaid() throws Exception {
        ActivityController<MyBalanceActivity>[] balance = new ActivityController[1];
        PayActivity pay = recharge("13953100001", balance);
        click(pay, R.id.btnFour);
        click(pay, R.id.btnPay);
        // Asking WeChat to pay without any result leaves the screen open and the backend balance
        // at 0.00.
        assertFalse(pay.isFinishing());
        assertEquals("0.00", account("balance"));

        // errCode 0 is success. The entry has only been created, yet its content text is already
        // set.
        WXPayEntryActivity result = wechatReturns(0, false);
        assertEquals("第三方支付成功.", ((TextView) result.findViewById(R.id.content)).getText().toString());
        while (!pay.isFinishing()) shadowOf(Looper.getMainLooper()).runOneTask();
        // Pause and resume make the balance screen show its figure again. Right after the success,
        // that figure has the 500.00 added on the screen side.
        balance[0].pause().resume();
        assertEquals("500.00", ((TextView) balance[0].get().findViewById(R.id.moeny)).getText().toString());
        idle(100);
        // After the wait, the account has reloaded from the backend. Billing has not confirmed
        // yet, so the backend's 0.00 replaces the figure.
        balance[0].pause().resume();
        assertEquals("0.00", ((TextView) balance[0].get().findViewById(R.id.moeny)).getText().toString());
        // Once markPaid confirms, the backend counts the 500.00.
        assertTrue(server.markPaid("13953100001"));
        assertEquals("500.00", account("balance"));
    }

    /** J54: an unpaid package order pays automatically on its detail screen; Alipay answers unpaid; WeChat's success marks it paid. */
    @Test
    public void orderPaysFromItsDetailScreen() throws Exception {
        login("13954000001");
        // The order is created directly over HTTP with no Y coins, balance or shipping, so the
        // whole price is left to pay on the detail screen.
        String order = InviteTest.call("POST", "zone/orderinfo/", AppUtils.getToken(RuntimeEnvironment.getApplication()),
                "package=611&number=1&ycoins=0&balance=0&shipping_price=0");
        // The ^ anchor means id must be the first key of the reply; otherwise the whole body
        // reaches parseInt.
        int id = Integer.parseInt(order.replaceAll("(?s)^\\{\"id\"\\s*:\\s*(\\d+).*", "$1"));
        // typeObj carries the order id, and typeBoolean decides how the screen pays when it opens.
        // The test changes only that extra between screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetatilActivity.class)
                .putExtra(Constants.typeInt, 2).putExtra(Constants.typeObj, id).putExtra(Constants.typeBoolean, 3);
        // With typeBoolean 3, the screen pays by Alipay on opening, shows 支付失败, and keeps showing
        // the order as unpaid.
        OrderDetatilActivity alipay = open(OrderDetatilActivity.class, intent);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(alipay.getWindow().getDecorView()).contains("未支付"));

        // putExtra overwrites the key on the same Intent object, so this screen gets 2, and the
        // same intent carries 0 when reused below.
        OrderDetatilActivity wechat = open(OrderDetatilActivity.class, intent.putExtra(Constants.typeBoolean, 2));
        // Confirmed before the result arrives, so the screen's reload after success finds the
        // order paid.
        assertTrue(server.markPaid("13954000001"));
        wechatReturns(0);
        idle(100);
        assertFalse(texts(wechat.getWindow().getDecorView()).contains("未支付"));
        // With typeBoolean 0, the screen opens without paying, so only the backend state decides
        // that 未支付 is gone.
        OrderDetatilActivity reopened = open(OrderDetatilActivity.class, intent.putExtra(Constants.typeBoolean, 0));
        assertFalse(texts(reopened.getWindow().getDecorView()).contains("未支付"));
    }

    /** J55: failure and cancel results are shown as such; the confirm button closes the window, back does not. */
    @Test
    public void paymentResultEntryShowsFailureAndCancel() {
        // Per the WeChat SDK's result codes, -1 is a general failure and -2 is a user cancel.
        WXPayEntryActivity failed = wechatReturns(-1);
        assertEquals("第三方支付失败.", ((TextView) failed.findViewById(R.id.content)).getText().toString());
        // Back is ignored, so only btn_confirm closes the window.
        failed.onBackPressed();
        assertFalse(failed.isFinishing());
        failed.findViewById(R.id.btn_confirm).performClick();
        assertTrue(failed.isFinishing());
        WXPayEntryActivity cancelled = wechatReturns(-2);
        assertEquals("第三方支付取消.", ((TextView) cancelled.findViewById(R.id.content)).getText().toString());
    }

    /** J56: WeChat's refresh broadcast reaches AppRegister, which registers the app id with the served SDK (no WeChat
     * here, so nothing more); the share entry closes at once, and a message from WeChat opens the app's launcher. */
    @Test
    public void wechatRegistrationAndShareEntry() {
        Application app = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // Checks that an AppRegister is declared for the refresh action before the broadcast is
        // sent.
        assertTrue(shadowOf(app).getReceiversForIntent(refresh).stream().anyMatch(r -> r instanceof AppRegister));
        app.sendBroadcast(refresh);
        idle(100);
        assertFalse(WXAPIFactory.createWXAPI(app, null).isWXAppInstalled());

        // setup creates WXEntryActivity, and the entry has already finished by the time setup
        // returns.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(entry.isFinishing());
        // A null request starts no screen; a WXMediaMessage starts WelcomeActivity.
        entry.onGetMessageFromWXReq(null);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        entry.onGetMessageFromWXReq(new WXMediaMessage());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
