/*
 * Tests of the transport screen for an order already picked up. The order is grabbed and set to
 * PAID, and GPS positions come through the shadow LocationManager. Arrival is refused away from
 * the destination and accepted there, which moves the order to AT_END and opens the finish screen.
 * A second test opens the screen by ID alone.
 */
package com.lanririo.driver.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.Gson;
import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;
import com.lanririo.driver.bean.MyOrderBean;
import com.lanririo.driver.server.Store;

import org.junit.Test;

/** Transport the car to the destination and arrive there. */
public class TransportOrderActivityTest extends JobTestBase {

    private void at(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
    }

    @Test
    public void arrivalCountsAtTheDestinationWhicheverContactIsShown() throws Exception {
        certifiedDriver("13800000027");
        post("/driverorder/driverOrderReceiving", "orderId=1");
        server.order(1).state = Store.PAID; // the condition is confirmed and paid
        Bundle extras = new Bundle();
        extras.putInt("ID", 1);
        // The bean is built after the state change, so the Data extra carries PAID.
        extras.putSerializable("Data", new Gson().fromJson(new Gson().toJson(server.order(1)), MyOrderBean.DataBean.class));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        at(30.278, 120.131); // at the pick-up point
        TransportOrderActivity go = open(TransportOrderActivity.class, extras);
        // 10.9km is the route from the pick-up point to the destination.
        waitFor("the route", () -> text(go, R.id.tv_address_info).equals("10.9km"));
        assertEquals("李女士", text(go, R.id.tv_order_name));
        click(go, R.id.btn_order_guide); // the navigation can't start here
        shadowOf(Looper.getMainLooper()).idle();
        // btn_con switches which contact is shown, so the name changes to the consignor's.
        click(go, R.id.btn_con); // look at the consignor's side
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张先生", text(go, R.id.tv_order_name));

        click(go, R.id.btn_order);
        waitForToast("距离太远，无法到达");
        // The refused arrival leaves the state PAID.
        assertEquals(Store.PAID, server.order(1).state);

        at(30.211, 120.213);
        click(go, R.id.btn_order);
        assertEquals(FinishTheOrderActivity.class, follow(go).getClass());
        assertEquals(Store.AT_END, server.order(1).state);
    }

    @Test
    public void anOrderOpenedByItsIdAloneIsFetched() throws Exception {
        certifiedDriver("13800000037");
        post("/driverorder/driverOrderReceiving", "orderId=1");
        server.order(1).state = Store.PAID;
        Bundle extras = new Bundle();
        extras.putInt("ID", 1);
        // Only the ID is passed; the name appears once the screen has fetched the order.
        TransportOrderActivity go = open(TransportOrderActivity.class, extras);
        waitFor("the order", () -> text(go, R.id.tv_order_name).equals("李女士"));
        click(go, R.id.btn_order_guide);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
