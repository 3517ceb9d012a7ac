/*
 * Resets a forgotten password by SMS code and then logs in with it. The driver is first created
 * and marked certified over HTTP. The login screen hands the typed phone to the password screen.
 * Forgetting the password opens VerificationActivity, which takes a fresh code and a new password
 * twice. Back on the password screen, the old password is refused and the new one opens
 * HomeActivity and stores the server's token.
 */
package com.lanririo.driver.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanririo.driver.JobTestBase;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.HomeActivity;
import com.lanririo.driver.activity.mine.VerificationActivity;

import org.junit.Test;

/** A forgotten password is set anew by SMS code, then the driver logs in with it. */
public class LoginByPwdActivityTest extends JobTestBase {

    @Test
    public void aForgottenPasswordIsResetAndThenLogsIn() throws Exception {
        String mobile = "13800000005";
        post("/sms/sendSms", "mobile=" + mobile + "&smsCode=login");
        post("/driver/login", "mobile=" + mobile + "&code=" + server.lastSmsCode(mobile));
        // Setting authenticationState to 1 makes the final login end on HomeActivity rather than
        // on certification.
        server.driver(mobile).authenticationState = 1;

        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_phone, mobile);
        click(login, R.id.btn_login_type);
        Activity byPwd = follow(login);
        // The password screen must open with the phone number typed on the login screen.
        assertEquals(mobile, text(byPwd, R.id.et_phone));
        click(byPwd, R.id.btn_forget);
        Activity reset = follow(byPwd);
        assertEquals(VerificationActivity.class, reset.getClass());
        type(reset, R.id.et_phone, mobile);
        click(reset, R.id.btn_code);
        waitForToast("发送成功");
        type(reset, R.id.et_code, server.lastSmsCode(mobile));
        type(reset, R.id.et_pwd, "road2024");
        type(reset, R.id.et_pwd2, "road2024");
        // The code is the one the server last sent, and both password fields must match.
        click(reset, R.id.btn_next);
        waitForToast("修改成功");
        // A successful change closes the reset screen, leaving the password screen beneath it to
        // use.
        assertTrue(reset.isFinishing());

        type(byPwd, R.id.et_pwd, "road2023");
        click(byPwd, R.id.btn_login);
        // Any password other than the new one must be refused.
        waitForToast("手机号或密码错误");
        type(byPwd, R.id.et_pwd, "road2024");
        click(byPwd, R.id.btn_login);
        assertEquals(HomeActivity.class, follow(byPwd).getClass());
        assertEquals(server.driver(mobile).token, sp.getString("token", ""));
    }
}
