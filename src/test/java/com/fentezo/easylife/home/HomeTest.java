/*
 * Robolectric tests of the home tab's notice ticker and its nearby-shop list. Each test builds a
 * screen, lets queued work run with idle, reads the visible texts, and uses follow for the screen
 * the last click started. The shop test starts from the splash with location granted, so its
 * location service runs. It then calls gpsFix from HomeTestBase so the list reloads with
 * distances. findWebView searches the web screen's view tree for the WebView whose last loaded URL
 * is checked.
 */
package com.fentezo.easylife.home;

import android.view.View;
import android.webkit.WebView;

import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.ui.activity.GoodsListActivity;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.fentezo.easylife.mvp.ui.activity.WebActivity;
import com.fentezo.easylife.mvp.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends HomeTestBase {
    /** J14: the home tab's ticker shows the newest notice; a tap opens its page; the cross hides the bar. */
    @Test
    public void noticeTickerOpensNoticePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the home tab time to fetch its notice before any text is read. Without this wait,
        // the ticker text may not be there yet.
        idle(500);
        View home = main.getWindow().getDecorView();
        assertTrue(texts(home).contains("商城每单运费8元"));
        home.findViewById(R.id.scollTextView).performClick();
        WebActivity web = follow();
        WebView page = findWebView(web.getWindow().getDecorView());
        // The expected page is the server base plus web/notice/2/, so the tapped ticker must carry
        // notice 2.
        assertEquals(server.baseUrl() + "web/notice/2/", shadowOf(page).getLastLoadedUrl());
        // The cross is pressed on the same home view. Afterwards the ticker text must be gone from
        // it.
        home.findViewById(R.id.quxiao).performClick();
        assertFalse(texts(home).contains("商城每单运费8元"));
    }

    /** J15: the home tabs list the nearby shops (a discounted shop with its discount label); when the location arrives they reload with distances; a row opens the shop. */
    @Test
    public void nearbyShopsReloadWithLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        idle(5000);
        MainActivity main = follow();
        View home = main.getWindow().getDecorView();
        List<String> before = texts(home);
        assertTrue(before.toString(), before.containsAll(List.of("易生活便利店(陆家嘴店)", "销量：120", "鲜果铺(南京东路店)", "西湖茶庄")));
        // Before any fix, no text may look like a distance. The pattern accepts digits and dots
        // followed by m or km, such as "350m" or "1.2km".
        assertFalse(before.toString(), before.stream().anyMatch(t -> t.matches("[\\d.]+k?m")));

        // The fix is near Nanjing East Road, so the fruit shop comes out in metres and the tea
        // house in Hangzhou in kilometres.
        gpsFix(31.2380, 121.4800);
        List<String> after = texts(home);
        // Texts are read in row order. The discount label is one entry after the shop name and the
        // distance is three after it. For the tea house, which has no label, the distance is two
        // after the name.
        int row = after.indexOf("鲜果铺(南京东路店)");
        assertEquals(after.toString(), "折扣商品8.5折起", after.get(row + 1));
        assertTrue(after.toString(), after.get(row + 3).matches("\\d+m"));
        assertTrue(after.toString(), after.get(after.indexOf("西湖茶庄") + 2).matches("[\\d.]+km"));

        tap(home, "鲜果铺(南京东路店)");
        GoodsListActivity shop = follow();
        assertTrue(texts(shop.getWindow().getDecorView()).containsAll(List.of("鲜果铺(南京东路店)", "水果", "红富士苹果 1kg")));
    }

    /**
     * Depth-first search that returns the first WebView found. It returns null when the tree holds
     * none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
