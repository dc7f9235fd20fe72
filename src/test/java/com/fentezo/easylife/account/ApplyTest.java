/*
 * These tests drive the Yike application form. Text goes in through the form's EditTexts, each ID
 * photo slot is answered with a gallery result, and then submit is clicked. One test enters from
 * the My tab and checks that the apply row starts nothing after a successful submit. The other
 * walks the checks one at a time, because each submit toasts only the first field that fails.
 */
package com.fentezo.easylife.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.fentezo.easylife.AppTestBase;
import com.fentezo.easylife.R;
import com.fentezo.easylife.mvp.ui.activity.ApplyEasyActivity;
import com.fentezo.easylife.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8, J12: the Yike application with its two ID photos uploaded. */
public class ApplyTest extends AppTestBase {

    /** Taps the photo slot and answers the gallery picker with an image. */
    private static void pick(ApplyEasyActivity apply, int slot, String name) {
        apply.findViewById(slot).performClick();
        // The slot click must have started the picker for a result, and the assertion fails the
        // pick if anything else was started.
        Intent picker = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri image = Uri.parse("content://media/external/images/media/" + name);
        // Bytes are registered for the content URI so the activity can open a stream on the picked
        // image. The name suffix gives each slot its own URI.
        shadowOf(apply.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2}));
        shadowOf(apply).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(image));
        // This lets the activity handle the result on the main looper before the next step.
        idle(100);
    }

    private static void fill(ApplyEasyActivity apply, String name, String idCard) {
        ((EditText) apply.findViewById(R.id.etName)).setText(name);
        ((EditText) apply.findViewById(R.id.etCard)).setText(idCard);
    }

    /** J12 with J8: from the My tab's apply row, the form uploads both photos and submits; the row then stays shut. */
    @Test
    public void applyFromMyTab() {
        login("13709090011");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        tap(root, "我的");
        tap(root, "申请益客");
        ApplyEasyActivity apply = follow();
        fill(apply, "张三", "31010119900101123X");
        pick(apply, R.id.idCard_zheng, "1");
        pick(apply, R.id.idCard_fan, "2");
        apply.findViewById(R.id.submit).performClick();
        idle(100);
        assertEquals("您已成功提交易客申请，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(apply.isFinishing());
        // The activities started so far are dropped, so the null check below sees only what the
        // second tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(root, "申请益客");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** J12: each missing or wrong field is named in order; an ID number the backend refuses keeps the form open. */
    @Test
    public void applyChecks() {
        login("13709090012");
        ApplyEasyActivity apply = Robolectric.buildActivity(ApplyEasyActivity.class).setup().get();
        View submit = apply.findViewById(R.id.submit);
        submit.performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        fill(apply, "李四", "");
        submit.performClick();
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        // A ten-character number passes the empty check but fails the format check.
        fill(apply, "李四", "3101011990");
        submit.performClick();
        assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
        fill(apply, "李四", "31010119900101123X");
        submit.performClick();
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        pick(apply, R.id.idCard_zheng, "3");
        submit.performClick();
        assertEquals("请上传身份证反面照片", ShadowToast.getTextOfLatestToast());
        pick(apply, R.id.idCard_fan, "4");
        // Only the last character changes, so the number passes the form's own format check but is
        // refused by the backend, and the form stays open.
        fill(apply, "李四", "31010119900101123Y");
        submit.performClick();
        idle(100);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
    }
}
