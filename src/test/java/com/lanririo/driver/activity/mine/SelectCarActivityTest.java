/*
 * Lists, deletes and adds the driver's trucks through the truck management screen. Two trucks are
 * added over HTTP, and the first goes to work, so deleting it is refused while deleting the spare
 * succeeds on the server and in the list. Adding a truck opens a screen with three photo buttons,
 * each fed a gallery JPEG. It also takes a type, and the new truck must appear as the second row
 * and be stored with type 3.
 */
package com.lanririo.driver.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;
import com.lanririo.driver.server.Store;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My trucks: list, delete (the server may refuse), add one. */
public class SelectCarActivityTest extends JobTestBase {

    @Test
    public void listDeleteAndAddTrucks() throws Exception {
        certifiedDriver("13800000011");
        post("/platformtruck/addPlatformtruck", "platformtruckType=1&platformtruckPhotoUrl=p&drivingLicensePhotoUrl=f,b");
        post("/platformtruck/addPlatformtruck", "platformtruckType=2&platformtruckPhotoUrl=p&drivingLicensePhotoUrl=f,b");
        // The trucks are read back in the order they were added, so index 0 is the type 1 truck.
        Store.Truck working = server.trucks("13800000011").get(0), spare = server.trucks("13800000011").get(1);
        // The first truck goes to work, and the server then must refuse to delete it.
        post("/driverwork/goToWork", "driverPlatformtruckId=" + working.id);

        Bundle extras = new Bundle();
        extras.putInt("ID", -1);
        extras.putString("title", "车辆管理");
        // The list screen is opened with the ID and title extras that this test gives it.
        SelectCarActivity cars = open(SelectCarActivity.class, extras);
        RecyclerView list = cars.findViewById(R.id.recycler_view);
        waitFor("the trucks", () -> list.getChildCount() == 2);
        // The working truck is row 0, so the first delete below aims at it.
        assertEquals(working.plateNumber, ((TextView) list.getChildAt(0).findViewById(R.id.tv_car_no)).getText().toString());

        delete(list, 0);
        waitForToast("该车辆正在出车，不能删除");
        // After the refusal the spare is still row 1, and deleting it must succeed.
        delete(list, 1);
        waitForToast("删除成功");
        waitFor("the list without it", () -> list.getChildCount() == 1);
        // The deletion must reach the server, not only the list.
        assertEquals(1, server.trucks("13800000011").size());

        click(cars, R.id.tv_right);
        Activity add = follow(cars);
        File photo = new File(app.getFilesDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Each photo button is answered from the gallery in turn, and each saved photo is
        // confirmed with its own toast.
        for (int button : new int[]{R.id.btn_id_card1, R.id.btn_id_card2, R.id.btn_car}) {
            click(add, button);
            ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_sheet_items)).getChildAt(2).performClick();
            // The sheet's third child started the gallery for a result, and that intent is
            // answered with the same JPEG for every button.
            Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
            shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            waitForToast("保存成功！");
            // Resetting after each photo keeps the next waitForToast from matching this photo's
            // toast.
            ShadowToast.reset();
        }
        click(add, R.id.btn_car_type3);
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes the next click once the main thread has run
        // Next is tapped only after the looper has run, so the type tap and this tap are both
        // taken.
        click(add, R.id.btn_next);
        waitForToast("添加车辆成功");
        waitFor("the new truck in the list", () -> list.getChildCount() == 2);
        // The new truck is the second on the server, and the tap on btn_car_type3 must store type
        // 3.
        assertEquals(3, server.trucks("13800000011").get(1).platformtruckType);
    }

    /** The row's delete icon, then 确定 in the dialog. */
    private void delete(RecyclerView list, int row) {
        // The delete icon only opens a dialog, and tv_cancel in that dialog is the confirm button.
        list.getChildAt(row).findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
    }
}
