/*
 * Photographs the car's condition before transport and uploads it until the customer accepts and
 * pays. The photo grid's add tile picks a part and a gallery JPEG. A photo opens big, where
 * another photo of the same part is added. Its result is relayed back by hand. With the frame
 * number photographed and typed, the first upload is refused until arrival is posted. The server's
 * review is then set to reject once and to accept once. After acceptance and payment the order is
 * PAID with the VIN and two condition entries.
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
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;
import com.lanririo.driver.bean.MyOrderBean;
import com.lanririo.driver.server.Store;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Photograph the car's condition, view a photo big and add one, upload, wait for the customer. */
public class CarConditionActivityTest extends JobTestBase {

    /**
     * Counts the JPEGs written, so that each pick gets its own file name.
     */
    private int pictures;

    /** 从手机相册选择 in the sheet that is open, and the gallery answers with a small JPEG. */
    private void pickFromGallery(Activity screen) throws Exception {
        // The gallery entry is the last child of the sheet.
        ViewGroup sheet = ShadowDialog.getLatestDialog().findViewById(R.id.ll_sheet_items);
        sheet.getChildAt(sheet.getChildCount() - 1).performClick();
        File jpeg = new File(app.getFilesDir(), "car" + pictures++ + ".jpg");
        ImageIO.write(new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // The intent the click started is answered with a file Uri, as the gallery would answer.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpeg)));
    }

    /**
     * Returns the text of the latest dialog while it shows, or an empty string once it has closed,
     * so waitFor can poll for a given message.
     */
    private String shownText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d.isShowing() ? ((TextView) d.findViewById(R.id.tv_dialog_content)).getText().toString() : "";
    }

    @Test
    public void theConditionIsUploadedAgainAfterARejectionAndTheCustomerPays() throws Exception {
        certifiedDriver("13800000026");
        // The driver takes order 1 over HTTP before the condition screen opens.
        post("/driverorder/driverOrderReceiving", "orderId=1");
        Bundle extras = new Bundle();
        extras.putInt("ID", 1);
        // The server's order goes through a Gson round trip to become the bean the screen takes as
        // its Data extra.
        extras.putSerializable("Data", new Gson().fromJson(new Gson().toJson(server.order(1)), MyOrderBean.DataBean.class));
        CarConditionActivity cc = open(CarConditionActivity.class, extras);
        GridView photos = cc.findViewById(R.id.car_grid_view);

        photos.performItemClick(null, 0, 0); // 上传照片
        GridView parts = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        parts.performItemClick(null, 0, 0); // 引擎盖
        pickFromGallery(cc);
        // The count includes the add tile at position 0, so 2 means one photo.
        waitFor("the first photo", () -> photos.getAdapter().getCount() == 2);

        // Position 1 is the first photo, and tapping it opens the photo big.
        photos.performItemClick(null, 1, 1); // view it big, and add another of the bonnet
        BigPictureActivity big = (BigPictureActivity) follow(cc);
        assertEquals("引擎盖", text(big, R.id.tv_title));
        click(big, R.id.btn_add);
        pickFromGallery(big);
        waitFor("the second photo", big::isFinishing);
        // The big view's result is delivered to the condition screen by hand, with its own code
        // and intent.
        shadowOf(cc).receiveResult(big.getIntent(), shadowOf(big).getResultCode(), shadowOf(big).getResultIntent());
        // The add tile and two photos make three entries.
        assertEquals(3, photos.getAdapter().getCount());

        click(cc, R.id.btn_vim); // the frame number: not read off the photo here, so typed
        pickFromGallery(cc);
        Dialog hud = ShadowDialog.getLatestDialog();
        // The frame number photo has uploaded once its progress dialog closes.
        waitFor("the frame number photo", () -> !hud.isShowing());
        type(cc, R.id.et_vim_code, "LSVAM4187C2184847");
        click(cc, R.id.btn_upload); // refused: the arrival has not reached the server yet
        waitForToast("订单状态已变化，请刷新");
        // After the refusal the upload button must still take a tap.
        assertTrue(cc.findViewById(R.id.btn_upload).isClickable()); // a tap sends it again
        // Only after the arrival is posted does the server take the upload.
        post("/driverorder/driverArriveStart", "orderId=1");

        server.setConditionReview(false);
        click(cc, R.id.btn_upload);
        waitFor("the rejection", () -> shownText().equals("客户未确认车况，请重新上传车况照片"));
        // A rejected upload leaves the order in CONDITION_REJECTED, and the dialog is closed with
        // back.
        assertEquals(Store.CONDITION_REJECTED, server.order(1).state);
        ShadowDialog.getLatestDialog().onBackPressed();

        server.setConditionReview(true);
        click(cc, R.id.btn_upload);
        waitFor("the payment", () -> shownText().equals("客户已完成支付"));
        // tv_cancel confirms the payment dialog and opens the transport screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(TransportOrderActivity.class, follow(cc).getClass());
        assertEquals(Store.PAID, server.order(1).state);
        assertEquals("LSVAM4187C2184847", server.order(1).vin);
        // The condition the server stored must hold two entries in its list.
        assertEquals(2, server.order(1).condition.getAsJsonArray("list").size());
    }
}
