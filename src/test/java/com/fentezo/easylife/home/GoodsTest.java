/*
 * These tests check the shop goods screen: its category lists, the local basket's badge and total,
 * the stock limit, and scan-to-buy. row climbs from a shown text to its RecyclerView row, so a
 * test can press that row's + or − button. Scan results go back through receiveResult with the
 * intent captured from the scan button, as a returning capture screen would deliver them.
 */
package com.fentezo.easylife.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.ui.activity.GoodsListActivity;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopNiceActivity;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsTest extends HomeTestBase {
    /** J17: a shop's goods by category, filled into the local basket with + and −; the badge and total follow. */
    @Test
    public void shopGoodsFillLocalBasket() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        tap(main.getWindow().getDecorView(), "易生活便利店(陆家嘴店)");
        GoodsListActivity goods = follow();
        View screen = goods.getWindow().getDecorView();
        assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("饮料", "零食", "矿泉水 550ml", "冰红茶 500ml", "￥2.00")));
        // Only the first category is listed when the screen opens, so a snack from the second is
        // not shown yet.
        assertFalse(texts(screen).contains("原味薯片 70g"));

        goods.findViewById(R.id.btn_pay).performClick();
        // Paying with an empty basket is refused on the screen.
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());

        row(screen, "矿泉水 550ml").findViewById(R.id.add).performClick();
        row(screen, "矿泉水 550ml").findViewById(R.id.add).performClick();
        row(screen, "冰红茶 500ml").findViewById(R.id.add).performClick();
        // Two waters plus one tea minus one water leave 2 + 1 − 1 = 2 items for the badge. The
        // total 5.50 is one water at 2.00 plus the tea at 3.50.
        row(screen, "矿泉水 550ml").findViewById(R.id.subb).performClick();
        idle(500);
        assertEquals("2", ((android.widget.TextView) goods.findViewById(R.id.msgnumber)).getText().toString());
        assertEquals("￥5.50", ((android.widget.TextView) goods.findViewById(R.id.tv_price)).getText().toString());

        tap(screen, "零食");
        // There are six presses, each followed by an idle. The last is refused for stock, so the
        // badge goes from 2 to 7, five more snacks.
        for (int i = 0; i < 6; i++) {
            row(screen, "原味薯片 70g").findViewById(R.id.add).performClick();
            idle(500);
        }
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("7", ((android.widget.TextView) goods.findViewById(R.id.msgnumber)).getText().toString());
    }

    /** J18: scan-to-buy in a shop opened from the home scan button: each scanned code adds its goods to the cart on the backend. */
    @Test
    public void scanToBuy() {
        login("13800010018");
        MainActivity main = startApp();
        main.findViewById(R.id.scanlayout).performClick();
        ShopNiceActivity shops = follow();
        tap(shops.getWindow().getDecorView(), "易生活便利店(陆家嘴店)");
        GoodsListActivity scan = follow();
        View screen = scan.getWindow().getDecorView();
        // The camera permission is granted before the scan button is pressed, so the capture
        // screen is started directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");

        scan.findViewById(R.id.iv_scan).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), camera.intent.getComponent().getClassName());
        // Two results with the same code add the tea twice, giving quantity 2 and 2 × 3.50 = 7.00.
        Intent scanned = new Intent().putExtra("result_type", 1).putExtra("result_string", "6901234500028");
        shadowOf(scan).receiveResult(camera.intent, Activity.RESULT_OK, scanned);
        shadowOf(scan).receiveResult(camera.intent, Activity.RESULT_OK, scanned);
        idle(500);
        assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("冰红茶 500ml", "2", "￥7.00")));

        // The stand-in camera ends the scan as failed; a code of another shop is refused by the backend.
        Activity failed = Robolectric.buildActivity(CaptureActivity.class, camera.intent).setup().get();
        // This replays the result the capture activity set on itself, as a failed scan returning
        // to the shop screen.
        shadowOf(scan).receiveResult(camera.intent, shadowOf(failed).getResultCode(), shadowOf(failed).getResultIntent());
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        shadowOf(scan).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("result_type", 1).putExtra("result_string", "6901234500042"));
        idle(500);
        assertEquals("本店未找到该商品", ShadowToast.getTextOfLatestToast());
        // From index 2 the list is unchanged after both failures: the tea, its price, two labels
        // reading 2, and 7.00.
        assertEquals(List.of("冰红茶 500ml", "￥3.50", "2", "2", "￥7.00"), texts(screen).subList(2, 7));
    }

    /** The list row (a RecyclerView child) that shows text. */
    static View row(View root, String text) {
        View v = find(root, text);
        // The test fails naming the missing text, rather than with a null dereference further on.
        if (v == null) {
            throw new AssertionError("not shown: " + text);
        }
        // The loop climbs until the parent is the RecyclerView, so it returns the row itself
        // rather than the text view found inside it.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
