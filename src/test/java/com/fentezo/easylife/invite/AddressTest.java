/*
 * Tests of the address list and the address form, run against the backend. loadRegions clears the
 * region list and replays the splash and location service so the regions load as at start-up.
 * pickRegion waits for them before opening the picker. List screens opened through addresses are
 * kept in opened and torn down after each test, so they stop receiving address events.
 * shownAddresses opens a fresh list to read the backend's state and closes it. The pick test
 * registers this instance on EventBus, so onPicked collects the chosen address into picked.
 */
package com.fentezo.easylife.invite;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fentezo.easylife.AppTestBase;
import com.fentezo.easylife.R;
import com.fentezo.easylife.app.service.LocationService;
import com.fentezo.easylife.app.util.AppUtils;
import com.fentezo.easylife.app.util.Constants;
import com.fentezo.easylife.app.util.RegionLoader;
import com.fentezo.easylife.mvp.model.entity.AddrEntity;
import com.fentezo.easylife.mvp.ui.activity.MyAddAddrActivity;
import com.fentezo.easylife.mvp.ui.activity.MyAddrActivity;
import com.fentezo.easylife.mvp.ui.activity.WelcomeActivity;
import com.torrofen.loadatalayout.LoadDataLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J46–J47: the address list (default, delete, pick) and adding or editing an address. */
public class AddressTest extends AppTestBase {

    /** The regions arrive as at start-up: the splash, given location, starts the location service, which loads them (J3). */
    static void loadRegions() {
        RegionLoader.regionList = null; // as in a new app process: the picker tree is built from these regions
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The next started service is taken as the location service without checking its class.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(LocationService.class, service).create();
        idle(100);
    }

    static void clickRow(RecyclerView list, int row, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // must be on screen.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        idle(100);
    }

    /**
     * Filled by addresses and emptied of life by closeLists after each test.
     */
    private final List<ActivityController<MyAddrActivity>> opened = new ArrayList<>();

    /** Closes the list screens, so they take no address events in later tests. */
    @After
    public void closeLists() {
        // Each screen is paused, stopped and destroyed in lifecycle order.
        opened.forEach(c -> c.pause().stop().destroy());
    }

