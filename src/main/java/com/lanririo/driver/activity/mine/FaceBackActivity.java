/*
 * Takes feedback text, refuses to send it empty, and posts it with the stored driver id. A "200"
 * reply closes the screen, the codes "10000" and "40000" send the user to login, and any other
 * code shows the server's message.
 */
package com.lanririo.driver.activity.mine;

import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FaceBackActivity extends BaseAppActivity {

    private EditText etContent;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_face_back;
    }

    @Override
    protected void initEvent() {
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            if (getEditString(etContent).isEmpty()) {
                showToast(this, "请输入反馈内容");
            } else {
                httpFeedback();
            }
        });
    }

    private void httpFeedback() {
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        // The driver id comes from shared preferences, falling back to an empty string when none
        // is stored.
        params.put("driverId", sp.getString("driverId", ""));
        params.put("content", getEditString(etContent));
        startPostClientWithAtuhParams("https://server.example:8082/driver/feedback", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {
        hidenLoadingProgress();
        try {
            String code = jsonObject.getString("code");
            // The switch holds only the feedback URL, since that is the one request this screen
            // sends.
            if (code.equals("200")) {
                switch (url) {
                    case "https://server.example:8082/driver/feedback":
                        showToast(this, "提交成功");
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
