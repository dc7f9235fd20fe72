/*
 * Tests bank cards and withdrawals from the money balance. Cards are either bound through
 * MyAddBankActivity, whose input checks are exercised, or posted straight to the backend. They are
 * deleted by long press in MyBankListActivity, which also serves as the card picker for
 * MyCashActivity. The withdrawal tests cover the fee preview, the SMS code fetched from the test
 * server, the order of the screen's checks, and the backend's final acceptance or refusal. Results
 * are confirmed by reopening screens, after reloadAccount where amounts are involved.
 */
package com.fentezo.easylife.wallet;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.mvp.ui.activity.MyAddBankActivity;
import com.fentezo.easylife.mvp.ui.activity.MyBalanceActivity;
import com.fentezo.easylife.mvp.ui.activity.MyBankListActivity;
import com.fentezo.easylife.mvp.ui.activity.MyCashActivity;
import com.fentezo.easylife.mvp.ui.activity.MyNewsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CashTest extends WalletBase {

    private static RecyclerView rows(MyBankListActivity list) {
        return list.findViewById(R.id.mRecyclerView);
    }

    /** Clicks and runs the main looper (ButterKnife lets the next click through only after that). */
    private static void click(android.app.Activity a, int id) {
        // Unlike MallTestBase.click, this takes an activity and an id and runs the looper for 300
        // ms.
        a.findViewById(id).performClick();
        idle(300);
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fills both fields, submits, and returns the text of the latest toast for the caller to
     * compare.
     */
    private static String bind(MyAddBankActivity add, String bank, String number) {
        type(add, R.id.bankname, bank);
        type(add, R.id.bankNumber, number);
        add.findViewById(R.id.btnSubmit).performClick();
        idle(300);
        return ShadowToast.getTextOfLatestToast();
    }

    /** J41: a card bound through the "+" of the card list; the backend names the bank from the typed text and colours it. */
    @Test
    public void bindCardFromList() {
        enter("13900001221");
        MyBankListActivity list = open(MyBankListActivity.class, "", null);
        // A new user has no cards, so the list shows its empty placeholder.
        assertTrue(texts(list.getWindow().getDecorView()).contains("暂无数据"));
        list.findViewById(R.id.toolbar_right).performClick();
        MyAddBankActivity add = follow();
        assertEquals("银行卡添加成功", bind(add, "招商", "6225880112345678"));
        // Success finishes the add screen; the idle lets the list reload on return before its rows
        // are read.
        assertTrue(add.isFinishing());
        idle(300);
        List<String> row = texts(rows(list));
        // The typed 招商 comes back named 招商银行, and the card number shows only its last four digits,
        // 5678.
        assertEquals(List.of("招商银行", "*商", "**** **** **** 5678"), row);
        // The colour is read off the row's ColorDrawable background as an opaque ARGB int.
        assertEquals(0xFFB5121B, ((ColorDrawable) rows(list).getChildAt(0).getBackground()).getColor());
    }

    /** J41 checks: empty bank name, empty number, a number of other than 15-19 digits; nothing is bound. */
    @Test
    public void bindCardChecks() {
        enter("13900001222");
        MyAddBankActivity add = open(MyAddBankActivity.class, "", null);
        assertEquals("请输入开户银行", bind(add, "", "6225880112345678"));
        assertEquals("请输入银行卡号", bind(add, "工商银行", ""));
        // 14 digits and 20 digits fall just outside the accepted range of 15 to 19.
        assertEquals("银行卡号位数不正确", bind(add, "工商银行", "62258801123456"));
        assertEquals("银行卡号位数不正确", bind(add, "工商银行", "62258801123456789012"));
        // After four refused submits, the add screen is still open.
        assertFalse(add.isFinishing());
        // A freshly opened list shows that nothing was bound.
        assertTrue(texts(open(MyBankListActivity.class, "", null).getWindow().getDecorView()).contains("暂无数据"));
    }

    /** J40: a long press deletes a card after confirmation; it is gone from the backend too. */
    @Test
    public void deleteCardByLongPress() {
        String token = enter("13900001223");
        // card_person carries the bank name. The cards are posted in this order, so row 0 is the
        // 工商银行 card.
        call(token, "POST", "users/bankcard/", "card_no=6222020200001111&card_person=工商银行");
        call(token, "POST", "users/bankcard/", "card_no=6217000010002222&card_person=建设银行");
        MyBankListActivity list = open(MyBankListActivity.class, "", null);
        assertEquals(2, rows(list).getAdapter().getItemCount());
        rows(list).getChildAt(0).performLongClick();
        confirmDialog();
        assertEquals("删除银行卡成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("建设银行", "*设银行", "**** **** **** 2222"), texts(rows(list)));
        // A newly opened list reads the backend again, which shows the deletion was stored there.
        assertEquals(List.of("建设银行", "*设银行", "**** **** **** 2222"), texts(rows(open(MyBankListActivity.class, "", null))));
    }

    /** J39: withdraw 212.5 of 500 to a card chosen in the list, with the fee preview and the SMS code; the balance falls and the fee charged is the fee previewed. */
    @Test
    public void withdrawToChosenCard() {
        String token = enter("13900001224");
        recharge(token, "13900001224", "500");
        call(token, "POST", "users/bankcard/", "card_no=6225880112345678&card_person=招商银行");
        reloadAccount();
        open(MyBalanceActivity.class, "", null).findViewById(R.id.btnCash).performClick();
        MyCashActivity cash = follow();
        List<String> texts = texts(cash.getWindow().getDecorView());
        // The screen shows the balance and the 1.0% fee rate.
        assertTrue(texts.toString(), texts.containsAll(List.of("账户余额￥500.00, ", "收取1.0%的手续费")));
        click(cash, R.id.bankLayout);
        MyBankListActivity list = follow();
        // Tapping a row in the picker hands the card back to the cash screen and finishes the
        // list.
        rows(list).getChildAt(0).performClick();
        idle(300);
        assertTrue(list.isFinishing());
        assertEquals("招商银行(5678)", ((TextView) cash.findViewById(R.id.tvBank)).getText().toString());
        type(cash, R.id.cashNumber, "212.5");
        // 1% of 212.5 is 2.125, shown as 2.12, so 212.50 − 2.12 = 210.38 arrives.
        assertEquals("手续费：-2.12元  到账：210.38元", ((TextView) cash.findViewById(R.id.moenyHint)).getText().toString());
        click(cash, R.id.btnCode);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The code the backend actually sent is read from the test server.
        type(cash, R.id.etCode, server.smsCode("13900001224"));
        click(cash, R.id.btnCash);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(cash.isFinishing());
        reloadAccount();
        texts = texts(open(MyBalanceActivity.class, "", null).getWindow().getDecorView());
        // 500 − 212.50 leaves 287.50, and 212.50 also shows on the balance screen.
        assertTrue(texts.toString(), texts.containsAll(List.of("287.50", "212.50")));
        RecyclerView news = open(MyNewsActivity.class, "", null).findViewById(R.id.LRecyclerView);
        // The first message's detail shows the fee actually charged, which must match the preview.
        news.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clickdetails).performClick();
        texts = texts(follow().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.toString().contains("手续费 ￥2.12，实际到账 ￥210.38"));
    }

    /** J39 checks, in the screen's order: code, card, over 20000, over the balance, under 5; the fee preview below 100; a code never sent is refused by the backend. */
    @Test
    public void withdrawChecks() {
        String token = enter("13900001225");
        recharge(token, "13900001225", "50");
        call(token, "POST", "users/bankcard/", "card_no=6225880112345678&card_person=招商银行");
        reloadAccount();
        // The cash screen is opened directly with typeInt 0 rather than through the balance
        // screen.
        MyCashActivity cash = open(MyCashActivity.class, Constants.typeInt, 0);
        // With every field empty, the code is the first thing checked.
        click(cash, R.id.btnCash);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A code that was never sent passes the screen's own check and fails only at the backend.
        type(cash, R.id.etCode, "123456");
        click(cash, R.id.btnCash);
        assertEquals("请选择提现的银行卡", ShadowToast.getTextOfLatestToast());
        click(cash, R.id.bankLayout);
        // Picks the single card so that the amount checks are reached.
        rows(follow()).getChildAt(0).performClick();
        idle(300);
        // Each amount fails exactly one check against the balance of 50: 20001 is over the 20000
        // cap, 60 is over the balance, and 4.5 is under the 5 minimum.
        String[][] cases = {{"20001", "一次性提现不能超过20000"}, {"60", "您的余额不足"}, {"4.5", "提现不能少于5元"}};
        for (String[] c : cases) {
            type(cash, R.id.cashNumber, c[0]);
            click(cash, R.id.btnCash);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        type(cash, R.id.cashNumber, "50");
        // Below 100 the preview shows a fee of 0.1 rather than 1%, which would be 0.50, and 50 −
        // 0.1 = 49.90.
        assertEquals("手续费：-0.1元  到账：49.90元", ((TextView) cash.findViewById(R.id.moenyHint)).getText().toString());
        click(cash, R.id.btnCash);
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // The refused withdrawal leaves the screen open.
        assertFalse(cash.isFinishing());
    }
}
