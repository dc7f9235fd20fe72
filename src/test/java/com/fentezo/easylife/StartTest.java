/*
 * The cold start runs from the splash to the main screen, and the test checks by visible text that
 * the four tabs and a shop name loaded from the backend appear.
 */
package com.fentezo.easylife;

import com.fentezo.easylife.app.EasyLifeApp;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.fentezo.easylife.mvp.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {
    /** J1: the splash opens the main screen with its four tabs and the nearby shops from the backend. */
    @Test
    public void splashOpensMainScreenWithTabsAndShops() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(welcome.getApplication() instanceof EasyLifeApp);
        // This lets the splash's delay pass on the main looper. After it, the splash must be
        // finishing, and follow returns the activity the splash started.
        idle(5000);
        assertTrue(welcome.isFinishing());
        MainActivity main = follow();
        List<String> texts = texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("首页", "商家", "推荐", "我的", "鲜果铺(南京东路店)")));
    }
}
