/*
 * Goes through feedback, the about page and logging out from the settings, then opens the
 * agreement and privacy pages from the login screen. Feedback must reach the server with the
 * driver's id and close its screen. Logging out must clear the token and land on LoginActivity.
 * The page helper then checks each page's title and the URL its WebView loaded on the local HTTP
 * port.
 */
package com.lanririo.driver.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Feedback, about, log out from the settings, then the agreement and privacy pages. */
public class SettingActivityTest extends JobTestBase {

    @Test
    public void feedbackAboutLogOutAndThePages() throws Exception {
        // The driver's id is kept so the feedback's driverId can be checked against it.
        int id = certifiedDriver("13800000016").id;
        FaceBackActivity feedback = open(FaceBackActivity.class, null);
        type(feedback, R.id.et_content, "接单列表希望能按距离排序");
        click(feedback, R.id.btn_next);
        waitForToast("提交成功");
        assertTrue(feedback.isFinishing());
        assertEquals("接单列表希望能按距离排序", server.feedbacks().get(0).content);
        // The feedback is stored under the id of the driver who sent it.
        assertEquals(id, server.feedbacks().get(0).driverId);

        AboutActivity about = open(AboutActivity.class, null);
        // The about page must show the service number.
        assertEquals("4000000000", text(about, R.id.tv_tel));

        SettingActivity settings = open(SettingActivity.class, null);
        click(settings, R.id.btn_logout);
        // tv_cancel is the confirm button in the logout dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();   // 确定
        Activity login = follow(settings);
        assertEquals(LoginActivity.class, login.getClass());
        // Logging out must leave no token in preferences.
        assertEquals("", sp.getString("token", ""));

        page(login, R.id.btn_agree, "用户协议", "/page/agreement");
        page(login, R.id.btn_privacy, "隐私政策", "/page/privacy");
    }

    /** The page loads from where the setting lanririo.server points. */
    private void page(Activity login, int button, String title, String path) {
        // Taps the page button on the login screen and follows the activity it started.
        click(login, button);
        Activity page = follow(login);
        assertEquals(title, text(page, R.id.tv_title));
        assertEquals("http://127.0.0.1:" + server.httpPort() + path, shadowOf((WebView) page.findViewById(R.id.share_web_view)).getLastLoadedUrl());
    }
}
