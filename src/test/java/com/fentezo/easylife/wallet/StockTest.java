/*
 * Checks the stock screen against the backend: each test logs in, buys units of package 611
 * through buyStock, opens MyStockActivity and compares the texts of its tabs. page switches the
 * ViewPager and returns the shown page, and request taps a button on the first held row to reach
 * MyCashStockActivity. Tab 0 holds the stock, tab 1 the resale records and tab 2 the delivery
 * records, as the assertions after each kind of request show.
 */
package com.fentezo.easylife.wallet;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.ui.activity.MyCashStockActivity;
import com.fentezo.easylife.mvp.ui.activity.MyStockActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StockTest extends WalletBase {
    private static final String ADDRESS = "name=张三&mobile=13900001200&address=南京东路100号&region=310101&sex=male";

    /** The page of tab i of the stock screen. */
    private static View page(MyStockActivity stock, int i) {
        ViewPager pager = stock.findViewById(R.id.viewpager);
        // Selecting the tab makes the pager build that page, and idle lets it load before the view
        // is read.
        pager.setCurrentItem(i);
        idle(300);
        // Needs getItem to return the fragment already attached for tab i; a newly made one would
        // have no view yet, and the caller would get null.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Taps 提货 (cash) or 转售 (zhuanshou) on the first held detail row and opens the request screen. */
    private static MyCashStockActivity request(MyStockActivity stock, int button) {
        // Needs at least one held row, or getChildAt(0) is null and the click throws.
        ViewGroup details = page(stock, 0).findViewById(R.id.addLayout);
        details.getChildAt(0).findViewById(button).performClick();
        return follow();
    }

    /** J33: holdings with their total and the day bought; a request made from a held row shows up on its record tab as pending. */
    @Test
    public void holdingsAndRequestRecords() {
        String token = enter("13900001201");
        call(token, "POST", "users/location/", ADDRESS);
        buyStock(token, "13900001201", 611, 3);
        MyStockActivity stock = open(MyStockActivity.class, "", null);
        List<String> held = texts(page(stock, 0));
        // Header cells come first, then the title and the total: 3 bags at 99.00 each give 297.00.
        assertEquals(List.of("时间", "数量", "金额", "操作", "五常大米特购", "共3袋，合计：￥297.00"), held.subList(0, 6));
        // Everything after the first six texts must be exactly one row: today's date as MM-dd, the
        // count, the value and both buttons.
        assertEquals("one held row", List.of(LocalDate.now().format(DateTimeFormatter.ofPattern("MM-dd")), "3", "297.00", "提货", "转售"),
                held.subList(6, held.size()));
        assertTrue(texts(page(stock, 1)).contains("暂无数据"));

        // Submits with the screen's default quantity, which the record below shows as 1 bag.
        request(stock, R.id.zhuanshou).findViewById(R.id.submit).performClick();
        idle(300);
        assertEquals("转售申请已提交，等待审核", ShadowToast.getTextOfLatestToast());
        List<String> resale = texts(page(stock, 1));
        assertTrue(resale.toString(), resale.containsAll(List.of("五常大米特购", "1袋", "等待审核")));
        // Tapping a record row must start no activity.
        page(stock, 1).findViewById(R.id.parentL1ayout).performClick();
        assertNull("a record row opens no request screen", shadowOf(stock.getApplication()).getNextStartedActivity());
        // A resale must not appear on the delivery tab.
        assertTrue(texts(page(stock, 2)).contains("暂无数据"));
    }

    /** J34: delivery of 2 of 3 held units to the user's address: the value shown, the request, the units left. */
    @Test
    public void deliveryRequestLeavesTheRest() {
        String token = enter("13900001202");
        call(token, "POST", "users/location/", ADDRESS);
        buyStock(token, "13900001202", 611, 3);
        MyCashStockActivity cash = request(open(MyStockActivity.class, "", null), R.id.cash);
        List<String> shown = texts(cash.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("库存提货", "1袋", "已选择1袋，价值：￥99.00")));
        assertTrue(shown.toString(), shown.contains("张三先生 13900001200\n南京东路100号"));
        cash.findViewById(R.id.niceSpinner).performClick();
        // Item 1 of the quantity list is 2 bags, and 2 × 99.00 gives 198.00.
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(1);
        assertEquals("已选择2袋，价值：￥198.00", ((android.widget.TextView) cash.findViewById(R.id.all)).getText().toString());
        cash.findViewById(R.id.submit).performClick();
        idle(300);
        assertEquals("提货申请已提交，等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(cash.isFinishing());

        // A fresh screen reloads the holdings: 3 held minus 2 requested leaves 1 bag, worth 99.00.
        MyStockActivity again = open(MyStockActivity.class, "", null);
        assertTrue(texts(page(again, 0)).contains("共1袋，合计：￥99.00"));
        List<String> delivery = texts(page(again, 2));
        assertTrue(delivery.toString(), delivery.containsAll(List.of("五常大米特购", "2袋", "等待审核")));
    }

    /** J34 check: without an address the request is refused on the screen and nothing is sent. */
    @Test
    public void requestWithoutAddressIsRefused() {
        String token = enter("13900001203");
        // No address is posted for this account, unlike in the other tests.
        buyStock(token, "13900001203", 611, 1);
        MyStockActivity stock = open(MyStockActivity.class, "", null);
        MyCashStockActivity cash = request(stock, R.id.cash);
        cash.findViewById(R.id.submit).performClick();
        idle(300);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // A fresh screen's delivery tab is still empty, so no request was recorded.
        assertTrue(texts(page(open(MyStockActivity.class, "", null), 2)).contains("暂无数据"));
    }
}
