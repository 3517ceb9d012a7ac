/*
 * Checks that an unread message marks the home screen's more icon and that reading the messages
 * clears the mark. The driver pays the margin over HTTP, which leaves one message. HomeActivity is
 * built with a controller kept so it can be cycled later. The messages open from the popup behind
 * the icon and must list the margin message. After the messages screen closes, the home screen is
 * cycled through stop and resume and must show the plain icon again.
 */
package com.lanririo.driver.activity.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.HomeActivity;
import com.lanririo.driver.server.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The messages list, opened from the home screen's unread mark. */
public class MsgListActivityTest extends JobTestBase {

    @Test
    public void readTheMessagesAndTheMarkGoes() throws Exception {
        Store.Driver driver = certifiedDriver("13800000015");
        driver.account.accountBalance = 60000;
        // pay_type=3 pays from the balance set just above, and the payment must leave one 保证金
        // message.
        post("/pay/dPayMentGuarantee", "pay_type=3");   // paying the margin leaves a message
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The controller is kept because the home screen is cycled through stop and resume at the
        // end.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        ImageView more = home.findViewById(R.id.im_right);
        // The mark is checked through the resource the icon's drawable was created from.
        waitFor("the unread mark", () -> shadowOf(more.getDrawable()).getCreatedFromResId() == R.mipmap.icon_home_more2_red);

        click(home, R.id.im_right);
        // The messages entry sits in the popup window that the tap on im_right opened.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.list_pop_msg).performClick();
        Activity messages = follow(home);
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        waitFor("the messages", () -> list.getChildCount() == 1);
        assertEquals("保证金", ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg_title)).getText().toString());
        assertEquals("您已缴纳保证金￥500.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg_content)).getText().toString());

        messages.finish();
        // Cycling the home screen makes it check for unread messages again, so the icon must drop
        // the red mark.
        controller.pause().stop().restart().start().resume();
        waitFor("no unread mark", () -> shadowOf(more.getDrawable()).getCreatedFromResId() == R.mipmap.icon_home_more2);
    }
}
