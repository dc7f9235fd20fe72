/*
 * Checks the My tab's message entry against the backend: a fresh login starts with one unread
 * message, and opening its detail shows the title and body and clears the backend's new_message
 * flag. Backend state is read through InviteTest.call with the current token. The main screen's
 * controller is kept so closeMain can destroy it after the test.
 */
package com.fentezo.easylife.invite;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.fentezo.easylife.AppTestBase;
import com.fentezo.easylife.R;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;
import com.fentezo.easylife.mvp.ui.activity.MyNewsActivity;
import com.fentezo.easylife.mvp.ui.activity.NewsDatailsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J45: the message list and a message's detail. */
public class MessageTest extends AppTestBase {
    /**
     * Stays null unless the test builds the main screen, which closeMain checks.
     */
    private ActivityController<MainActivity> mainScreen;

    @After
    public void closeMain() {
        if (mainScreen != null) mainScreen.pause().stop().destroy();
    }

    /** The My tab's message icon opens the user's messages from the backend; a detail shows title and content and marks it read. */
    @Test
    public void messageListOpensDetailAndMarksRead() throws Exception {
        login("13945000001");
        String token = AppUtils.getToken(RuntimeEnvironment.getApplication());
        // A fresh user already has an unread message, the same one the list shows below.
        assertTrue(InviteTest.call("GET", "users/home/", token, null).contains("\"new_message\":true"));
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        ((ViewGroup) mainScreen.get().findViewById(R.id.tabLayout)).getChildAt(3).performClick();
        idle(500);
        mainScreen.get().findViewById(R.id.mynews).performClick();
        MyNewsActivity news = follow();
        RecyclerView list = news.findViewById(R.id.LRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list).toString(), texts(list).contains("欢迎加入易生活"));

        // The row's clickdetails view, not the whole row, is what opens the detail.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clickdetails).performClick();
        NewsDatailsActivity detail = follow();
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("欢迎加入易生活", "感谢注册易生活！邀请好友注册并消费，可获得益币奖励。")));
        // The same flag read after the detail opened shows that the backend now counts the message
        // as read.
        assertTrue(InviteTest.call("GET", "users/home/", token, null).contains("\"new_message\":false"));
    }
}
