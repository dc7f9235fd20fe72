package com.fentezo.easylife.mall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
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
    static ShopCartActivity openCart(String mobile) {
        ShopDetailsActivity detail = openGoods(mobile, 0);
        click(detail.findViewById(R.id.btnAddCart));
        click(detail.findViewById(R.id.shopCartlayout));
        return follow();
    }

    private static String total(ShopCartActivity cart) {
        return ((TextView) cart.findViewById(R.id.allPrice)).getText().toString();
    }

    /** J26: the cart row starts selected; "+" raises quantity and total; unselecting blocks checkout; checkout bulk-updates the cart. */
    @Test
    public void cartChangesQuantityAndSelectionThenChecksOut() throws Exception {
        ShopCartActivity cart = openCart("13900110011");
        RecyclerView rows = cart.findViewById(R.id.RecyclerView);
        assertEquals("合计：￥89.0", total(cart));
        click(rows.findViewById(R.id.tv_add));
        assertEquals("2", ((TextView) rows.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("合计：￥178.0", total(cart));

        click(rows.findViewById(R.id.checkbox_img));
        assertEquals("合计：￥0.0", total(cart));
        click(cart.findViewById(R.id.all));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        click(rows.findViewById(R.id.checkbox_img));
        assertEquals("合计：￥178.0", total(cart));

        click(cart.findViewById(R.id.all));
        ShopOrderActivity order = follow();
        assertTrue(texts(order.findViewById(R.id.recyclerview)).contains("每日坚果 750g"));
        assertTrue(get("mall/cart/"), get("mall/cart/").contains("\"goods\":401") && get("mall/cart/").contains("\"number\":2"));
    }

    /** J26: "−" at quantity 1 asks first, then removes the row from the backend cart through the detail screen. */
    @Test
    public void minusAtOneRemovesRowAfterConfirm() throws Exception {
        ShopCartActivity cart = openCart("13900110012");
        RecyclerView rows = cart.findViewById(R.id.RecyclerView);
        click(rows.findViewById(R.id.tv_sub));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("你确定需要将此商品移除购物车?", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idle(200);
        assertEquals(null, rows.findViewById(R.id.tv_number));
        assertEquals("[]", get("mall/cart/"));
    }
}
