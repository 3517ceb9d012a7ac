/*
 * Checks the driver's identity before a payment password is set. The driver enters a name and an
 * ID number; both must be non-empty after trimming, and the next button is disabled while the
 * request runs. Any reply, success or error, makes the button clickable again, and a "200" reply
 * opens SetPayPasswordActivity and closes this screen.
 */
package com.lanririo.driver.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.util.ActivityUtils;

import org.json.JSONObject;

public class CheckIdentityActivity extends BaseAppActivity {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.btn_next)
    TextView btnNext;
    /**
     * Filled from the inputs on each next click and sent by httpVerifyIdCard, which reads them
     * instead of the views.
     */
    private String driverName = "";
    private String idCardNo = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_check_identity;
    }

    @Override
    protected void initEvent() {
        tvTitle.setText("验证本人身份");
    }

    @Override
    protected void onClientSuccess(String uri, JSONObject response) {
        hidenLoadingProgress();
        // Enabled again before the code is checked, so a rejected ID lets the driver correct the
        // input and retry.
        btnNext.setClickable(true);
        try {
            String code = response.getString("code");
            // Only the verify URI is handled. Success replaces this screen with the password
            // screen, so back does not return here.
            if (code.equals("200")) {
                switch (uri) {
                    case "https://test.server.example:8082/driver/verifyIdCard":
                        ActivityUtils.startActivityAndFinish(this, SetPayPasswordActivity.class);
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else {
                showToast(this, response.getString("msg"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onClientError(String uri, Throwable error) {
        // The error path also re-enables the button, since onClientSuccess never runs after a
        // failed request.
        super.onClientError(uri, error);
        btnNext.setClickable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.im_back, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_next:
                driverName = etName.getText().toString().trim();
                idCardNo = etIdCard.getText().toString().trim();
                // The name is checked before the ID number, so only one prompt shows at a time.
                // Whitespace-only input counts as empty after the trim.
                if (driverName.isEmpty()) {
                    showToast(this, "请输入姓名");
                } else if (idCardNo.isEmpty()) {
                    showToast(this, "请输入证件号");
                } else {
                    // Disabled until a reply or an error comes back, which blocks duplicate
                    // submissions.
                    btnNext.setClickable(false);
                    httpVerifyIdCard();
                }
                break;
        }
    }

    private void httpVerifyIdCard() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("driverName", driverName);
        params.put("idCardNo", idCardNo);
        startPostClientWithAtuhParams("https://test.server.example:8082/driver/verifyIdCard", params);
    }
}
