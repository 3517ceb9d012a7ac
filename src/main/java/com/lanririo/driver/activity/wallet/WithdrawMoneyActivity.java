/*
 * Lets the driver withdraw part or all of the balance to the bound Alipay account. Account info is
 * fetched on start and again on bus tag 29709. Each reply fills the balance and account text, sets
 * aliAccountOK and attaches a watcher that converts the typed amount to hundredths and checks it
 * against the balance. Pressing pay needs a bound account and a valid amount above zero, then
 * opens SetPayPasswordActivity, whose result code 9702 carries the password back and starts the
 * withdraw request. A successful withdrawal posts tag 29709 so subscribers such as
 * WithdrawActivity reload the balance, and then closes the screen.
 */
package com.lanririo.driver.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.MyWalletBean;
import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.MD5;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 提现
 */

public class WithdrawMoneyActivity extends BaseAppActivity {


    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_alipay_account)
    TextView tvAlipayAccount;
    @BindView(R.id.tv_change_account)
    TextView tvChangeAccount;
    @BindView(R.id.et_withdraw_number)
    EditText etWithdrawNumber;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_withdraw_all)
    TextView tvWithdrawAll;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    /**
     * Null until the first account-info reply; withdraw all does nothing before then.
     */
    private MyWalletBean myWalletBean;
    /**
     * Filled from the result intent in onActivityResult just before httpDriverWithdraw reads it.
     */
    private String password = "";
    /**
     * Withdrawal amount in hundredths of the typed value, e.g. "12.3" gives 1230; set by the
     * watcher and set again when pay is pressed.
     */
    private int amount;
    /**
     * Sent as pay_type; nothing here changes it from 1.
     */
    private int payType = 1;
    /**
     * Starts true, so an untouched empty field passes this check and is then rejected when pay
     * fails to parse the empty text.
     */
    private boolean amountOK = true;
    /**
     * False until a reply shows a non-empty Alipay account.
     */
    private boolean aliAccountOK = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_withdraw_money;
    }

    @Override
    protected void initEvent() {
        EventBus.getDefault().register(this);
        tvTitle.setText("提现到支付宝");
        // The right-hand text leads to the WeChat withdraw screen through onViewClicked.
        tvRight.setText("微信");
        //获取司机资金信息
        httpDriverAccountInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus bus) {
        int tag = bus.getTag();
        if (tag == 29709) {
            //获取司机资金信息
            httpDriverAccountInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //获取司机资金信息接口
    private void httpDriverAccountInfo() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        String driverId = sp.getString("driverId", "");
        params.put("sign", MyUtilHelper.MD5(driverId));
        startPostClientWithAtuhParams("https://api.example:8082/driveraccount/getDriverAccountInfo", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        hidenLoadingProgress();
        try {
            String code = response.getString("code");
            if (code.equals("200")) {
                switch (url) {
                    case "https://api.example:8082/driveraccount/getDriverAccountInfo":
                        getInfoSuccess(response.toString());
                        break;
                    case "https://api.example:8082/pay/driverWithdraw":
                        // Posting before finish lets subscribers such as WithdrawActivity refresh
                        // the balance while this screen closes.
                        EventBus.getDefault().post(new MyEventBus(29709));
                        showToast(this, response.getString("msg"));
                        finish();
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

    private void getInfoSuccess(String value) {
        Gson gson = new Gson();
        myWalletBean = gson.fromJson(value, MyWalletBean.class);
        tvBalance.setText("余额\uffe5" + MyUtilHelper.NumToMoney(myWalletBean.getData().getAccountBalance()));
        tvAlipayAccount.setText(myWalletBean.getData().getDriverAlipayAccount());
        // Drives the first check in the pay handler.
        aliAccountOK = !myWalletBean.getData().getDriverAlipayAccount().isEmpty();
        //判断提现金额
        int balance = myWalletBean.getData().getAccountBalance();
        etWithdrawNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String num = editable.toString();
                if (num.length() > 0) {
                    try {
                        // Scaling by 100 and rounding puts the typed amount in the same units as
                        // balance: "12.3" becomes 1230, and with a balance of 1000 amountOK turns
                        // false. Text that does not parse as a number also makes it false.
                        amount = (int) Math.round(Double.valueOf(num) * 100);
                        amountOK = amount <= balance;
                    } catch (NumberFormatException e) {
                        amountOK = false;
                    }
                } else {
                    amountOK = false;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.im_back, R.id.tv_withdraw_all, R.id.tv_change_account, R.id.btn_pay, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_withdraw_all:
                if (myWalletBean != null) {
                    // Fills the field with the formatted full balance. setText fires the watcher,
                    // which recomputes amount and amountOK, and amountOK is then forced to true.
                    etWithdrawNumber.setText(MyUtilHelper.NumToMoney(myWalletBean.getData().getAccountBalance()));
                    // Moves the cursor after the inserted text.
                    etWithdrawNumber.setSelection(etWithdrawNumber.getText().toString().length());
                    amountOK = true;
                }
                break;
            case R.id.tv_change_account:
                toActivity(BindAliPayActivity.class);
                break;
            case R.id.btn_pay:
                // The checks run in order: bound account first, then amountOK, then a positive
                // parsed amount.
                if (!aliAccountOK) {
                    showToast(this, "请先绑定支付宝账号");
                    return;
                }
                if (amountOK) {
                    String number = etWithdrawNumber.getText().toString();
                    try {
                        // The amount is parsed again from the field text so it matches what is
                        // shown; an empty or unparsable field lands in the catch with the same
                        // toast as a zero amount.
                        amount = (int) Math.round(Double.valueOf(number) * 100);
                        if (amount > 0) {
                            Bundle bundle = new Bundle();
                            // The bundle carries status 2 to SetPayPasswordActivity, and its reply
                            // comes back through onActivityResult.
                            bundle.putInt("status", 2);
                            ActivityUtils.startActivityForResult(WithdrawMoneyActivity.this, SetPayPasswordActivity.class, bundle);
                        } else {
                            showToast(this, "请输入提现金额");
                        }
                    } catch (Exception e) {
                        showToast(this, "请输入提现金额");
                        e.printStackTrace();
                    }
                } else {
                    showToast(this, "提现金额异常");
                }
                break;
            case R.id.tv_right:
                ActivityUtils.startActivityAndFinish(WithdrawMoneyActivity.this, WithDrawToWeCatActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 9702 with a data intent starts the request; requestCode is not checked.
        if (resultCode == 9702) {
            if (data != null) {
                password = data.getStringExtra("password");
                //司机提现操作
                httpDriverWithdraw();
            }
        }
    }

    //司机提现操作接口
    private void httpDriverWithdraw() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("pay_type", payType);
        // The password is sent as MD5.Md5 of the entered password followed by AppConfig.MD5_Key,
        // not as the typed text.
        params.put("password", MD5.Md5(password + AppConfig.MD5_Key));
        params.put("amount", amount);
        // amountMd5 is derived from the same amount field and key as amount, so both must come
        // from one value; changing amount alone would leave them out of step.
        params.put("amountMd5", MD5.Md5(MyUtilHelper.valueOf(amount + AppConfig.MD5_Key)));
        startPostClientWithAtuhParams("https://api.example:8082/pay/driverWithdraw", params);
    }
}
