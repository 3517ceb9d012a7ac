/*
 * Logs in by phone number and SMS code through the login screen and checks where a login leads. A
 * wrong code is refused with a toast. With the right code an uncertified driver goes to
 * CertificationActivity, and once authenticationState is 1, the driver goes to HomeActivity with a
 * token stored.
 */
package com.lanririo.driver.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in with the phone number and the SMS code. */
public class LoginActivityTest extends JobTestBase {

    /**
     * Opens a fresh login screen and requests a code. It types code, or the code the server last
     * sent when code is null, and taps login, leaving the caller to check the outcome.
     */
    private Activity loginWithCode(String mobile, String code) {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_phone, mobile);
        // Resetting the toasts keeps waitForToast from matching the 发送成功 left by an earlier call.
        ShadowToast.reset();
        click(login, R.id.btn_code);
        waitForToast("发送成功");
        type(login, R.id.et_code, code == null ? server.lastSmsCode(mobile) : code);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void wrongCodeIsRefusedAndTheRightOneRoutesByCertification() throws Exception {
        loginWithCode("13800000001", "000000");
        waitForToast("验证码错误");

        Activity next = follow(loginWithCode("13800000001", null));
        assertEquals(CertificationActivity.class, next.getClass());
        assertEquals(String.valueOf(server.driver("13800000001").id), sp.getString("driverId", ""));

        // Changing the driver's state on the server is enough for the next login to route to
        // HomeActivity instead.
        server.driver("13800000001").authenticationState = 1;
        next = follow(loginWithCode("13800000001", null));
        assertEquals(HomeActivity.class, next.getClass());
        assertTrue(!sp.getString("token", "").isEmpty());
    }
}
