/*
 * Tests of the specials flow: the list opened from the home tab, a special's detail, its paged
 * package list and the buy screen. special logs in, opens the home tab, scrolls the specials list
 * until the named row is bound, and opens it. packages and buyScreen each build on the step
 * before, always through the "东北小米特购" special. press clicks one view and then waits. swipe fakes a
 * finger drag so the list's end-of-scroll paging fires. Each test uses its own mobile, so counts
 * and orders start fresh.
 */
package com.fentezo.easylife.home;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.ui.activity.AShopThreeActivity;
import com.fentezo.easylife.mvp.ui.activity.AShoppOneActivity;
import com.fentezo.easylife.mvp.ui.activity.AShoppTwoActivity;
import com.fentezo.easylife.mvp.ui.activity.AshopOneDetailActivity;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.fentezo.easylife.mvp.ui.activity.OrderDetatilActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpecialsTest extends HomeTestBase {
    /** J20: the specials list from the home tab, a special's detail, and sharing it (the sharing stand-in reports failure). */
    @Test
    public void specialsListDetailAndShare() {
        AshopOneDetailActivity detail = special("13800010020", "五常大米特购");
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("五常大米特购"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("已售：\\d+")));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("东北五常稻花香，10kg/袋。")));
        // Storage permission is granted before Share is pressed. The dialog's WeChat entry then
        // ends in the failure toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        detail.findViewById(R.id.btn_share).performClick();
        idle(100);
        Dialog share = ShadowDialog.getLatestDialog();
        tap(share.getWindow().getDecorView(), "微信好友");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /** J21: a special's packages, ten a page; scrolling to the end loads the next page; a sold-out package is marked and not clickable, also when its row is bound again on the way back. */
    @Test
    public void packagesPageOnScroll() {
        AShoppTwoActivity packages = packages("13800010021");
        View screen = packages.getWindow().getDecorView();
        assertTrue(texts(screen).containsAll(List.of("东北小米特购", "东北小米 1袋", "￥30.00", "限5份")));
        // The sold-out 1-bag package shows its no_number mark.
        assertEquals(View.VISIBLE, GoodsTest.row(screen, "东北小米 1袋").findViewById(R.id.no_number).getVisibility());
        // The sold-out row's click layout has no listener attached.
        assertFalse(GoodsTest.row(screen, "东北小米 1袋").findViewById(R.id.clickLayout).hasOnClickListeners());

        android.support.v7.widget.RecyclerView list = packages.findViewById(R.id.LRecyclerView);
        // Up to ten upward drags, from 90% to 10% of the list height, until the 11-bag row
        // appears. The first page holds ten packages, so that row proves the second page loaded.
        for (int i = 0; i < 10 && find(screen, "东北小米 11袋") == null; i++) {
            swipe(list, 0.9f, 0.1f);
        }
        assertTrue(texts(screen).toString(), texts(screen).contains("东北小米 11袋"));
        // The ten packages of page one plus one from page two give 11.
        assertEquals(11, list.getAdapter().getItemCount());
        // Dragging back down rebinds the first row. The tap below then checks that the rebound row
        // is still not clickable.
        for (int i = 0; i < 10 && find(screen, "东北小米 1袋") == null; i++) {
            swipe(list, 0.1f, 0.9f);
        }
        tap(screen, "东北小米 1袋");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** J22: buy a package: count (the amount and the unit price each under its label), agreement, the order placed through zone/orderinfo/ and its pay step opened unpaid. */
    @Test
    public void buyPackage() {
        AShopThreeActivity buy = buyScreen("13800010022");
        View screen = buy.getWindow().getDecorView();
        assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("东北小米特购", "￥60.00")));
        // One add takes the count from 1 to 2, so the amount becomes 2 × ￥60.00 = ￥120.00.
        press(buy, R.id.tv_add);
        assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("2", "￥120.00")));
        // Each label's parent view holds exactly the label and its amount, so each price sits
        // under its own label.
        assertEquals(List.of("商品金额", "￥120.00"), texts((View) find(screen, "商品金额").getParent()));
        assertEquals(List.of("特购价", "￥60.00"), texts((View) find(screen, "特购价").getParent()));
        // The agreement must be ticked before the order button is pressed.
        press(buy, R.id.agree);
        press(buy, R.id.all);
        idle(500);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        OrderDetatilActivity order = follow();
        List<String> placed = texts(order.getWindow().getDecorView());
        assertTrue(placed.toString(), placed.containsAll(List.of("未支付", "东北小米 2袋", "x2", "合计：￥120.00", "去支付")));
        assertTrue(placed.toString(), placed.containsAll(List.of("未支付", "东北小米 2袋", "x2", "合计：￥120.00", "去支付")));
    }

    /** J22 rules: the count stays between 1 and the package's limit; no order without the agreement. */
    @Test
    public void packageCountAndAgreementRules() {
        AShopThreeActivity buy = buyScreen("13800020022");
        // At a count of 1, subtracting is refused with the minimum toast.
        press(buy, R.id.tv_sub);
        assertEquals("购买数量至少为1", ShadowToast.getTextOfLatestToast());
        // Five adds from 1: the first four reach the limit of 5, and the fifth is refused. The
        // total stays 5 × ￥60.00 = ￥300.00.
        for (int i = 0; i < 5; i++) {
            press(buy, R.id.tv_add);
        }
        assertEquals("超出可购买数量", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(buy.getWindow().getDecorView()).containsAll(List.of("5", "￥300.00")));
        // The order is pressed without the agreement, so it is refused and no screen starts.
        press(buy, R.id.all);
        assertEquals("请先阅读并同意特购购买说明", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** J22: Y coins switched back on while the balance covers the package take their share from the balance; a count up and down uses no more coins than held. */
    @Test
    public void ycoinsBackOnTakeFromTheBalance() throws java.io.IOException {
        coinsAndBalance("13800030022", "13800040022");
        special("13800030022", "五常大米特购").findViewById(R.id.btn_pay).performClick();
        tap(follow().getWindow().getDecorView(), "五常大米 1袋");
        AShopThreeActivity buy = follow();
        // The coin switch is turned off and back on, with a wait after each press so the amounts
        // are recalculated.
        press(buy, R.id.swYiBi);
        idle(500);
        press(buy, R.id.swYiBi);
        idle(500);
        List<String> shown = texts(buy.getWindow().getDecorView());
        // The coins and the balance cover ￥7.92 + ￥91.08 = ￥99.00 together, leaving ￥0.00 to pay.
        assertTrue(shown.toString(), shown.containsAll(List.of("-￥7.92", "-￥91.08", "实付款：￥0.00")));
        // One add then one subtract must bring back the same split, using no more coins than
        // before.
        press(buy, R.id.tv_add);
        press(buy, R.id.tv_sub);
        shown = texts(buy.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("-￥7.92", "-￥91.08", "实付款：￥0.00")));
    }

    /** Logged in as mobile, from the home tab's specials entry: the detail of the named special. */
    private static AshopOneDetailActivity special(String mobile, String name) {
        // Logs in first, so the specials and orders belong to this mobile.
        login(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        main.findViewById(R.id.ashoplayout).performClick();
        AShoppOneActivity list = follow();
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.LRecyclerView);
        // Scrolls one position further on each pass until the named row is bound. There is no
        // bound on the loop, so the special must exist.
        for (int i = 0; find(rows, name) == null; i++) {
            rows.scrollToPosition(i);
            idle(100);
        }
        tap(rows, name);
        return follow();
    }

    private static AShoppTwoActivity packages(String mobile) {
        // Always the "东北小米特购" special, whose buy button opens its package list.
        special(mobile, "东北小米特购").findViewById(R.id.btn_pay).performClick();
        return follow();
    }

    private static AShopThreeActivity buyScreen(String mobile) {
        // The 2-bag package, priced ￥60.00, is the one the buy tests start from.
        tap(packages(mobile).getWindow().getDecorView(), "东北小米 2袋");
        return follow();
    }

    /** Taps the view with id (one tap at a time: ButterKnife drops a second tap in the same frame). */
    private static void press(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle(100);
    }

    /** A finger drags the list from one share of its height to another and lets go. */
    private static void swipe(View list, float fromShare, float toShare) {
        // All events share one down time t. The moves follow 100 ms apart and the up event comes
        // at 1100 ms.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, from = list.getHeight() * fromShare, to = list.getHeight() * toShare;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move covers one tenth of the way. For a height of 1000 going from 0.9 to 0.1, y
            // runs 900, 820, … 100.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, to, 0));
        // A long wait, so the drag's scroll and any page request it triggers finish before the
        // list is read.
        idle(1000);
    }
}
