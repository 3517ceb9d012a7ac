/*
 * Edits the driver's profile and avatar from the drawer of the home screen and then opens the
 * real-name page. The profile screen shows a title from the name and a sex. The name is changed in
 * a dialog, and the avatar is picked from the gallery and uploaded. Saving must update the
 * nickname, head photo and preferences on the server side, and the drawer's avatar must change.
 * The real-name page then shows the name and ID number set on the server.
 */
package com.lanririo.driver.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.HomeActivity;
import com.lanririo.driver.server.Store;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** View and edit my profile and avatar; my real-name info. */
public class UserInfoActivityTest extends JobTestBase {

    @Test
    public void editNameAndAvatarThenSeeRealNameInfo() throws Exception {
        Store.Driver driver = certifiedDriver("13800000012");
        // The real name and ID number are set on the server, and the ID number is also stored in
        // preferences before any screen opens.
        driver.drverName = "王大力";
        driver.idCardNo = "330102199001011234";
        sp.edit().putString("idCardNo", driver.idCardNo).commit();
        // HomeActivity is opened with the location permission already granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = open(HomeActivity.class, null);
        ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.ll_login).performClick();
        Activity info = follow(home);
        // The profile loads asynchronously, so the helper waits until the phone shows before
        // checking the other fields.
        waitFor("the profile", () -> text(info, R.id.tv_customer_phone).equals("13800000012"));
        // The shown name is the surname of 王大力 followed by 师傅.
        assertEquals("王师傅", text(info, R.id.tv_customer_name));
        assertEquals("男", text(info, R.id.tv_customer_sex));

        click(info, R.id.btn_ll_name);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.tv_dialog_content)).setText("王大师");
        edit.findViewById(R.id.tv_sure).performClick();
        // The looper runs so that the next click on the screen is taken.
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes the next click once the main thread has run

        click(info, R.id.btn_ll_image);
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.ll_sheet_items)).getChildAt(2).performClick();
        File photo = new File(app.getFilesDir(), "avatar.jpg");
        // A 64 by 64 JPEG is the avatar the gallery returns.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The dialog shown right after the result is the upload's progress dialog, and its closing
        // marks the upload as done.
        Dialog spinner = ShadowDialog.getLatestDialog();
        waitFor("the upload", () -> !spinner.isShowing());
        click(info, R.id.btn_next);
        waitForToast("更新成功");
        // Saving must store the typed name as nickName, not as the real name.
        assertEquals("王大师", driver.nickName);
        assertNotNull(server.file(driver.headPhoto));
        // The new head photo must be a file on the server, and its name must also be kept in
        // preferences.
        assertEquals(driver.headPhoto, sp.getString("headPhoto", ""));
        ImageView avatar = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.iv_image);
        // The drawer header in the still-open home screen must load the new avatar as a bitmap.
        waitFor("the new avatar in the drawer", () -> avatar.getDrawable() instanceof BitmapDrawable);

        click(info, R.id.btn_ll_state);
        Activity realName = follow(info);
        assertEquals("王大力", text(realName, R.id.tv_customer_name));
        // The real-name page shows the fields set on the server at the start, unaffected by the
        // nickname edit.
        assertEquals("330102199001011234", text(realName, R.id.tv_customer_id));
    }
}
