/*
 * Opens the invite QR code from the profile screen and waits for its bitmap. It then saves the
 * code through the long-press sheet: the screen asks for storage with request code 103, and the
 * test grants it and answers the request itself. The save toast and a non-empty file under
 * external storage confirm the save.
 */
package com.lanririo.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.mine.UserInfoActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** My invite QR code, shown and saved. */
public class MyQRCodeActivityTest extends JobTestBase {

    @Test
    public void showAndSaveTheInviteCode() throws Exception {
        certifiedDriver("13800000013");
        UserInfoActivity info = open(UserInfoActivity.class, null);
        // The phone appearing shows the profile has loaded from the server, and only then is the
        // QR entry used.
        waitFor("the profile", () -> text(info, R.id.tv_customer_phone).equals("13800000013"));
        click(info, R.id.btn_ll_qr_code);
        Activity qr = follow(info);
        assertEquals("我的邀请码", text(qr, R.id.tv_title));
        ImageView code = qr.findViewById(R.id.qr_code);
        // The view holds a BitmapDrawable only once the code has been generated.
        waitFor("the code", () -> code.getDrawable() instanceof BitmapDrawable);

        code.performLongClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_sheet_items)).getChildAt(0).performClick();
        // The driver allows the storage permission asked for.
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertEquals(103, shadowOf(qr).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(asked);
        // Robolectric does not call back a permission request, so the granted answer is delivered
        // by hand with the same request code.
        qr.onRequestPermissionsResult(103, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        waitForToast("已保存到本地相册");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "lubaba/DriverQRCode13800000013").length() > 0);
    }
}
