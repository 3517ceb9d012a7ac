/*
 * Drives the certification and truck-binding screens through Robolectric, feeding each photo
 * button either a gallery pick or a camera capture. Both photo helpers go through choose, which
 * taps the button, clicks the named entry in the sheet dialog and returns the intent the screen
 * then started. The helper answers that intent with RESULT_OK and polls until the button's tick
 * view turns VISIBLE. The first test logs a driver in over HTTP and writes its id and phone into
 * shared preferences before opening the screen. The second test starts from certifiedDriver and
 * ends on HomeActivity.
 */
package com.lanririo.driver.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.HomeActivity;
import com.lanririo.driver.server.Store;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** ID, licence and truck photos taken or picked from the gallery through TakePhoto, uploaded and sent on. */
public class CertificationActivityTest extends JobTestBase {

    /** Taps the photo button, picks a small JPEG from the gallery and waits for the photo's tick. */
    private void pickPhoto(Activity screen, int button, int tick) throws Exception {
        // The file name carries the button id, so each pick writes its own file and a later pick
        // never overwrites an earlier one's image.
        File jpeg = new File(app.getFilesDir(), "photo" + button + ".jpg");
        // A blank 60 by 40 RGB image is enough to be a decodable JPEG, and ImageIO writes it on
        // the JVM without any Android code.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        Intent gallery = choose(screen, button, "从手机相册选择");
        // The gallery's answer is a result whose data is the file Uri of the JPEG, delivered to
        // the screen as if the picker had returned it.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        // The upload runs asynchronously, so the helper polls for the tick instead of asserting at
        // once; the description names the file if the wait fails.
        waitFor("the tick of " + jpeg.getName(), () -> screen.findViewById(tick).getVisibility() == View.VISIBLE);
    }

    /** Taps the photo button, takes a photo: the camera writes a small JPEG into the Uri the app gives it. */
    private void takePhoto(Activity screen, int button, int tick) throws Exception {
        Intent camera = choose(screen, button, "拍照");
        // The camera intent carries its destination in EXTRA_OUTPUT, and the helper plays the
        // camera by writing the image there itself.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // try-with-resources closes the stream before the result is delivered, so the screen finds
        // a complete file at the Uri.
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // The data is null because, with EXTRA_OUTPUT, the photo is only at the Uri the screen
        // gave the camera.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor("the tick of the camera photo", () -> screen.findViewById(tick).getVisibility() == View.VISIBLE);
    }

    /**
     * Opens the button's sheet and clicks every TextView in it whose text equals choice. It then
     * returns the next activity the screen started, which is null if the click started none.
     */
    private Intent choose(Activity screen, int button, String choice) {
        click(screen, button);
        // getLatestDialog is the sheet that the click on the button has just shown.
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.ll_sheet_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            // Only TextView children are compared, so any other child of the list is passed over.
            if (item instanceof TextView && ((TextView) item).getText().toString().equals(choice)) {
                item.performClick();
            }
        }
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theFourPhotosAreUploadedAndSentForAudit() throws Exception {
        String mobile = "13800000006";
        // The login goes over HTTP, and lastSmsCode reads back the code the server sent, so no
        // screen is needed for it.
        post("/sms/sendSms", "mobile=" + mobile + "&smsCode=login");
        post("/driver/login", "mobile=" + mobile + "&code=" + server.lastSmsCode(mobile));
        Store.Driver driver = server.driver(mobile);
        // commit writes synchronously, so the id and phone are in preferences before the screen
        // opens.
        sp.edit().putString("driverId", String.valueOf(driver.id)).putString("phone", mobile).commit();

        CertificationActivity cert = open(CertificationActivity.class, null);
        click(cert, R.id.btn_next);
        // Next with no photos chosen must be refused with a toast before any photo is added.
        waitForToast("请选择证件照");
        pickPhoto(cert, R.id.btn_id_card1, R.id.iv_success1);
        pickPhoto(cert, R.id.btn_id_card2, R.id.iv_success2);
        pickPhoto(cert, R.id.btn_dr_card1, R.id.iv_success3);
        // The fourth photo comes from the camera, so both branches of the sheet are exercised in
        // one run.
        takePhoto(cert, R.id.btn_dr_card2, R.id.iv_success4);
        click(cert, R.id.btn_next);
        waitFor("the audit screen", cert::isFinishing);
        // Sending finishes the screen, and the activity it started must be AuditResultActivity.
        assertEquals(AuditResultActivity.class.getName(), shadowOf(cert).getNextStartedActivity().getComponent().getClassName());

        assertTrue(driver.certificationSent);
        assertEquals(driver.token, sp.getString("token", ""));
        // Joining the two comma-separated url fields with a comma must give exactly four names.
        String[] photos = (driver.cardPhotoUrl + "," + driver.driverLicensePhotoUrl).split(",");
        assertEquals(4, photos.length);
        for (String photo : photos) {
            // The photo name is the assertion message, so a failure tells which upload the server
            // lacks.
            assertNotNull(photo, server.file(photo));
        }
    }

    @Test
    public void aTowTruckWithItsPhotosIsBoundAndHomeOpens() throws Exception {
        String mobile = "13800000008";
        certifiedDriver(mobile);
        BindingCarActivity bind = open(BindingCarActivity.class, null);
        click(bind, R.id.btn_next);
        // Next with no photos must be refused with a toast that asks for the first missing photo.
        waitForToast("请完善信息：行驶证正面");
        // On this screen the ticks don't follow the buttons' order: the two licence photos tick
        // iv_success2 and iv_success3, and the truck photo ticks iv_success1.
        pickPhoto(bind, R.id.btn_id_card1, R.id.iv_success2);
        pickPhoto(bind, R.id.btn_id_card2, R.id.iv_success3);
        pickPhoto(bind, R.id.btn_car, R.id.iv_success1);
        click(bind, R.id.btn_car_type3);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click at a time, until the looper has run
        click(bind, R.id.btn_next);
        // follow returns the activity the binding screen started, which must be HomeActivity.
        assertEquals(HomeActivity.class, follow(bind).getClass());

        assertEquals(1, server.trucks(mobile).size());
        Store.Truck truck = server.trucks(mobile).get(0);
        // btn_car_type3 must reach the server as type 3.
        assertEquals(3, truck.platformtruckType);
        assertNotNull(server.file(truck.platformtruckPhotoUrl));
    }
}
