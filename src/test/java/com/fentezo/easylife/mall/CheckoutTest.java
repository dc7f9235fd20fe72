/*
 * Robolectric tests for the mall order screen, reached from the cart's checkout button or from a
 * goods' buy-now button. Tests set up the backend with MallTestBase helpers (login, post,
 * addAddress, markPaid), then check the amounts on screen, the toasts, and the order and cart the
 * backend keeps. The cart amounts follow one sum: goods 89.00 plus an 8.00 fee gives 97.00, which
 * the balance and Y coins may cover in part or in whole. press builds raw touch sequences for the
 * balance switch.
 */
package com.fentezo.easylife.mall;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.ui.activity.OrderDetatilActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopCartActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopDetailsActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopListActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CheckoutTest extends MallTestBase {
    /** J27: cart checkout shows the first address and the mall fee, submits, and opens the order unpaid with its pay step. */
    @Test
    public void cartCheckoutPlacesUnpaidOrder() throws Exception {
        // The cart opens before the address exists, but the order screen opens after it, so the
        // order screen loads the new address.
        ShopCartActivity cart = CartTest.openCart("13900110021");
        addAddress("13900110021");
        click(cart.findViewById(R.id.all));
        ShopOrderActivity order = follow();
        assertEquals("张三先生 13900110021\n世纪大道1号", ((TextView) order.findViewById(R.id.receive_addr)).getText().toString());
        assertTrue(texts(order.findViewById(R.id.peisongmoney)).contains("￥8.00"));
        // Worked: 89.00 for goods + 8.00 fee = 97.00.
        assertEquals("实付款：￥97.00", ((TextView) order.findViewById(R.id.allPrice)).getText().toString());
        click(order.findViewById(R.id.all));
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        OrderDetatilActivity detail = follow();
        List<String> texts = texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("未支付", "每日坚果 750g", "x1", "合计：￥97.00", "去支付", "取消订单")));
        String orders = get("mall/user/orderinfo/");
        // The placed order is stored with status 0 and a total of 97.00.
        assertTrue(orders, orders.contains("\"status\":0") && orders.contains("\"total_price\":97.00"));
        // Placing the order empties the backend cart.
        assertEquals("[]", get("mall/cart/"));
        assertTrue("the pay step asked billing for a payment", server.markPaid("13900110021"));
    }

    /** J27: the balance may cover goods and fee: nothing is left to pay and the order is paid from the balance. */
    @Test
    public void balanceCoversGoodsAndFee() throws Exception {
        login("13900110024");
        // A 100 recharge confirmed by markPaid leaves a balance above 97.00, so it covers goods
        // and fee.
        post("finance/wxpay/", "trade_type=APP&amount=100");
        server.markPaid("13900110024");
        addAddress("13900110024");
        ShopCartActivity cart = CartTest.openCart("13900110024");
        click(cart.findViewById(R.id.all));
        ShopOrderActivity order = follow();
        // All 97.00 comes from the balance, leaving 0.00 to pay.
        assertEquals("-￥97.00", ((TextView) order.findViewById(R.id.subBlanceNumber)).getText().toString());
        assertEquals("实付款：￥0.00", ((TextView) order.findViewById(R.id.allPrice)).getText().toString());
        click(order.findViewById(R.id.all));
        String orders = get("mall/user/orderinfo/");
        assertTrue(orders, orders.contains("\"balance\":97.00"));
    }

    /** J27: after a drag to the right and a tap that switches the balance off, holding the switch without moving leaves it off. */
    @Test
    public void balanceSwitchHeldStillKeepsTappedState() throws Exception {
        login("13900110027");
        post("finance/wxpay/", "trade_type=APP&amount=100");
        server.markPaid("13900110027");
        addAddress("13900110027");
        click(CartTest.openCart("13900110027").findViewById(R.id.all));
        ShopOrderActivity order = follow();
        View balance = order.findViewById(R.id.swBlance);
        // First a drag from the left edge to the right edge over 500 ms, then a tap at x 5 that
        // switches the balance off, so the full 97.00 is due.
        press(balance, 0, balance.getWidth(), 500);
        press(balance, 5, 5, 0);
        assertEquals("实付款：￥97.00", ((TextView) order.findViewById(R.id.allPrice)).getText().toString());
        // Holding for 1000 ms without moving must not flip the switch back on.
        press(balance, 5, 5, 1000);
        assertEquals("实付款：￥97.00", ((TextView) order.findViewById(R.id.allPrice)).getText().toString());
    }

    /** A finger touches the view at x, moves to toX (if elsewhere) and lets go after ms. */
    private static void press(View view, float x, float toX, long ms) {
        // All three events share the down time t, and their event times are offsets from it.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        // The move is sent only when the finger changes x, halfway through the press.
        if (toX != x) view.dispatchTouchEvent(MotionEvent.obtain(t, t + ms / 2, MotionEvent.ACTION_MOVE, toX, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, toX, 5, 0));
        // The long wait lets any delayed handling of the touch finish before the caller reads the
        // amount.
        idle(1000);
    }

    /** J27: Y coins switched back on while the balance covers goods and fee take their share from the balance. */
    @Test
    public void ycoinsBackOnTakeFromTheBalance() throws Exception {
        coinsAndBalance("13900110025", "13900110026");
        addAddress("13900110025");
        ShopCartActivity cart = CartTest.openCart("13900110025");
        click(cart.findViewById(R.id.all));
        ShopOrderActivity order = follow();
        // The first tap switches Y coins off and the second switches them back on.
        click(order.findViewById(R.id.swYiBi));
        idle(500);
        click(order.findViewById(R.id.swYiBi));
        idle(500);
        // Worked: 7.92 from Y coins + 89.08 from the balance = 97.00, so nothing is left to pay.
        assertEquals("-￥7.92", ((TextView) order.findViewById(R.id.subYBiNumber)).getText().toString());
        assertEquals("-￥89.08", ((TextView) order.findViewById(R.id.subBlanceNumber)).getText().toString());
        assertEquals("实付款：￥0.00", ((TextView) order.findViewById(R.id.allPrice)).getText().toString());
    }

    /** J27 buy now: no address, quantity below 1 and above stock are refused; the order holds only this goods, not the rest of the cart (over 99), and charges the fee shown. */
    @Test
    public void buyNowOrdersOnlyThatGoods() throws Exception {
        ShopListActivity list = openList("13900110022");
        // Goods 2 goes into the cart first, so the cart is not empty when buy-now orders goods 1.
        click(openGoods(list, 2).findViewById(R.id.btnAddCart));
        ShopDetailsActivity detail = openGoods(list, 1);
        click(detail.findViewById(R.id.btnPay));
        ShopOrderActivity order = follow();
        // The quantity starts at 1, so "−" is refused.
        click(order.findViewById(R.id.tv_sub));
        assertEquals("购买数量不能少于1件", ShadowToast.getTextOfLatestToast());
        click(order.findViewById(R.id.all));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // 79 taps raise the quantity from 1 to 80. The next tap is refused, so 80 is the most that
        // can be bought here.
        for (int i = 1; i < 80; i++) {
            click(order.findViewById(R.id.tv_add));
        }
        assertEquals("80", ((TextView) order.findViewById(R.id.tv_number)).getText().toString());
        click(order.findViewById(R.id.tv_add));
        assertEquals("超出可购买数量", ShadowToast.getTextOfLatestToast());

        addAddress("13900110022");
        // With an address now saved, buy-now is tapped again. This opens a fresh order screen that
        // starts at quantity 1 and loads the address.
        click(detail.findViewById(R.id.btnPay));
        order = follow();
        click(order.findViewById(R.id.tv_add));
        // One "+" makes the quantity 2, and the amount due for that is 39.80.
        assertEquals("实付款：￥39.80", ((TextView) order.findViewById(R.id.allPrice)).getText().toString());
        click(order.findViewById(R.id.all));
        OrderDetatilActivity placed = follow();
        List<String> texts = texts(placed.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("苏打饼干 400g", "x2", "合计：￥39.80")));
        assertFalse(texts.toString(), texts.contains("花生油 5L"));
        // The goods added to the cart earlier are still there after the buy-now order.
        assertTrue(get("mall/cart/").contains("\"goods\":403"));
    }
}
