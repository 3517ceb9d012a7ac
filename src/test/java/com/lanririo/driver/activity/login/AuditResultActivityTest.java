/*
 * Logs a driver in on the server, then twice sends certification photos and opens the audit screen
 * with type 1, letting the server decide each time. A rejection (result 2) shows the failed status
 * and a tip button that leads back to certification. A pass (result 1) moves on to binding a truck
 * without a click. Each outcome is saved as authenticationState.
 */
package com.lanririo.driver.activity.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The audit screen polls the server until it decides: a rejection asks for new photos, a pass goes on. */
public class AuditResultActivityTest extends JobTestBase {

    private ActivityController<AuditResultActivity> awaitAudit(int driverId) throws Exception {
        // Sends the photos first, so the server has an audit to decide when the screen asks.
        post("/driver/certification", "driverId=" + driverId + "&cardPhotoUrl=a.jpg,b.jpg&driverLicensePhotoUrl=c.jpg,d.jpg");
        Intent intent = new Intent(app, AuditResultActivity.class).putExtra("type", 1);
        return Robolectric.buildActivity(AuditResultActivity.class, intent).setup();
    }

    @Test
    public void aRejectionAsksForNewPhotosAndAPassGoesOnToBindATruck() throws Exception {
        String mobile = "13800000007";
        post("/sms/sendSms", "mobile=" + mobile + "&smsCode=login");
        post("/driver/login", "mobile=" + mobile + "&code=" + server.lastSmsCode(mobile));
        int id = server.driver(mobile).id;
        sp.edit().putString("driverId", String.valueOf(id)).putString("phone", mobile).commit();

        server.setAuditResult(2);
        ActivityController<AuditResultActivity> waiting = awaitAudit(id);
        AuditResultActivity audit = waiting.get();
        waitFor("the rejection", () -> "审核失败".equals(text(audit, R.id.tv_status)));
        assertEquals(View.VISIBLE, audit.findViewById(R.id.btn_tip).getVisibility());
        assertEquals(2, sp.getInt("authenticationState", -1));
        click(audit, R.id.btn_tip);
        assertEquals(CertificationActivity.class, follow(audit).getClass());
        // This screen was built outside show, so stopBackend would not destroy it and its polling
        // would go on. It is destroyed here instead.
        waiting.destroy();

        server.setAuditResult(1);
        waiting = awaitAudit(id);
        assertEquals(BindingCarActivity.class, follow(waiting.get()).getClass());
        assertEquals(1, sp.getInt("authenticationState", -1));
        assertEquals(1, server.driver(mobile).authenticationState);
        waiting.destroy();
    }
}
