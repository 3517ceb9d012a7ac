/*
 * Collects a phone number and an SMS code, asks the server to send the code, and submits the
 * registration. On success it opens LoginActivity with the number prefilled and closes itself.
 * Both requests go through the base class's POST helper, and their replies return through
 * onClientSuccess, which tells them apart by URL.
 */
package com.lanririo.driver.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.Count60s;

import org.json.JSONObject;

/**
 * Registers a new driver with the phone number and its SMS code, then hands on to the login screen.
 */
public class RegisterActivity extends BaseAppActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private TextView btnCode;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initEvent() {
        ((TextView) findViewById(R.id.tv_title)).setText("注册");
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        btnCode = (TextView) findViewById(R.id.btn_code);
        btnCode.setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.im_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The phone text is read once for every click, including back, and both request branches
        // use this value.
        String phone = getEditString(etPhone);
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_code:
                // Only the length is checked, so any eleven characters pass.
                if (phone.length() == 11) {
                    // The countdown on the code button starts before the request is sent, so it
                    // runs even if sending fails.
                    new Count60s(btnCode, this, 60000, 1000, "获取验证码").start();
                    RequestParams params = new RequestParams();
                    params.put("mobile", phone);
                    // The code type sent with the request is the AppConfig.SMS_Login constant.
                    params.put("smsCode", AppConfig.SMS_Login);
                    startPostClientWithHeaderParams("https://api.tow.example:8082/sms/sendSms", params);
                } else {
                    showToast(this, "请输入11位手机号");
                }
                break;
            case R.id.btn_register:
                if (phone.length() != 11) {
                    showToast(this, "请输入11位手机号");
                } else if (getEditString(etCode).isEmpty()) {
                    showToast(this, "请输入验证码");
                } else {
                    // A loading indicator is shown only for registration; the send-code request
                    // starts without one.
                    showLoadingProgress(this);
                    RequestParams params = new RequestParams();
                    params.put("mobile", phone);
                    params.put("code", getEditString(etCode));
                    startPostClientWithHeaderParams("https://api.tow.example:8082/driver/register", params);
                }
                break;
        }
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        hidenLoadingProgress();
        try {
            // Any code other than "200" shows the server's msg for either request. The URL only
            // decides which success path runs.
            if (!response.getString("code").equals("200")) {
                showToast(this, response.getString("msg"));
            } else if (url.equals("https://api.tow.example:8082/sms/sendSms")) {
                showToast(this, "发送成功");
            } else {
                showToast(this, "注册成功，请登录");
                Bundle bundle = new Bundle();
                // The phone is read again from the field at reply time, so LoginActivity receives
                // whatever the field holds when the reply arrives.
                bundle.putString("phone", getEditString(etPhone));
                ActivityUtils.startActivityAndFinish(this, LoginActivity.class, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
