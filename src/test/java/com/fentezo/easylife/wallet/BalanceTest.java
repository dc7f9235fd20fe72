/*
 * Tests the wallet screens. MyBalanceActivity shows the money balance when opened with no typeInt
 * value and the Y-coin account when opened with typeInt 1. Accounts are set up through
 * WalletBase's backend helpers (enter, recharge, refer, call). reloadAccount refreshes the app's
 * cached account before a screen is opened, since both screens show that cache. The tests cover
 * the displayed amounts and rate, the paged history of each ledger, the one-off daily claim and
 * the conversion of Y coins into balance.
 */
package com.fentezo.easylife.wallet;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.ui.activity.MyBalanceActivity;
import com.fentezo.easylife.mvp.ui.activity.MyCashActivity;
import com.fentezo.easylife.mvp.ui.activity.MyHistoryActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import android.support.v7.widget.RecyclerView;
import com.fentezo.easylife.app.util.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BalanceTest extends WalletBase {

    private static String shown(MyBalanceActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types text into the Y-coin conversion dialog of the Y-coin screen and confirms it. */
    private static void convert(MyBalanceActivity ybi, String text) {
        // On the Y-coin screen btnCash opens the conversion dialog, found as the latest dialog; on
        // the balance screen the same id starts MyCashActivity.
        ybi.findViewById(R.id.btnCash).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit)).setText(text);
        d.findViewById(R.id.confirm).performClick();
        // The looper runs after confirming, so the check's toast or the conversion's result is on
        // screen before the caller asserts.
        idle(300);
    }

    /** J35: the balance screen and the Y-coin screen show the cached account and the config's rate. */
    @Test
    public void walletScreensShowAccountAndRate() {
        String token = enter("13900001211");
        recharge(token, "13900001211", "1234.50");
        reloadAccount();
        MyBalanceActivity balance = open(MyBalanceActivity.class, "", null);
        List<String> texts = texts(balance.getWindow().getDecorView());
        // The balance is shown with a thousands separator, and the other amount field reads 0.00.
        assertTrue(texts.toString(), texts.containsAll(List.of("我的余额", "1,234.50", "0.00")));
        MyBalanceActivity ybi = open(MyBalanceActivity.class, Constants.typeInt, 1);
        texts = texts(ybi.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("我的Y币", "0.00", "1Y币=1.00元", "累计可领取0.00Y币")));
        // With nothing claimable, the claim button is disabled.
        assertFalse(ybi.findViewById(R.id.daulyYbi).isEnabled());
        balance.findViewById(R.id.btnCash).performClick();
        assertTrue(follow() instanceof MyCashActivity);
    }

    /** J36: each ledger lists its own rows with the change and the running total, 10 a page, the next page on scrolling to the end. */
    @Test
    public void historyListsEachLedgerPaged() {
        String refereeToken = enter("13900001212");
        String token = enter("13900001213");
        refer(token, refereeToken, "13900001212");
        // Eleven recharges of 10 give 110.00 and 11 ledger rows. That is one more than the page
        // size of 10, so a second page exists.
        for (int i = 1; i <= 11; i++) {
            recharge(token, "13900001213", "10");
        }
        // The daily claim lands in the Y-coin ledger only, which the asserts below check from both
        // sides.
        call(token, "POST", "finance/user/account/daily/", "");
        reloadAccount();
        open(MyBalanceActivity.class, "", null).findViewById(R.id.history).performClick();
        MyHistoryActivity history = follow();
        List<String> rows = texts(history.getWindow().getDecorView());
        assertTrue(rows.toString(), rows.containsAll(List.of("余额明细", "充值", "10.00", "余额：110.00")));
        assertFalse(rows.toString(), rows.contains("每日领取"));
        LRecyclerView list = history.findViewById(R.id.LRecyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        idle(100);
        // After scrolling to the last of the 10 rows, the idle scroll state is sent by hand so
        // that LRecyclerView requests the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle(300);
        assertEquals(11, list.getAdapter().getItemCount());
        open(MyBalanceActivity.class, Constants.typeInt, 1).findViewById(R.id.history).performClick();
        rows = texts(follow().getWindow().getDecorView());
        assertTrue(rows.toString(), rows.containsAll(List.of("Y币明细", "每日领取", "38.40", "Y币：38.40")));
        assertFalse(rows.toString(), rows.contains("充值"));
    }

    /** J37: the claimable Y coins (8% of a referee's paid order) are claimed once; then the screen shows the new total and nothing is left. */
    @Test
    public void dailyClaimOnceThenNothingLeft() {
        String refereeToken = enter("13900001214");
        String token = enter("13900001215");
        refer(token, refereeToken, "13900001214");
        MyBalanceActivity ybi = open(MyBalanceActivity.class, Constants.typeInt, 1);
        // 38.40 is 8% of the referee's paid order set up by refer.
        assertEquals("累计可领取38.40Y币", shown(ybi, R.id.getybi_number));
        ybi.findViewById(R.id.daulyYbi).performClick();
        idle(300);
        assertEquals("领取成功，获得38.40益币", ShadowToast.getTextOfLatestToast());
        // The claim moves 38.40 into the Y-coin balance at once and leaves 0.00 claimable.
        assertEquals("38.40", shown(ybi, R.id.moeny));
        assertEquals("累计可领取0.00Y币", shown(ybi, R.id.getybi_number));
        assertFalse(ybi.findViewById(R.id.daulyYbi).isEnabled());
        reloadAccount();
        // Reopening after reloadAccount shows the claim was stored, not only drawn on the open
        // screen.
        ybi = open(MyBalanceActivity.class, Constants.typeInt, 1);
        assertEquals("38.40", shown(ybi, R.id.moeny));
        assertEquals("累计可领取0.00Y币", shown(ybi, R.id.getybi_number));
        assertFalse(ybi.findViewById(R.id.daulyYbi).isEnabled());
    }

    /** J38: Y coins to balance: the checks on the amount, then both accounts change. */
    @Test
    public void convertYcoinsToBalance() {
        String refereeToken = enter("13900001216");
        String token = enter("13900001217");
        refer(token, refereeToken, "13900001216");
        call(token, "POST", "finance/user/account/daily/", "");
        reloadAccount();
        MyBalanceActivity ybi = open(MyBalanceActivity.class, Constants.typeInt, 1);
        // After the 38.40 claim, 50 is more than the Y-coin balance.
        convert(ybi, "50");
        assertEquals("您的Y币不足", ShadowToast.getTextOfLatestToast());
        convert(ybi, "0");
        assertEquals("请输入的数字大于0", ShadowToast.getTextOfLatestToast());
        // 10 passes both checks, leaving 38.40 − 10 = 28.40 Y coins.
        convert(ybi, "10");
        assertEquals("28.40", shown(ybi, R.id.moeny));
        // A follow-up dialog appears after the conversion; once confirmed, it leads to
        // MyCashActivity.
        confirmDialog();
        assertTrue(follow() instanceof MyCashActivity);
        reloadAccount();
        // At the rate of 1Y币=1.00元, the 10 Y coins become 10.00 of balance.
        assertEquals("10.00", shown(open(MyBalanceActivity.class, "", null), R.id.moeny));
        assertEquals("28.40", shown(open(MyBalanceActivity.class, Constants.typeInt, 1), R.id.moeny));
    }
}
