/*
 * Tests of the order list screen and its three tab fragments. Orders are set up by posting to the
 * server's endpoints and editing store fields. Each tab's RecyclerView is then awaited until its
 * adapter count and its laid-out children both match. Rows are clicked to follow into the resumed
 * or detail screen, or deleted through a confirm dialog. A second test leaves the screen while a
 * load is still pending.
 */
package com.lanririo.driver.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;
import com.lanririo.driver.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My orders: unfinished, finished and cancelled; resume one, see one in detail, delete. */
public class MyOrderActivityTest extends JobTestBase {

    private RecyclerView rows(Fragment tab, int count) {
        RecyclerView rows = tab.getView().findViewById(R.id.recycler_view);
        // Both counts are needed: the adapter can hold the rows before layout adds children, and
        // callers take getChildAt(0).
        waitFor(count + " rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count
                && rows.getChildCount() == count);
        return rows;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row's delete icon, then 确定 in the dialog that asks; the list then empties. */
    private void delete(Fragment tab) {
        // Expects exactly one row before the delete and none after it.
        rows(tab, 1).getChildAt(0).findViewById(R.id.btn_order_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        rows(tab, 0);
    }

    @Test
    public void theListsResumeShowAndDeleteOrders() throws Exception {
        certifiedDriver("13800000029");
        // All three orders are grabbed first. Order 2 is then set FINISHED by state and order 5 is
        // cancelled through the endpoint, one order per tab.
        for (int id : new int[]{1, 2, 5}) {
            post("/driverorder/driverOrderReceiving", "orderId=" + id);
            server.order(id).platformtruckType = 5; // a truck type newer than the app
        }
        server.order(2).state = Store.FINISHED;
        post("/driverorder/comfirmCancelOrder", "orderId=5");

        MyOrderActivity list = open(MyOrderActivity.class, null);
        View going = rows(list.orderIngFragment, 1).getChildAt(0);
        assertEquals(server.order(1).orderNo, text(going, R.id.tv_order_no));
        assertEquals("前往装货地", text(going, R.id.tv_order_status));
        // With truck type 5 set above, the remark begins with 未知 before the car and fault text.
        assertEquals("未知 大众 朗逸 车辆无法启动，需拖车", text(going, R.id.tv_order_remark));
        View cancelled = rows(list.orderCancelFragment, 1).getChildAt(0);
        assertEquals(server.order(5).orderNo, text(cancelled, R.id.tv_order_no));
        assertEquals("已取消", text(cancelled, R.id.tv_order_status));

        going.performClick(); // resumes on the way to the pick-up point
        assertEquals(LetsGoActivity.class, follow(list).getClass());

        rows(list.orderEndFragment, 1).getChildAt(0).performClick();
        Activity info = follow(list);
        assertEquals(OrderInfoActivity.class, info.getClass());
        assertEquals(server.order(2).orderNo, text(info, R.id.tv_order_no));
        assertEquals("240.00", text(info, R.id.tv_order_price));
        assertEquals("0.00", text(info, R.id.tv_order_reward));

        delete(list.orderEndFragment);
        delete(list.orderCancelFragment);
        // Deleting from the lists sets the server's deleted flag on both orders.
        assertTrue(server.order(2).deleted && server.order(5).deleted);
    }

    @Test
    public void theListsMayAnswerAfterTheScreenIsLeft() throws Exception {
        certifiedDriver("13800000038");
        // setup() runs create, start, resume and visible, so the loading dialog already exists
        // when it is captured.
        ActivityController<MyOrderActivity> list = Robolectric.buildActivity(MyOrderActivity.class).setup();
        Dialog hud = ShadowDialog.getLatestDialog(); // shown while the unfinished orders load
        // The screen is destroyed before the answer arrives; the wait passes only if the late
        // answer still hides the dialog.
        list.pause().stop().destroy(); // back, at once
        waitFor("the unfinished orders' answer", () -> !hud.isShowing());
    }
}
