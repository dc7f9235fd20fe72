/*
 * Exercises the actions on a single mall order: opening its detail, cancelling it from the list,
 * confirming receipt and asking for a refund. Each test uses its own mobile so its orders never
 * mix with another test's. ordersWithOne places the order through the screens, optionally marks it
 * paid through the test server, and then opens the mall order list. Outcomes are checked three
 * ways: the toast, the screen texts, and the backend's raw order JSON read with get.
 */
package com.fentezo.easylife.mall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.ui.activity.MyOrderActivity;
import com.fentezo.easylife.mvp.ui.activity.OrderDetatilActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopListActivity;
import com.fentezo.easylife.mvp.ui.widget.DialogPay;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderActionTest extends MallTestBase {
    /** Places one mall order for a new user; paid (billing confirmed by the test) when asked. */
    private static MyOrderActivity ordersWithOne(String mobile, boolean paid) throws Exception {
        ShopListActivity list = openList(mobile);
        // The address is stored after openList, whose login supplies the token, and before
        // placeOrder, whose checkout needs it.
        addAddress(mobile);
        placeOrder(list, 0);
        if (paid) {
            // markPaid's result is asserted so that a setup failure stops the test here.
            assertTrue(server.markPaid(mobile));
        }
        return openMallOrders();
    }

    /**
     * The same page lookup as MallTestBase.tab, but without tapping the tab. Page 0 is the tab
     * that lists every order.
     */
    private static View page(MyOrderActivity orders, int index) {
        return ((FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.viewpager)).getAdapter()).getItem(index).getView();
    }

    private static String confirm(int button) {
        // The message is read before the button is clicked, since clicking dismisses the dialog.
        // The extra idle after click runs the looper again for the work the confirmation starts.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        String message = shadowOf(dialog).getMessage().toString();
        click(dialog.getButton(button));
        idle(200);
        return message;
    }

    /** J29: a list row opens the detail with status, lines, money, order number and address, without paying. */
    @Test
    public void rowOpensOrderDetail() throws Exception {
        MyOrderActivity orders = ordersWithOne("13900110041", false);
        click(page(orders, 0).findViewById(R.id.layout));
        OrderDetatilActivity detail = follow();
        List<String> texts = texts(detail.getWindow().getDecorView());
        // The order number is generated by the backend, so the expected text is built from the
        // backend's newest order.
        String no = "订单号码：" + com.google.gson.JsonParser.parseString(get("mall/user/orderinfo/")).getAsJsonObject()
                .getAsJsonArray("results").get(0).getAsJsonObject().get("order_no").getAsString();
        // 89.00 for the goods plus 8.00 delivery minus 0.00 balance gives the 97.00 total.
        assertTrue(texts.toString(), texts.containsAll(List.of("未支付", "感谢您在线上商城购物", "线上商城", "每日坚果 750g", "x1", "￥89.00",
                "配送费\n账户余额", "￥8.00\n-￥0.00", "合计：￥97.00", no, "张三 13900110041\n上海市浦东新区世纪大道1号", "取消订单", "去支付")));
        assertFalse("no pay dialog without a pay channel", ShadowDialog.getLatestDialog() instanceof DialogPay);
    }

    /** J30: the row's cancel asks first; confirmed, the backend cancels and the list shows it cancelled. */
    @Test
    public void cancelUnpaidOrderFromList() throws Exception {
        MyOrderActivity orders = ordersWithOne("13900110042", false);
        // R.id.cancel is the list row's own cancel button, not one on the detail screen.
        click(page(orders, 0).findViewById(R.id.cancel));
        assertEquals("确定要取消该订单吗？", confirm(DialogInterface.BUTTON_POSITIVE));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(page(orders, 0)).toString(), texts(page(orders, 0)).contains("已取消"));
        // The stored status is checked by substring on the raw JSON, so the check depends on the
        // backend writing no space after the colon.
        assertTrue(get("mall/user/orderinfo/").contains("\"status\":20"));
    }

    /** J31: a shipped order is confirmed from its detail; the backend marks it signed and the list reloads. */
    @Test
    public void confirmReceiptFromDetail() throws Exception {
        MyOrderActivity orders = ordersWithOne("13900110043", true);
        assertTrue(server.ship(newestOrderId()));
        click(page(orders, 0).findViewById(R.id.layout));
        OrderDetatilActivity detail = follow();
        // On a shipped order btnSubmit confirms receipt at once with no dialog, unlike the refund
        // below.
        click(detail.findViewById(R.id.btnSubmit));
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("已签收"));
        assertTrue(get("mall/user/orderinfo/").contains("\"status\":3"));
        assertTrue(texts(page(orders, 0)).toString(), texts(page(orders, 0)).contains("已签收"));
    }

    /** J32: a paid order's refund asks first; confirmed, the backend records the request and the refund tab lists it. */
    @Test
    public void requestRefundFromDetail() throws Exception {
        MyOrderActivity orders = ordersWithOne("13900110044", true);
        click(page(orders, 0).findViewById(R.id.layout));
        OrderDetatilActivity detail = follow();
        // On a paid, unshipped order the same btnSubmit asks about a refund and waits for the
        // dialog.
        click(detail.findViewById(R.id.btnSubmit));
        assertEquals("确定要申请退款吗？", confirm(DialogInterface.BUTTON_POSITIVE));
        assertEquals("申请已提交,等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("申请退款"));
        // prentlayout is hidden once the refund has been requested.
        assertEquals(View.GONE, detail.findViewById(R.id.prentlayout).getVisibility());
        assertTrue(get("mall/user/orderinfo/").contains("\"refund_status\":1"));
        // Tab 2 is the refund tab, which is empty in OrderListTest. tab() taps it before reading
        // it.
        assertTrue(tab(orders, 2).containsAll(List.of("申请退款", "每日坚果 750g")));
    }
}
