/*
 * Lets the driver enter an account and posts it with the driverId and sign to the aliPayAccount
 * binding endpoint. Tapping confirm reads the text, disables the button and sends the request.
 * onClientSuccess re-enables the button on success, on non-login error codes and on parse
 * failures; on success it posts a MyEventBus event and closes the screen.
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
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 绑定支付宝
 */
public class BindAliPayActivity extends BaseAppActivity{
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_ali_pay)
    EditText etAliPay;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    /**
     * Holds the text captured at the confirm tap; httpBindingAliPayAccount sends this value.
     */
    String aliAccount = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_ali_pay;
    }

    @Override
    protected void initEvent() {
        tvTitle.setText("绑定中");
    }

    @Override
    protected void onClientSuccess(String action, JSONObject jsonObject) {
        hidenLoadingProgress();
        try {
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                switch (action) {
                    case "https://pre.driver-api.example:8082/driveraccount/bindingAliPayAccount":
                        // Re-enabled before finishing, as every non-login path does.
                        btnSure.setClickable(true);
                        showToast(this, jsonObject.getString("msg"));
                        // Notifies EventBus subscribers of the binding before this screen closes.
                        EventBus.getDefault().post(new MyEventBus(29709));
                        finish();
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else {
                btnSure.setClickable(true);
                showToast(this, jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            btnSure.setClickable(true);
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.im_back, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_sure:
                aliAccount = etAliPay.getText().toString();
                // Empty input does nothing, with no request and no message, while whitespace-only
                // input counts as non-empty and is sent.
                if(!aliAccount.isEmpty()){
                    // Disabled so repeated taps cannot send duplicate requests while one is in
                    // flight.
                    btnSure.setClickable(false);
                    httpBindingAliPayAccount();
                }
                break;
        }
    }

    private void httpBindingAliPayAccount() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId",""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId","")));
        params.put("aliPayAccount", aliAccount);
        startPostClientWithAtuhParams("https://pre.driver-api.example:8082/driveraccount/bindingAliPayAccount", params);
    }
}
