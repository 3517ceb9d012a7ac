/*
 * A single test of the waiting screen. Order 1 is grabbed and arrived at, its condition review is
 * cleared and its state set to CONDITION_UPLOADED, and the screen is reached by clicking the row
 * in the unfinished list. Setting the review to true on the server makes the screen show a paid
 * dialog, whose tv_cancel button leads to the transport screen with the order PAID.
 */
package com.lanririo.driver.activity.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;
import com.lanririo.driver.server.Store;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The condition is uploaded and the customer has not confirmed it yet: the driver waits. */
public class WaitGoActivityTest extends JobTestBase {

    @Test
    public void theWaitEndsWhenTheCustomerHasPaid() throws Exception {
        certifiedDriver("13800000025");
        post("/driverorder/driverOrderReceiving", "orderId=1");
        post("/driverorder/driverArriveStart", "orderId=1");
        server.setConditionReview(null); // the customer has not looked at the condition yet
        server.order(1).state = Store.CONDITION_UPLOADED;

        MyOrderActivity list = open(MyOrderActivity.class, null);
        RecyclerView rows = list.orderIngFragment.getView().findViewById(R.id.recycler_view);
        // The one unfinished order must be laid out before its row can be clicked.
        waitFor("the unfinished orders", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        Activity wait = follow(list);
        assertEquals(WaitGoActivity.class, wait.getClass());

        // The change is made on the server only; no push or broadcast is sent, so the wait gives
        // the screen's own requests time to see it.
        server.setConditionReview(true);
        waitFor("the customer's payment", () -> ShadowDialog.getLatestDialog().isShowing() && "客户已完成支付".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString()));
        // tv_cancel is the button that moves on to transport here.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(TransportOrderActivity.class, follow(wait).getClass());
        assertEquals(Store.PAID, server.order(1).state);
    }
}
