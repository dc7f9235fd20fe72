/*
 * Drives the mall goods detail screen against the test backend as a logged-in user who opens the
 * first grid row. It checks the prices, title and introduction, then the cart button before and
 * after two adds, and finally follows that button into the cart screen to read the stored row.
 */
package com.fentezo.easylife.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.ui.activity.ShopCartActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GoodsDetailTest extends MallTestBase {
    /** J25: the detail shows the goods from the backend; "add to cart" twice puts one row of 2 in the cart. */
    @Test
    public void detailShowsGoodsAndAddsToCart() {
        ShopDetailsActivity detail = openGoods("13900110001", 0);
        List<String> texts = texts(detail.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("￥89.00", "￥129.00", "每日坚果 750g")));
        assertEquals("30袋装混合坚果", texts(detail.findViewById(R.id.introduce)).get(0).trim());
        // The cart badge stays hidden while the cart is empty.
        assertEquals(View.GONE, detail.findViewById(R.id.msgnumber).getVisibility());

        detail.findViewById(R.id.shopCartlayout).performClick();
        idle(100);
        // With nothing in the cart, the cart button only shows a toast and opens no screen.
        assertEquals("您的购物车是空的,赶紧去添加^_^", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.btnAddCart).performClick();
        idle(100);
        detail.findViewById(R.id.btnAddCart).performClick();
        idle(100);
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        // After two adds of the same goods the badge reads 1, because it counts cart rows; the
        // row's quantity of 2 shows in the cart below.
        assertEquals(List.of("1"), texts(detail.findViewById(R.id.msgnumber)));

        detail.findViewById(R.id.shopCartlayout).performClick();
        ShopCartActivity cart = follow();
        List<String> rows = texts(cart.findViewById(R.id.RecyclerView));
        assertTrue(rows.toString(), rows.containsAll(List.of("每日坚果 750g", "￥89.00", "2")));
    }
}