    MyAddrActivity addresses(boolean manage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAddrActivity.class);
        // Only pick mode sets the extra, to false. Manage mode leaves it absent.
        if (!manage) intent.putExtra(Constants.typeBoolean, false);
        opened.add(Robolectric.buildActivity(MyAddrActivity.class, intent).setup());
        idle(100);
        return opened.get(opened.size() - 1).get();
    }

    /** The addresses as a newly opened list screen shows them (the backend's state), closing it again. */
    static List<String> shownAddresses() {
        // A freshly built screen fetches the list again, so it shows the backend's state rather
        // than the open list's.
        ActivityController<MyAddrActivity> c = Robolectric.buildActivity(MyAddrActivity.class).setup();
        idle(100);
        List<String> shown = texts(c.get().findViewById(R.id.LRecyclerView));
        c.pause().stop().destroy();
        return shown;
    }

    /**
     * The latest toast must equal the given string resource after Save.
     */
    static void save(MyAddAddrActivity form, int toast) {
        form.findViewById(R.id.btnAddr).performClick();
        idle(100);
        assertEquals(form.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    /** Adds the entry each wheel under v shows. */
    static void wheels(View v, List<String> shown) {
        if (v instanceof NumberPicker) {
            // Reads the label at the wheel's current index among its displayed values.
            shown.add(((NumberPicker) v).getDisplayedValues()[((NumberPicker) v).getValue()]);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), shown);
        }
    }

    /** Opens the region picker from the form (its tree is built on a worker thread), returns the names its wheels show and taps OK. */
    static List<String> pickRegion(MyAddAddrActivity form) throws InterruptedException {
        // The first click starts building the tree. The loop below then waits on the worker thread
        // until regionList is set.
        form.findViewById(R.id.choiceCity).performClick();
        while (RegionLoader.regionList == null) Thread.sleep(10);
        idle(100);
        // The second click opens the picker now that its tree exists.
        form.findViewById(R.id.choiceCity).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<String> shown = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), shown);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        return shown;
    }

    /** J47 add: each empty field is refused with its message; the district comes from the region picker; the saved address joins the list. */
    @Test
    public void addAddressChecksFieldsPicksDistrictAndSaves() throws Exception {
        login("13947000001");
        loadRegions();
        MyAddrActivity list = addresses(true);
        assertEquals(12, ((LoadDataLayout) list.findViewById(R.id.loadDataLayout)).getStatus());
        list.findViewById(R.id.add).performClick();
        MyAddAddrActivity form = follow();

        // Save is pressed with each field still empty, in order: name, phone, detail, district.
        // Each refusal shows that field's message before the field is filled.
        save(form, R.string.please_realname);
        ((EditText) form.findViewById(R.id.etName)).setText("王芳");
        save(form, R.string.please_phone);
        ((EditText) form.findViewById(R.id.exPhone)).setText("13947000009");
        save(form, R.string.please_address);
        ((EditText) form.findViewById(R.id.addrDetails)).setText("南京东路1号");
        save(form, R.string.please_city);

        // Female is chosen, so the list shows the name with "女士".
        form.findViewById(R.id.radioFemale).performClick();
        assertEquals(List.of("上海", "上海市", "黄浦区"), pickRegion(form));
        assertEquals("上海 上海市 黄浦区", ((TextView) form.findViewById(R.id.choiceCity)).getText().toString());
        save(form, R.string.addr_success);
        assertTrue(form.isFinishing());
        // The already open list shows the new address first without being reopened.
        assertEquals(List.of("王芳女士 13947000009", "南京东路1号"), texts(list.findViewById(R.id.LRecyclerView)).subList(0, 2));

        assertEquals(List.of("王芳女士 13947000009", "南京东路1号"), shownAddresses().subList(0, 2));
    }

    /** J47 edit: the form opens filled in (district named from the region chain), its picker on the saved district; only the changed field is saved. */
    @Test
    public void editAddressSavesChangedField() throws Exception {
        login("13947100001");
        loadRegions();
        // The address is created straight through the backend, so the list opens with it.
        InviteTest.call("POST", "users/location/", AppUtils.getToken(RuntimeEnvironment.getApplication()),
                "sex=male&mobile=13947100009&address=%E4%B8%96%E7%BA%AA%E5%A4%A7%E9%81%931%E5%8F%B7&name=%E6%9D%8E%E9%9B%B7&region=310115");
        MyAddrActivity list = addresses(true);
        // Opens the edit form from the first row's edit button.
        clickRow(list.findViewById(R.id.LRecyclerView), 0, R.id.tv_compile);
        MyAddAddrActivity form = follow();
        assertEquals("李雷", ((EditText) form.findViewById(R.id.etName)).getText().toString());
        assertEquals("上海 上海市 浦东新区", ((TextView) form.findViewById(R.id.choiceCity)).getText().toString());
        assertEquals(List.of("上海", "上海市", "浦东新区"), pickRegion(form));
        ((EditText) form.findViewById(R.id.addrDetails)).setText("世纪大道2号");
        save(form, R.string.addr_updata_success);
        // Index 1 is the first row's detail text, directly after its name line.
        assertEquals("世纪大道2号", texts(list.findViewById(R.id.LRecyclerView)).get(1));
        assertEquals(List.of("李雷先生 13947100009", "世纪大道2号"),
                shownAddresses().subList(0, 2));
    }

    /**
     * Addresses received through onPicked while this test is registered.
     */
    final List<AddrEntity> picked = new ArrayList<>();

    /**
     * Receives messages tagged resultAddr. Their obj is the chosen AddrEntity.
     */
    @Subscriber(tag = "resultAddr")
    public void onPicked(Message msg) {
        picked.add((AddrEntity) msg.obj);
    }

    /** J46: set the second address default (the backend then lists it first), delete one, and pick one for a checkout. */
    @Test
    public void setDefaultDeleteAndPickAddress() throws Exception {
        login("13946000001");
        String token = AppUtils.getToken(RuntimeEnvironment.getApplication());
        // Li's address is added first and is listed first until a default is set.
        InviteTest.call("POST", "users/location/", token, "sex=male&mobile=13946000008&address=A1&name=Li&region=310101");
        InviteTest.call("POST", "users/location/", token, "sex=female&mobile=13946000009&address=B2&name=Wang&region=310104");
        MyAddrActivity list = addresses(true);
        RecyclerView rows = list.findViewById(R.id.LRecyclerView);
        assertEquals(List.of("Li先生 13946000008", "A1"), texts(rows).subList(0, 2));
        assertTrue(texts(rows).toString(), texts(rows).containsAll(List.of("Wang女士 13946000009", "B2")));

        // Ticking the second row's box makes Wang's address the default.
        clickRow(rows, 1, R.id.cb_addr);
        assertEquals(list.getString(R.string.addr_defaule_success), ShadowToast.getTextOfLatestToast());
        // In a fresh list the default comes first, so its detail is at index 1.
        assertEquals("B2", shownAddresses().get(1));

        // Deletes the first row and confirms in the dialog. The final list shows that only Wang's
        // address is left.
        clickRow(rows, 0, R.id.tv_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(list.getString(R.string.addr_delet_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getItemCount());
        // A row's texts also include the default label and its edit and delete buttons.
        assertEquals(List.of("Wang女士 13946000009", "B2", "默认地址", "编辑", "删除"), shownAddresses());

        // Registered just for the pick and unregistered right after, so the test instance takes no
        // later events.
        EventBus.getDefault().register(this);
        MyAddrActivity pick = addresses(false);
        clickRow(pick.findViewById(R.id.LRecyclerView), 0, R.id.addrParentLayout);
        EventBus.getDefault().unregister(this);
        // In pick mode, choosing a row closes the screen and posts the address.
        assertTrue(pick.isFinishing());
        assertEquals("B2", picked.get(0).getAddress());
        assertEquals("Wang女士 13946000009", picked.get(0).getName());
    }
}
