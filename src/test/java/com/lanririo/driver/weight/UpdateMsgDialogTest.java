package com.lanririo.driver.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.HomeActivity;
import com.lanririo.driver.activity.login.LoginActivity;
import com.lanririo.driver.activity.order.GrabOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A newer version on the server opens the update prompt on each screen that asks; the same version does not. */
public class UpdateMsgDialogTest extends JobTestBase {

    @Test
    public void aNewerVersionOpensThePromptAndAForcedOneClosesTheScreen() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_phone, "13800000003");
        click(login, R.id.btn_code);
        waitForToast("发送成功");
        assertNull(ShadowDialog.getLatestDialog());

        certifiedDriver("13800000003");
        server.setLatestVersion("1.1", false);
        for (Class<? extends Activity> screen : new Class[]{HomeActivity.class, GrabOrderActivity.class}) {
            ShadowDialog.reset();
            open(screen, null);
            waitFor("the update prompt on " + screen.getSimpleName(), () -> ShadowDialog.getLatestDialog() != null);
            assertEquals("1.1", text(ShadowDialog.getLatestDialog(), R.id.tv_version_name));
        }

        server.setLatestVersion("2.0", true);
        ShadowDialog.reset();
        login = open(LoginActivity.class, null);
        waitFor("the forced update prompt", () -> ShadowDialog.getLatestDialog() != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_close).performClick();
        assertTrue(login.isFinishing());
    }

    private static String text(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }
}
