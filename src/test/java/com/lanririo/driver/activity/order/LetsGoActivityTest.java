package com.lanririo.driver.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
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

/** J22: drive to the pick-up point and arrive there. */
public class LetsGoActivityTest extends JobTestBase {

    /** Grabs the order for the logged-in driver; LetsGo's extras as GrabOrderActivity passes them. */
    private Bundle grab(int orderId) throws Exception {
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
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
    }

    @Test
    public void arrivalIsRefusedFarFromThePickUpAndAcceptedNearIt() throws Exception {
        certifiedDriver("13800000022");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        at(30.200, 120.131); // about 8.7 km south of order 1's pick-up point
        LetsGoActivity go = open(LetsGoActivity.class, grab(1));
        waitFor("the route", () -> text(go, R.id.tv_address_info).equals("8.6km"));
        assertEquals("杭州市西湖区文三路90号", text(go, R.id.tv_address));
        click(go, R.id.btn_order_guide); // the navigation can't start here
        shadowOf(Looper.getMainLooper()).idle();

        click(go, R.id.btn_order);
        waitForToast("距离太远，无法到达");
        assertEquals(Store.GOING, server.order(1).state);

        at(30.279, 120.132);
        click(go, R.id.btn_order);
        Activity next = follow(go);
        assertEquals(CarConditionActivity.class, next.getClass());
        assertEquals(Store.ARRIVED, server.order(1).state);
    }
}
