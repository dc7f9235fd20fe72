/*
 * These tests check placing an order from a shop's basket. checkout taps a shop on the home tab,
 * presses + once per listed name, so a repeated name adds again, then opens the checkout screen
 * and returns it. mySelect and shopSelect switch between self-pickup and delivery, and all places
 * the order. The order screen that follows is then read for its status, goods, total and
 * destination. Addresses are seeded on the backend with the stored login token.
 */
package com.fentezo.easylife.home;

import android.view.View;
import android.widget.TextView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.mvp.ui.activity.GoodsListActivity;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.fentezo.easylife.mvp.ui.activity.OrderDetatilActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopScanOffLineOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CheckoutTest extends HomeTestBase {
    /** J19: checkout of the basket to the user's address with the shop's delivery fee (its pickup place shown with its region); the order is placed and its pay step opens unpaid. */
    @Test
    public void shopOrderDeliveredToAddress() throws IOException {
        login("13800010019");
        // The address must exist before checkout opens so the delivery section can show it.
        addAddress("李雷", "310101", "九江路1号");
        // The water is listed twice, so it goes into the basket twice and shows as x2.
        ShopScanOffLineOrderActivity checkout = checkout(startApp(), "易生活便利店(陆家嘴店)", "矿泉水 550ml", "矿泉水 550ml", "冰红茶 500ml");
        List<String> shown = texts(checkout.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("李雷先生 13900000000\n九江路1号", "x2", "实付款：￥17.50")));
        checkout.findViewById(R.id.shopSelect).performClick();
        assertEquals("实付款：￥17.50", ((TextView) checkout.findViewById(R.id.allPrice)).getText().toString());
        // Pressed twice, mySelect still shows the shop's pickup place with its region, so a
        // repeated press does not switch back.
        checkout.findViewById(R.id.mySelect).performClick();
        checkout.findViewById(R.id.mySelect).performClick();
        assertTrue(texts(checkout.getWindow().getDecorView()).contains("上海 上海市 浦东新区世纪大道88号"));
        // Back on delivery, the total is again the amount that includes the delivery fee.
        checkout.findViewById(R.id.shopSelect).performClick();
        assertEquals("实付款：￥17.50", ((TextView) checkout.findViewById(R.id.allPrice)).getText().toString());
        checkout.findViewById(R.id.all).performClick();
        // This lets the order request complete before the toast is read and the order screen is
        // followed.
        idle(500);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        OrderDetatilActivity order = follow();
        List<String> placed = texts(order.getWindow().getDecorView());
        assertTrue(placed.toString(), placed.containsAll(List.of("未支付", "矿泉水 550ml", "冰红茶 500ml", "合计：￥17.50",
                "李雷 13900000000\n上海市黄浦区九江路1号", "去支付")));
    }

    /** J19 rules: delivery needs an address; self-pickup needs none, shows the shop's pickup place and drops the fee. */
    @Test
    public void pickupNeedsNoAddress() {
        login("13800020019");
        MainActivity main = startApp();
        tap(main.getWindow().getDecorView(), "商家");
        ShopsTest.pickCity(main, "杭州市");
        ShopScanOffLineOrderActivity checkout = checkout(main, "西湖茶庄", "龙井茶 250g");
        View screen = checkout.getWindow().getDecorView();
        // No address was stored for this user, so checkout by delivery stops at the address toast.
        checkout.findViewById(R.id.all).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        checkout.findViewById(R.id.mySelect).performClick();
        // Pickup shows the shop's place and phone, and the amount is the goods alone, with no fee.
        assertTrue(texts(screen).containsAll(List.of("浙江省 杭州市 西湖区龙井路1号", "自取电话：0571-87000003", "实付款：￥168.00")));
        checkout.findViewById(R.id.all).performClick();
        idle(500);
        OrderDetatilActivity order = follow();
        List<String> placed = texts(order.getWindow().getDecorView());
        assertTrue(placed.toString(), placed.containsAll(List.of("未支付", "龙井茶 250g", "合计：￥168.00", "自提\n浙江省杭州市西湖区龙井路1号")));
    }

    /** J19: Y coins switched back on while the balance covers the goods take their share from the balance. */
    @Test
    public void ycoinsBackOnTakeFromTheBalance() throws IOException {
        coinsAndBalance("13800030019", "13800040019");
        MainActivity main = startApp();
        tap(main.getWindow().getDecorView(), "商家");
        ShopsTest.pickCity(main, "杭州市");
        ShopScanOffLineOrderActivity checkout = checkout(main, "西湖茶庄", "龙井茶 250g");
        // Coins are switched off and then on, each time with an idle for the recalculation. A coin
        // deduction and a balance deduction must remain that add up to the goods price: 7.92 +
        // 160.08 = 168.00.
        checkout.findViewById(R.id.swYiBi).performClick();
        idle(500);
        checkout.findViewById(R.id.swYiBi).performClick();
        idle(500);
        List<String> shown = texts(checkout.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("-￥7.92", "-￥160.08")));
    }

    /** From the home tab: the shop's goods into the basket, one + per name, then 去结算. */
    private static ShopScanOffLineOrderActivity checkout(MainActivity main, String shop, String... goodsNames) {
        tap(main.getWindow().getDecorView(), shop);
        GoodsListActivity goods = follow();
        View screen = goods.getWindow().getDecorView();
        for (String name : goodsNames) {
            GoodsTest.row(screen, name).findViewById(R.id.add).performClick();
        }
        idle(500);
        // The idle before paying lets the basket update, and the pay button then opens the
        // checkout screen.
        goods.findViewById(R.id.btn_pay).performClick();
        idle(500);
        return follow();
    }

    /** Setup: the user's address, stored on the backend as the address screens would (their own job). */
    private static void addAddress(String name, String region, String address) throws IOException {
        // The address form is posted straight to the backend with the current user's token, so a
        // login must come first.
        backend(AppUtils.getToken(RuntimeEnvironment.getApplication()), "users/location/",
                "name=" + name + "&sex=male&mobile=13900000000&region=" + region + "&address=" + address);
    }
}
