/*
 * Lists the driver's routes, deletes one and opens the route publishing page. The routes come from
 * two goToWork posts over HTTP with the same truck and the same time window. The list screen must
 * show both, the first with the truck mode, both city names and the window formatted as on screen.
 * Deleting it through the confirm dialog must leave only the second route on the server and in the
 * list.
 */
package com.lanririo.driver.activity.mine;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** My routes by the way (added by going on duty with a route): list and delete; the route publishing page. */
public class ByTheWayActivityTest extends JobTestBase {

    @Test
    public void listAndDeleteRoutes() throws Exception {
        certifiedDriver("13800000017");
        // One truck of type 2 is added over HTTP, and the row later shows its mode as 落地板.
        post("/platformtruck/addPlatformtruck", "platformtruckType=2&platformtruckPhotoUrl=p&drivingLicensePhotoUrl=f,b");
        int truck = server.trucks("13800000017").get(0).id;
        // The window is eight hours long: 8 * 3600000 ms is 28 800 000 ms past start.
        long start = System.currentTimeMillis(), end = start + 8 * 3600000L;
        post("/driverwork/goToWork", "driverPlatformtruckId=" + truck + "&startCityId=110100&endCityId=310100"
                + "&consignDate=" + start + "&consignEndDate=" + end);
        // The driver goes off duty before going on again, so the two routes come from two separate
        // goToWork calls.
        post("/driverwork/offWork", "");
        post("/driverwork/goToWork", "driverPlatformtruckId=" + truck + "&startCityId=320100&endCityId=110100"
                + "&consignDate=" + start + "&consignEndDate=" + end);

        ByTheWayActivity routes = open(ByTheWayActivity.class, null);
        RecyclerView list = routes.findViewById(R.id.recycler_view);
        waitFor("the routes", () -> list.getChildCount() == 2);
        // Row 0 is the first route posted: deleting it leaves the route whose start city is
        // 320100.
        View row = list.getChildAt(0);
        assertEquals("落地板", ((TextView) row.findViewById(R.id.tv_truck_mode)).getText().toString());
        assertEquals("北京市", ((TextView) row.findViewById(R.id.tv_start_address)).getText().toString());
        assertEquals("上海市", ((TextView) row.findViewById(R.id.tv_end_address)).getText().toString());
        // Both ends of the window use this pattern joined by 到, for example
        // 03月05日09:00到03月05日17:00.
        SimpleDateFormat f = new SimpleDateFormat("MM月dd日HH:mm");
        assertEquals(f.format(new Date(start)) + "到" + f.format(new Date(end)),
                ((TextView) row.findViewById(R.id.tv_way_time)).getText().toString());

        row.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();   // 确定
        waitForToast("删除成功");
        waitFor("one route left", () -> list.getChildCount() == 1);
        // Only the second route remains on the server after the delete.
        assertEquals("320100", server.routes("13800000017").get(0).startCityId);

        ReleaseRouteActivity release = open(ReleaseRouteActivity.class, null);
        assertEquals("路线发布", text(release, R.id.tv_title));
        click(release, R.id.im_back);
        // The back button must close the page.
        waitFor("the page to close", release::isFinishing);
    }
}
