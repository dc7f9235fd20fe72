/*
 * Static helpers that walk the mall as a user does and also reach the test backend directly. The
 * screen path runs login, main screen, online entry, grid row, detail, cart, checkout and order
 * screen. Each tap is followed by idle so the main looper handles it, and follow() picks up the
 * screen the tap started. The backend helpers send the token the app stored at login, so login or
 * openList must come before get, post, addAddress and newestOrderId.
 */
package com.fentezo.easylife.mall;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fentezo.easylife.AppTestBase;
import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.fentezo.easylife.mvp.ui.activity.MyOrderActivity;
import com.fentezo.easylife.mvp.ui.activity.OrderDetatilActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopCartActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopOrderActivity;
import com.google.gson.JsonParser;
import com.fentezo.easylife.mvp.ui.activity.ShopDetailsActivity;
import com.fentezo.easylife.mvp.ui.activity.ShopListActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Helpers shared by the mall tests: reach a goods detail as a user does, and give the user an address. */
abstract class MallTestBase extends AppTestBase {
    /** Logs in and opens the goods in that row of the mall list. */
    static ShopDetailsActivity openGoods(String mobile, int row) {
        return openGoods(openList(mobile), row);
    }

    /** Logs in, opens the main screen (which caches the account) and from it the mall list. */
    static ShopListActivity openList(String mobile) {
        login(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen gets 500 ms of looper time before its online entry is tapped.
        idle(500);
        main.findViewById(R.id.onlinelayout).performClick();
        return follow();
    }

    /**
     * Taps that row of the grid and returns the detail screen it starts. getChildAt counts only
     * the grid's laid-out children and returns null past them, so the row must be on screen or the
     * click throws.
     */
    static ShopDetailsActivity openGoods(ShopListActivity list, int row) {
        ((RecyclerView) list.findViewById(R.id.LRecyclerView)).getChildAt(row).performClick();
        return follow();
    }

    /** Buys the goods in that list row through detail, cart and checkout (the user has an address); returns the order screen. */
    static OrderDetatilActivity placeOrder(ShopListActivity list, int row) {
        ShopDetailsActivity detail = openGoods(list, row);
        // One add puts the goods in the cart with quantity 1.
        click(detail.findViewById(R.id.btnAddCart));
        click(detail.findViewById(R.id.shopCartlayout));
        ShopCartActivity cart = follow();
        // R.id.all is the cart's checkout button here and the order screen's submit button below.
        // The user must already have an address, from addAddress, for the submit to reach the
        // order screen.
        click(cart.findViewById(R.id.all));
        ShopOrderActivity order = follow();
        click(order.findViewById(R.id.all));
        return follow();
    }

    /** Opens "my mall orders" as the My tab's button does (MyOrderActivity, typeInt 3); the My tab itself is issue 9's (J11). */
    static MyOrderActivity openMallOrders() {
        // The intent is built directly rather than through the My tab, and the list then gets 500
        // ms to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra(Constants.typeInt, 3);
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        idle(500);
        return orders;
    }

    /** Selects that status tab of the order screen and returns the texts its list page shows. */
    static List<String> tab(MyOrderActivity orders, int index) {
        // The tab strip's direct children are taken as the tabs in order, and the same index picks
        // the pager page.
        click(((ViewGroup) orders.findViewById(R.id.slidingTabLayout)).getChildAt(index));
        ViewPager pager = orders.findViewById(R.id.viewpager);
        return texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView());
    }

    /** The id of the user's newest mall order, read off the backend. */
    static int newestOrderId() throws Exception {
        // Takes the first element of "results", so this relies on the endpoint listing the newest
        // order first.
        return JsonParser.parseString(get("mall/user/orderinfo/")).getAsJsonObject().getAsJsonArray("results")
                .get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** Reads the backend's answer to an authorized GET, to check the state a job left there. */
    static String get(String path) throws Exception {
        // path has no leading slash and is appended to the backend's base URL as it is.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // The stored token is sent as the whole header value, with no scheme prefix.
        c.setRequestProperty("Authorization", AppUtils.getToken(RuntimeEnvironment.getApplication()));
        // getInputStream throws on an error status, so a failed request fails the calling test
        // instead of returning a body.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Clicks the view and lets the main looper run (ButterKnife's click debounce re-arms there). */
    static void click(View view) {
        view.performClick();
        idle(100);
    }

    /** Setup only: stores a delivery address for the logged-in user (the address screens are another area's jobs). */
    static void addAddress(String mobile) throws Exception {
        // The same mobile goes into the address, so the order detail shows the user's own number
        // beside the name.
        post("users/location/", "name=张三&sex=male&mobile=" + mobile + "&address=世纪大道1号&region=310115");
    }

    /** Setup only: an authorized form POST as the logged-in user, as another screen of the app makes it. */
    static void post(String path, String form) throws Exception {
        backend(AppUtils.getToken(RuntimeEnvironment.getApplication()), path, form);
    }
}
