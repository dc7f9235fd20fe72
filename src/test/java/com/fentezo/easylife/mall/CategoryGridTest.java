/*
 * Hosts ShopFragmnet inside MyOrderActivity's framelayout, checks the sizes of its two category
 * lists through their adapters, and then opens ShopActivity directly for one category id to check
 * which goods it lists.
 */
package com.fentezo.easylife.mall;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.mvp.ui.activity.MyOrderActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopActivity;
import com.fentezo.easylife.mvp.ui.fragment.ShopFragmnet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CategoryGridTest extends MallTestBase {
    /**
     * J24 is started by no screen (MainActivity's four tabs are fixed), so the grid is put into an app screen's
     * fragment frame here: its component builds and it loads the categories; the screen a grid cell opens lists that category's goods.
     */
    @Test
    public void unreachableCategoryGridStillRuns() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra(Constants.typeInt, -1);
        MyOrderActivity host = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        // commitNow applies the replacement at once, so the fragment's views exist before the
        // wait.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, ShopFragmnet.newInstance()).commitNow();
        idle(500);
        // The fragment's root asks for a weighted height, which this frame does not give, so its lists are read off their adapters.
        assertEquals(2, ((RecyclerView) host.findViewById(R.id.left_recyclerview)).getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) host.findViewById(R.id.right_recyclerview)).getAdapter().getItemCount());

        // A grid cell opens ShopActivity with the category id under typeInt; its first tab lists that category's goods.
        intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra(Constants.typeInt, 511);
        // 511 is passed under typeInt, the way a grid cell passes its category id.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        idle(500);
        List<String> texts = texts(shop.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("综合", "每日坚果 750g", "苏打饼干 400g")));
        // 花生油 5L is among the goods, but not in this category, so it must not be listed.
        assertFalse(texts.contains("花生油 5L"));
    }
}
