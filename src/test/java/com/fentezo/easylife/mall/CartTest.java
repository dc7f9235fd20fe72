/*
 * Robolectric tests for the shopping cart screen, built on MallTestBase helpers: openGoods, click,
 * follow, texts and get. openCart adds the first goods of the list to the cart from its detail
 * screen and then opens the cart. The tests compare the cart's total line, its rows and the
 * checkout screen with the backend cart read through get. row and remove find a row by its goods
 * name, so tests with two rows tap the right one.
 */
package com.fentezo.easylife.mall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.ui.activity.ShopCartActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopDetailsActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CartTest extends MallTestBase {
    /**
     * Goods 0 is always added here, so its row is in every cart this opens, next to any goods
     * added before.
     */
    static ShopCartActivity openCart(String mobile) {
        ShopDetailsActivity detail = openGoods(mobile, 0);
        click(detail.findViewById(R.id.btnAddCart));
        click(detail.findViewById(R.id.shopCartlayout));
        return follow();
    }

    /**
     * The text includes the 合计：￥ prefix, so tests compare whole strings.
     */
    private static String total(ShopCartActivity cart) {
        return ((TextView) cart.findViewById(R.id.allPrice)).getText().toString();
    }

    /** J26: the cart row starts selected; "+" raises quantity and total; unselecting blocks checkout; checkout bulk-updates the cart. */
    @Test
    public void cartChangesQuantityAndSelectionThenChecksOut() throws Exception {
        ShopCartActivity cart = openCart("13900110011");
        RecyclerView rows = cart.findViewById(R.id.RecyclerView);
        // One row at quantity 1 gives 89.0.
        assertEquals("合计：￥89.0", total(cart));
        click(rows.findViewById(R.id.tv_add));
        assertEquals("2", ((TextView) rows.findViewById(R.id.tv_number)).getText().toString());
        // Worked: 2 × 89.0 = 178.0.
        assertEquals("合计：￥178.0", total(cart));

        click(rows.findViewById(R.id.checkbox_img));
        assertEquals("合计：￥0.0", total(cart));
        // R.id.all is the checkout button. With no row ticked, it only shows a toast.
        click(cart.findViewById(R.id.all));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        click(rows.findViewById(R.id.checkbox_img));
        assertEquals("合计：￥178.0", total(cart));

        click(cart.findViewById(R.id.all));
        ShopOrderActivity order = follow();
        assertTrue(texts(order.findViewById(R.id.recyclerview)).contains("每日坚果 750g"));
        // The backend cart now holds goods 401 at quantity 2, so checkout sent the raised quantity
        // to the server.
        assertTrue(get("mall/cart/"), get("mall/cart/").contains("\"goods\":401") && get("mall/cart/").contains("\"number\":2"));
    }

    /** J26: "−" at quantity 1 asks first, then removes the row from the backend cart through the detail screen. */
    @Test
    public void minusAtOneRemovesRowAfterConfirm() throws Exception {
        ShopCartActivity cart = openCart("13900110012");
        RecyclerView rows = cart.findViewById(R.id.RecyclerView);
        // The quantity starts at 1, so "−" asks for confirmation instead of lowering it.
        click(rows.findViewById(R.id.tv_sub));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("你确定需要将此商品移除购物车?", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idle(200);
        // The row is gone from the list, and the backend cart is empty as well.
        assertEquals(null, rows.findViewById(R.id.tv_number));
        assertEquals("[]", get("mall/cart/"));
    }

    /** J26: a removed row leaves the selection, so checkout doesn't order it; the total drops only for a ticked row. */
    @Test
    public void removedRowLeavesSelection() throws Exception {
        // 苏打饼干 is added first from goods 1, so the cart has two rows once openCart adds 每日坚果.
        click(openGoods("13900110013", 1).findViewById(R.id.btnAddCart));
        ShopCartActivity cart = openCart("13900110013");
        RecyclerView rows = cart.findViewById(R.id.RecyclerView);
        remove(rows, "苏打饼干 400g");
        // Both rows start ticked. After 苏打饼干 is removed, the total is 每日坚果's 89.0 alone.
        assertEquals("合计：￥89.0", total(cart));
        click(cart.findViewById(R.id.all));
        List<String> ordered = texts(((ShopOrderActivity) follow()).findViewById(R.id.recyclerviewLayout));
        assertEquals(ordered.toString(), List.of("每日坚果 750g", "x1", "￥89.00"), ordered);
        // Unticking first drops the total to 0.0. Removing the unticked row must then leave it at
        // 0.0, not subtract 89.0 again.
        click(row(rows, "每日坚果 750g").findViewById(R.id.checkbox_img));
        remove(rows, "每日坚果 750g");
        assertEquals("合计：￥0.0", total(cart));
    }

    /**
     * findViewById on the list returns the first match, so this climbs from the view showing the
     * name up to the direct child of the RecyclerView, which is that goods' own row.
     */
    private static View row(RecyclerView rows, String goods) {
        View v = find(rows, goods);
        while (v.getParent() != rows) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps "−" on that goods' row (at quantity 1) and confirms the removal. */
    private static void remove(RecyclerView rows, String goods) {
        click(row(rows, goods).findViewById(R.id.tv_sub));
        // The confirmation is the latest dialog, and its positive button removes the row.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Leaves time for the backend removal and the list refresh before the caller reads the
        // total.
        idle(200);
    }
}
