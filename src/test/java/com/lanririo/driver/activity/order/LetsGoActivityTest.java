/*
 * Tests of the drive-to-pick-up screen. Each test registers a driver, grabs an order through the
 * receiving endpoint, and feeds GPS positions through the shadow LocationManager. The checks cover
 * the distance shown and arrival, refused when too far and accepted when near. They also cover
 * opening by ID alone and driver cancellation, free at first and charged later. Every step is
 * checked against the order's state on the server.
 */
package com.lanririo.driver.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;
import com.lanririo.driver.bean.MyOrderBean;
import com.lanririo.driver.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Drive to the pick-up point and arrive there. */
public class LetsGoActivityTest extends JobTestBase {

    /** Grabs the order for the logged-in driver; LetsGo's extras as GrabOrderActivity passes them. */
    private Bundle grab(int orderId) throws Exception {
        // Grabs first, then round-trips the server's order through Gson into the bean the screen
        // reads, so the extras carry the state after the grab; status 10 goes with it.
        post("/driverorder/driverOrderReceiving", "orderId=" + orderId);
        Bundle b = new Bundle();
        b.putInt("status", 10);
        b.putSerializable("Data", new Gson().fromJson(new Gson().toJson(server.order(orderId)), MyOrderBean.DataBean.class));
        return b;
    }

    private void at(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        // The time is set to now; simulateLocation hands the position to registered listeners.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
    }

    @Test
    public void arrivalIsRefusedFarFromThePickUpAndAcceptedNearIt() throws Exception {
        certifiedDriver("13800000022");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        at(30.200, 120.131); // about 8.7 km south of order 1's pick-up point
        LetsGoActivity go = open(LetsGoActivity.class, grab(1));
        // The distance appears once the route is worked out from the simulated position.
        waitFor("the route", () -> text(go, R.id.tv_address_info).equals("8.6km"));
        assertEquals("杭州市西湖区文三路90号", text(go, R.id.tv_address));
        click(go, R.id.btn_order_guide); // the navigation can't start here
        shadowOf(Looper.getMainLooper()).idle();

        click(go, R.id.btn_order);
        waitForToast("距离太远，无法到达");
        // A refused arrival leaves the order GOING.
        assertEquals(Store.GOING, server.order(1).state);

        at(30.279, 120.132);
        click(go, R.id.btn_order);
        // follow returns the screen that go started next.
        Activity next = follow(go);
        assertEquals(CarConditionActivity.class, next.getClass());
        assertEquals(Store.ARRIVED, server.order(1).state);
    }

    @Test
    public void aLongTripArrivesNearerThanFiveKilometres() throws Exception {
        Store.Account account = server.account(certifiedDriver("13800000023").mobile);
        // Freezing the full margin beforehand lets the grab of order 6 go through without a pay
        // dialog.
        account.freezingAmount = account.marginPayment; // order 6 asks for the margin
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        at(30.290, 120.095); // about 2.8 km from order 6's pick-up point: near enough on a long trip
        LetsGoActivity go = open(LetsGoActivity.class, grab(6));
        waitFor("the route", () -> text(go, R.id.tv_address_info).equals("2.8km"));

        click(go, R.id.btn_order);
        assertEquals(CarConditionActivity.class, follow(go).getClass());
        assertEquals(Store.ARRIVED, server.order(6).state);
    }

    @Test
    public void anOrderOpenedByItsIdAloneIsFetched() throws Exception {
        certifiedDriver("13800000036");
        // The extras from grab are dropped; the screen gets only the ID and must load the order
        // itself.
        grab(1);
        Bundle extras = new Bundle();
        extras.putInt("ID", 1);
        LetsGoActivity go = open(LetsGoActivity.class, extras);
        waitFor("the order", () -> text(go, R.id.tv_address).equals("杭州市西湖区文三路90号"));
        click(go, R.id.btn_order_guide);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the dialog titled so, as the driver sees it. */
    private Dialog dialog(String title) {
        // Waits until the latest dialog is showing with that title. It is returned afterwards, and
        // nothing runs in between, so it is the same dialog.
        waitFor("the dialog " + title, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && title.equals(((TextView) d.findViewById(R.id.tv_dialog_title)).getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Menu, then 取消订单, then 狠心取消 in the dialog that asks. */
    private void cancel(LetsGoActivity go, String asked) {
        // im_right opens the pop-up menu; its cancel entry then opens the dialog that asks, where
        // tv_cancel is the button that goes ahead.
        click(go, R.id.im_right);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.list_pop_cancel).performClick();
        dialog(asked).findViewById(R.id.tv_cancel).performClick();
    }

    private void pay(int way) {
        // The pay dialog for a charged cancel is titled 取消订单; a way is picked and then paid.
        Dialog d = dialog("取消订单");
        d.findViewById(way).performClick();
        d.findViewById(R.id.btn_pay).performClick();
    }

    @Test
    public void cancellingIsFreeAtFirstAndLaterPaidFromTheBalance() throws Exception {
        Store.Account account = server.account(certifiedDriver("13800000024").mobile);
        LetsGoActivity go = open(LetsGoActivity.class, grab(1));
        // A cancel right after the grab asks only a plain question, with no pay dialog, and the
        // screen closes.
        cancel(go, "您确认要取消本次订单吗？");
        waitFor("the screen to close", go::isFinishing);
        assertEquals(Store.CANCELLED_BY_DRIVER, server.order(1).state);

        Bundle extras = grab(5);
        server.order(5).grabTime -= 10 * 60000; // grabbed ten minutes ago: the cancel costs a tenth of the fee
        account.accountBalance = 10000;
        LetsGoActivity go5 = open(LetsGoActivity.class, extras);
        // Alipay and WeChat leave the fee unpaid. The progress dialog hiding marks each answer,
        // and the order stays GOING.
        for (int unpaid : new int[]{R.id.btn_select_alipay, R.id.btn_select_wx}) {
            cancel(go5, "您本次为有责取消，确定取消订单吗？");
            pay(unpaid);
            Dialog hud = ShadowDialog.getLatestDialog();
            waitFor("the payment's answer", () -> !hud.isShowing());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Store.GOING, server.order(5).state);
        }

        cancel(go5, "您本次为有责取消，确定取消订单吗？");
        pay(R.id.btn_select_balance);
        waitForToast("订单已取消");
        assertTrue(go5.isFinishing());
        assertEquals(Store.CANCELLED_BY_DRIVER, server.order(5).state);
        // The fee taken is 1800, so 10000 becomes 8200.
        assertEquals(10000 - 1800, account.accountBalance);
    }
}
