/*
 * Checks the mall goods grid reached from the home screen's online entry, without logging in. It
 * covers the grid's default order, its order after the price sort tab, and its filtering after a
 * leaf category is picked from the type list.
 */
package com.fentezo.easylife.mall;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fentezo.easylife.AppTestBase;
import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class MallGoodsListTest extends AppTestBase {
    /** J23: home "online" entry opens the mall grid; the sort tab and a leaf category reload it. */
    @Test
    public void goodsListSortsAndFiltersByCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        main.findViewById(R.id.onlinelayout).performClick();
        ShopListActivity list = follow();
        RecyclerView grid = list.findViewById(R.id.LRecyclerView);
        // texts() yields each row's name and then its price, so the list reads row by row in grid
        // order.
        assertEquals(List.of("每日坚果 750g", "￥89.00", "苏打饼干 400g", "￥15.90", "花生油 5L", "￥129.00",
                "洗衣液 3kg", "￥39.90"), texts(grid));

        list.findViewById(R.id.price_sub).performClick();
        idle(100);
        // The price tab orders the rows from highest to lowest price: 129.00, 89.00, 39.90, 15.90.
        assertEquals(List.of("花生油 5L", "￥129.00", "每日坚果 750g", "￥89.00", "洗衣液 3kg", "￥39.90",
                "苏打饼干 400g", "￥15.90"), texts(grid));

        list.findViewById(R.id.tv_type).performClick();
        idle(100);
        RecyclerView leaves = list.findViewById(R.id.threeView);
        assertEquals(List.of("坚果", "饼干"), texts(leaves));
        // Child 1 is the second leaf, 饼干. Choosing it renames the tab and leaves only the one
        // biscuit row.
        leaves.getChildAt(1).performClick();
        idle(100);
        assertEquals("饼干", ((TextView) list.findViewById(R.id.tv_type)).getText().toString());
        assertEquals(List.of("苏打饼干 400g", "￥15.90"), texts(grid));
    }
}
