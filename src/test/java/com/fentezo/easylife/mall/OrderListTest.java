/*
 * Places two orders for one user, marks payment through the test server, and checks the three tabs
 * of the mall order list: all orders newest first, the unpaid ones, and the empty refund tab.
 */
package com.fentezo.easylife.mall;

import com.fentezo.easylife.mvp.ui.activity.MyOrderActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopListActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class OrderListTest extends MallTestBase {
    /** J28: mall orders list newest first with status and buttons; the unpaid tab filters by status, the refund tab is empty. */
    @Test
    public void mallOrderTabsFilterOrders() throws Exception {
        ShopListActivity list = openList("13900110031");
        addAddress("13900110031");
        placeOrder(list, 0);
        placeOrder(list, 1);
        server.markPaid("13900110031");

        MyOrderActivity orders = openMallOrders();
        // The biscuit order is the newest and is paid: 15.90 plus 8.00 delivery gives 23.90. Only
        // unpaid rows carry the cancel and pay buttons.
        assertEquals(List.of("商城订单", "待发货", "线上商城", "苏打饼干 400g", "x1", "共1件商品，合计：￥23.90",
                "商城订单", "未支付", "线上商城", "每日坚果 750g", "x1", "共1件商品，合计：￥97.00", "取消订单", "去支付"), tab(orders, 0));
        assertEquals(List.of("商城订单", "未支付", "线上商城", "每日坚果 750g", "x1", "共1件商品，合计：￥97.00", "取消订单", "去支付"),
                tab(orders, 1));
        assertEquals(List.of("暂无数据"), tab(orders, 2));
    }
}
