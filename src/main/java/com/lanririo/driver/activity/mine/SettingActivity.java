/*
 * Holds the push switch, the change-password entry and logout. Flipping the switch sends the new
 * value to the server and stores it locally only after a "200" reply. Change password opens
 * VerificationActivity with type 1, and logout asks for confirmation first.
 */
package com.lanririo.driver.activity.mine;

import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.weight.AppNormalDialog;

import org.json.JSONObject;

/**
 * 设置：接收推送开关、修改密码、退出登录
 */
public class SettingActivity extends BaseAppActivity {

    private Switch swPush;
    private AppNormalDialog logoutDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initEvent() {
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        swPush = findViewById(R.id.sw_push);
        // The stored state is applied before the listener is attached, so restoring it does not
        // send a request. It defaults to on when nothing is stored.
        swPush.setChecked(sp.getBoolean("isAcceptPush", true));
        swPush.setOnCheckedChangeListener((buttonView, isChecked) -> httpUpdateAcceptPush(isChecked));
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_password).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The type travels as an int extra in the bundle handed to VerificationActivity.
            bundle.putInt("type", 1);
            ActivityUtils.startActivity(this, VerificationActivity.class, bundle);
        });
        findViewById(R.id.btn_logout).setOnClickListener(v -> showLogoutDialog());
    }

    private void httpUpdateAcceptPush(boolean isAcceptPush) {
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        // sign is MyUtilHelper.MD5 of the same driver id string sent alongside it.
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId", "")));
        params.put("isAcceptPush", isAcceptPush);
        startPostClientWithAtuhParams("https://server.example:8082/driver/updateAcceptPush", params);
    }

    private void showLogoutDialog() {
        logoutDialog = new AppNormalDialog(this);
        logoutDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .setTitle("提示")
                .setContext("是否退出登录")
                .LeftBtnClick("确定", () -> {
                    logoutDialog.dismiss();
                    toLoginActivity();
                })
                .RightBtnClick("取消", () -> logoutDialog.dismiss())
                .show();
    }

    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {
        hidenLoadingProgress();
        try {
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                switch (url) {
                    case "https://server.example:8082/driver/updateAcceptPush":
                        // Saves the switch's state at reply time, not the value that was sent.
                        // After a non-200 reply nothing is saved, so the preference keeps its
                        // previous value.
                        sp.edit().putBoolean("isAcceptPush", swPush.isChecked()).apply();
                        showToast(this, "设置成功");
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
