/*
 * Drives the home screen as a certified driver would. The first test checks what home loads from
 * the server, the drawer header and the screen each menu item starts, and the dial dialog in the
 * top-right menu. The second test picks a truck and a route on their own screens, goes on duty
 * into the grab hall, then goes off duty back home, checking the state kept on the server and in
 * the preferences.
 */
package com.lanririo.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.mine.AboutActivity;
import com.lanririo.driver.activity.mine.ByTheWayActivity;
import com.lanririo.driver.activity.mine.FaceBackActivity;
import com.lanririo.driver.activity.mine.SelectCarActivity;
import com.lanririo.driver.activity.mine.SettingActivity;
import com.lanririo.driver.activity.mine.ShareAppActivity;
import com.lanririo.driver.activity.mine.UserInfoActivity;
import com.lanririo.driver.activity.order.GrabOrderActivity;
import com.lanririo.driver.activity.order.MyOrderActivity;
import com.lanririo.driver.activity.wallet.MyWalletActivity;
import com.lanririo.driver.server.Store;
import com.lanririo.driver.util.NoticeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The home screen; choose a truck and a route, go on duty, go off duty. */
public class HomeActivityTest extends JobTestBase {

    @Test
    public void homeShowsTheDriverAndOpensWhatTheDriverAsksFor() throws Exception {
        Store.Driver driver = certifiedDriver("13800000009");
        // Marking the driver uncertified with certification sent gives the audit request below a
        // driver to pass.
        driver.authenticationState = 0;
        driver.certificationSent = true;
        post("/driver/getAuditDriver", "");   // the audit passes and leaves a message
        // The drawer header is checked for this saved name, not the nick name 王师傅 that
        // certifiedDriver set on the server.
        sp.edit().putString("driverName", "王大力").commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        HomeActivity home = open(HomeActivity.class, null);
        ImageView more = home.findViewById(R.id.im_right);
        // Once home learns of the unread message, the more icon switches to its red variant. The
        // test can only see this through the resource the drawable was created from.
        waitFor("the unread mark", () -> shadowOf(more.getDrawable()).getCreatedFromResId() == R.mipmap.icon_home_more2_red);
        NoticeView notices = home.findViewById(R.id.notice_view);
        // The notice view gets one child per announcement, and once loaded it flips through them.
        waitFor("the announcements", () -> notices.getChildCount() == 3);
        assertEquals("接单后请在约定时间内到达装货地点，超时将影响接单率", ((TextView) notices.getChildAt(0)).getText().toString());
        assertTrue(notices.isFlipping());

        click(home, R.id.im_back);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        waitFor("the drawer", () -> {
            drawer.computeScroll();   // what each drawn frame does while it slides
            return drawer.isDrawerOpen(GravityCompat.START);
        });
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertEquals("王大力", ((TextView) nav.getHeaderView(0).findViewById(R.id.tv_name)).getText().toString());
        // No photo yet: the header keeps its placeholder.
        assertNotNull(((ImageView) nav.getHeaderView(0).findViewById(R.id.iv_image)).getDrawable());
        // Back closes the drawer and leaves the driver at home.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor("the drawer closed", () -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        assertFalse(home.isFinishing());
        nav.getHeaderView(0).findViewById(R.id.ll_login).performClick();
        // getNextStartedActivity takes each intent off the queue, so every check sees only the
        // screen its own click started.
        assertEquals(UserInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        int[] items = {R.id.nav_order, R.id.nav_route, R.id.nav_wallet, R.id.nav_car, R.id.nav_setting, R.id.nav_guide,
                R.id.nav_contact, R.id.nav_share};
        Class<?>[] screens = {MyOrderActivity.class, ByTheWayActivity.class, MyWalletActivity.class,
                SelectCarActivity.class, SettingActivity.class, FaceBackActivity.class, AboutActivity.class,
                ShareAppActivity.class};
        // Menu items and screens are paired by index, so the two arrays must keep the same length
        // and order.
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        click(home, R.id.im_right);
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes clicks again once the main thread has run
        // The top-right menu is a popup window, not a dialog, so it is reached through the
        // application's latest popup.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.list_pop_call).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打客服电话：4000000000", ((TextView) tip.findViewById(R.id.tv_dialog_content)).getText().toString());
        tip.findViewById(R.id.tv_sure).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void chooseTruckAndRouteGoOnDutyThenOffDuty() throws Exception {
        certifiedDriver("13800000010");
        post("/platformtruck/addPlatformtruck", "platformtruckType=2&platformtruckPhotoUrl=p&drivingLicensePhotoUrl=f,b");
        Store.Truck truck = server.trucks("13800000010").get(0);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = open(HomeActivity.class, null);
        click(home, R.id.btn_order);
        // Going on duty with no truck chosen only shows this toast.
        waitForToast("请选择车辆");

        click(home, R.id.btn_car_manager);
        // peek leaves the intent queued for follow to take next. It is kept so the car list's
        // result can be delivered against it.
        Intent pick = shadowOf(home).peekNextStartedActivityForResult().intent;
        Activity cars = follow(home);
        RecyclerView list = cars.findViewById(R.id.recycler_view);
        waitFor("the trucks", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        assertTrue(cars.isFinishing());
        // Choosing a row finishes the car list with a result. Robolectric does not deliver that
        // result to home on its own, so the test hands it over here.
        shadowOf(home).receiveResult(pick, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        assertEquals(truck.plateNumber, text(home, R.id.tv_car_no));
        // The type name shown comes from the type 2 truck added on the server above.
        assertEquals("落地板", text(home, R.id.tv_car_type));

        click(home, R.id.btn_car_route);
        Activity route = follow(home);
        click(route, R.id.btn_start_address);
        // clickOnItem picks by list index. Item 0 is the start city, later checked as 110100. Item
        // 2 is the end city, shown as 上海市 and stored as 310100.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(route, R.id.btn_end_address);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("上海市", text(route, R.id.tv_end_address));
        // The window runs from 8:00 to 20:00 today.
        pickTime(route, R.id.btn_start_time, 8);
        pickTime(route, R.id.btn_end_time, 20);
        click(route, R.id.btn_next);
        assertTrue(route.isFinishing());

        click(home, R.id.btn_order);
        Activity hall = follow(home);
        assertEquals(GrabOrderActivity.class, hall.getClass());
        assertEquals(1, server.driver("13800000010").state);
        Store.Route set = server.routes("13800000010").get(0);
        assertEquals("110100", set.startCityId);
        assertEquals("310100", set.endCityId);
        // End minus start in milliseconds: 20:00 − 8:00 = 12 h = 43,200,000 ms.
        assertEquals(12 * 3600000L, set.consignorEndTimestamp - set.consignorTimestamp);

        click(hall, R.id.btn_off_work);
        assertEquals(HomeActivity.class, follow(hall).getClass());
        // Off duty is state 2, both on the server and in the saved preferences.
        assertEquals(2, server.driver("13800000010").state);
        assertEquals(2, sp.getInt("state", 0));
    }

    /** Today, at the hour given, through the date and then the time dialog. */
    private void pickTime(Activity screen, int button, int hour) {
        // The button first opens a date dialog. Confirming today's preselected date posts the time
        // dialog, so the looper is idled before that dialog is fetched.
        click(screen, button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime only moves the picker. The positive button is what hands the chosen time back
        // to the screen.
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
