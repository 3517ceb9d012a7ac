/*
 * Lets a driver set a new password after SMS verification, titled for a forgotten or changed
 * password by the "type" extra. The code button checks the number and starts a countdown before
 * asking the server to send a code. The next button checks the fields in order, then posts the
 * number, the code and a hashed password. Both requests answer through onClientSuccess, which
 * tells them apart by URL.
 */
package com.lanririo.driver.activity.mine;

import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.util.Count60s;
import com.lanririo.driver.util.MD5;

import org.json.JSONObject;

/**
 * 短信验证后设置新密码。extra "type"：0 忘记密码（密码登录页），1 修改密码（设置页）
 */
public class VerificationActivity extends BaseAppActivity {

    private EditText etPhone, etCode, etPwd, etPwd2;
    private TextView btnCode;
    /**
     * Number last read from the phone field; each button reads it again on click, so the reset
     * request uses the number shown when next was pressed, which may differ from the one the code
     * was sent to.
     */
    private String phone = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_verification;
    }

    @Override
    protected void initEvent() {
        int type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 0 ? "忘记密码" : "修改密码");
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPwd = findViewById(R.id.et_pwd);
        etPwd2 = findViewById(R.id.et_pwd2);
        btnCode = findViewById(R.id.btn_code);
        if (type != 0) {
            // Only for a type other than 0 is the number prefilled from the saved "phone"
            // preference.
            etPhone.setText(sp.getString("phone", ""));
        }
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        btnCode.setOnClickListener(v -> {
            phone = getEditString(etPhone);
            // Only the length is checked, so any 11 characters pass; the countdown starts before
            // the request, so it runs even if sending fails.
            if (phone.length() == 11) {
                new Count60s(btnCode, this, 60000, 1000, "获取验证码").start();
                etCode.requestFocus();
                httpGetCode();
            } else {
                showToast(this, "请输入11位手机号");
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            phone = getEditString(etPhone);
            // Checks stop at the first failure, so only one toast shows; the password match is
            // tested last, after both fields are known to be non-empty.
            if (phone.isEmpty()) {
                showToast(this, "请输入手机号");
            } else if (getEditString(etCode).isEmpty()) {
                showToast(this, "请输入验证码");
            } else if (getEditString(etPwd).isEmpty()) {
                showToast(this, "请输入新密码");
            } else if (!getEditString(etPwd).equals(getEditString(etPwd2))) {
                showToast(this, "两次输入的密码不一致");
            } else {
                httpResetPassword();
            }
        });
    }

    private void httpGetCode() {
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("smsCode", "forget");
        startPostClientWithHeaderParams("https://server.example:8082/sms/sendSms", params);
    }

    private void httpResetPassword() {
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("code", getEditString(etCode));
        // Only the hash of the password joined with AppConfig.MD5_Key is sent, never the typed
        // text.
        params.put("password", MD5.Md5(getEditString(etPwd) + AppConfig.MD5_Key));
        startPostClientWithHeaderParams("https://server.example:8082/driver/resetPassword", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {
        hidenLoadingProgress();
        try {
            // A missing "code" or "msg" key throws, and the exception is only printed, so the
            // screen shows nothing.
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                switch (url) {
                    case "https://server.example:8082/sms/sendSms":
                        showToast(this, "发送成功");
                        break;
                    case "https://server.example:8082/driver/resetPassword":
                        showToast(this, "修改成功");
                        finish();
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else {
                showToast(this, jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
