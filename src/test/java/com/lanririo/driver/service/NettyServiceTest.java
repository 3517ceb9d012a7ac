package com.lanririo.driver.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.activity.order.GrabOrderActivity;
import com.lanririo.driver.netty.AppCache;
import com.lanririo.driver.server.Store;
import com.lanririo.driver.util.MyEventBus;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;

/** On duty the grab hall logs in on the long connection, reports positions, hears order changes, reconnects. */
public class NettyServiceTest extends JobTestBase {

    public static class Events {
        final List<Integer> tags = new CopyOnWriteArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(MyEventBus event) {
            tags.add(event.getTag());
        }
    }

    private ShadowLocationManager gps;

    private void moveTo(double latitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(120.16);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(fix);
    }

    private void waitForPosition(String via, double latitude, long orderId) {
        waitFor("a position " + latitude + " by " + via, () -> server.positions().stream().anyMatch(
                p -> p.via.equals(via) && p.latitude == latitude && p.orderId == orderId));
    }

    @Test
    public void onDutyTheDriverIsConnectedReportsPositionsHearsOrdersAndReconnects() throws Exception {
        Store.Driver driver = certifiedDriver("13800000034");
        post("/driverorder/driverOrderReceiving", "driverId=" + driver.id + "&orderId=1");
        Events events = new Events();
        EventBus.getDefault().register(events);
        gps = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        gps.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        open(GrabOrderActivity.class, null);
        waitFor("the login frame", () -> server.connectedDrivers().contains(driver.id));
        // The first fix comes after the login, as on a phone: the hall then knows whom its positions are for.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        moveTo(30.25);
        waitForPosition("tcp", 30.25, 0);

        assertTrue(server.pushOrder(1, Store.ARRIVED));
        waitFor("the pushed order change", () -> events.tags.contains(29720));
        moveTo(30.26);
        waitForPosition("tcp", 30.26, 1);

        server.dropConnection(driver.id);
        waitFor("the drop", () -> events.tags.contains(29717));
        // Five seconds later the driver has moved (a fix the hall keeps), and five more later it tries again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        moveTo(30.27);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor("the login again", () -> server.connectedDrivers().contains(driver.id));
        waitForPosition("/driverposition/addDriverPositions", 30.27, 1);

        // The service is destroyed: it hangs up and does not connect again.
        events.tags.clear();
        AppCache.getService().onDestroy();
        waitFor("the hang-up", () -> events.tags.contains(29724) && !server.connectedDrivers().contains(driver.id));
        assertFalse(events.tags.contains(29717));
    }
}
