/*
 * Hands the car over at the end of an order with an unloading photo and the receiver's code. The
 * order is taken and marked paid on the server, and arrival at the end is posted before the screen
 * opens. The photo is picked from the gallery and uploaded. A code other than the order's must be
 * refused and must leave the order at AT_END. The right code finishes the screen and the order,
 * credits the driver's income and stores a non-empty photo on the server.
 */
package com.lanririo.driver.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;
import com.lanririo.driver.server.Store;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Hand the car over with the receiver's code and an unloading photo. */
public class FinishTheOrderActivityTest extends JobTestBase {

    /**
     * Writes the whole code into the first EditText inside the verification view.
     */
    private void typeCode(Activity screen, String code) {
        ((EditText) ((ViewGroup) screen.findViewById(R.id.verification_code_view)).getChildAt(0)).setText(code);
    }

    @Test
    public void aWrongCodeIsRefusedAndTheRightOneFinishesTheOrder() throws Exception {
        // The driver's account is kept to check the income credited when the order finishes.
        Store.Account account = server.account(certifiedDriver("13800000028").mobile);
        post("/driverorder/driverOrderReceiving", "orderId=1");
        // The state is set to PAID on the server directly, skipping the condition and payment
        // steps before arrival at the end is posted.
        server.order(1).state = Store.PAID;
        post("/driverorder/driverArriveEnd", "orderId=1");
        Bundle extras = new Bundle();
        extras.putInt("ID", 1);
        FinishTheOrderActivity finish = open(FinishTheOrderActivity.class, extras);

        click(finish, R.id.btn_vim); // the unloading photo, from the gallery
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(R.id.ll_sheet_items);
        // The gallery entry is the last child of the sheet.
        sheet.getChildAt(sheet.getChildCount() - 1).performClick();
        File jpeg = new File(app.getFilesDir(), "unloaded.jpg");
        ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        shadowOf(finish).receiveResult(shadowOf(finish).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpeg)));
        Dialog hud = ShadowDialog.getLatestDialog();
        // The photo has uploaded once its progress dialog closes.
        waitFor("the photo's upload", () -> !hud.isShowing());

        String code = server.order(1).receiveCode;
        // Any code other than the real one is wrong: if the real code is 123456 the test types
        // 654321, and otherwise it types 123456.
        typeCode(finish, code.equals("123456") ? "654321" : "123456");
        click(finish, R.id.btn_sure);
        waitForToast("收车码错误");
        // A refused code must leave the order where it was.
        assertEquals(Store.AT_END, server.order(1).state);

        typeCode(finish, code);
        click(finish, R.id.btn_sure);
        waitFor("the order to finish", finish::isFinishing);
        assertEquals(Store.FINISHED, server.order(1).state);
        assertEquals(20000, account.income);
        // The stored unloading photo must be a non-empty file on the server.
        assertTrue(server.file(server.order(1).phoneUrl).length > 0);
    }
}
