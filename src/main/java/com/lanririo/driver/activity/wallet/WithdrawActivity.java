/*
 * Shows the driver's wallet balance and leads to recharge, balance history or the withdraw form.
 * On start it posts the driver id and a sign to the account-info endpoint and fills in the balance
 * from the reply. A bus event with tag 29709, which WithdrawMoneyActivity posts after a successful
 * withdrawal, runs that fetch again. Tapping withdraw disables the button and calls the
 * password-check endpoint, and only a code-200 reply opens WithdrawMoneyActivity. Every server
 * reply goes through onClientSuccess, which picks its branch by request URL.
 */
package com.lanririo.driver.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.MyWalletBean;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WithdrawActivity extends BaseAppActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_withdraw_msg)
    TextView tvWithdrawMsg;
    @BindView(R.id.tv_withdraw_num)
    TextView tvWithdrawNum;
    @BindView(R.id.btn_recharge)
    LinearLayout btnRecharge;
    @BindView(R.id.btn_withdraw)
    LinearLayout btnWithdraw;
    /**
     * Holds the last parsed account-info reply and stays null until the first successful fetch.
     */
    private MyWalletBean myWalletBean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initEvent() {
        // Pairs with the unregister in onDestroy; without this registration the refresh in
        // EventBus would never run.
        EventBus.getDefault().register(this);
        StatusBarCompat.setStatusBarColor(this, 0xFF1EA74B);
        // Appending "" turns a missing extra into the text "null" instead of a null reference.
        String title = getIntent().getStringExtra("title") + "";
        tvTitle.setText(title);
        // The spinner is hidden again in onClientSuccess once a reply arrives.
        showLoadingProgress(this);
        httpDriverAccountInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus bus) {
        int tag = bus.getTag();
        if (tag == 29709) {
            httpDriverAccountInfo();
        }
    }

    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        hidenLoadingProgress();
        try {
            String code = response.getString("code");
            if (code.equals("200")) {
                // The switch compares the full URL string, so each case must match exactly the
                // string passed to startPostClientWithAtuhParams in the request methods below.
                switch (url) {
                    case "https://api.example:8082/driveraccount/getDriverAccountInfo":
                        getInfoSuccess(response.toString());
                        break;
                    case "https://api.example:8082/driveraccount/isPassWord":
                        btnWithdraw.setClickable(true);
                        toActivity(WithdrawMoneyActivity.class);
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else {
                // Re-enabling the button here, in the catch and in onClientError lets the user
                // retry after a failed password check.
                btnWithdraw.setClickable(true);
                showToast(this, response.getString("msg"));
            }
        } catch (Exception e) {
            btnWithdraw.setClickable(true);
            e.printStackTrace();
        }
    }

    @Override
    protected void onClientError(String url, Throwable error) {
        super.onClientError(url, error);
        btnWithdraw.setClickable(true);
    }

    private void getInfoSuccess(String value) {
        Gson gson = new Gson();
        // Gson maps the whole reply, including code and msg, onto MyWalletBean; the balance is
        // read as an int from its data part and formatted by MyUtilHelper.NumToMoney.
        myWalletBean = gson.fromJson(value, MyWalletBean.class);
        tvWithdrawNum.setText(MyUtilHelper.NumToMoney(myWalletBean.getData().getAccountBalance()));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.im_back, R.id.im_right, R.id.btn_recharge, R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.im_right:
                toActivity(BalanceListActivity.class);
                break;
            case R.id.btn_recharge:
                toActivity(RechargeActivity.class);
                break;
            case R.id.btn_withdraw:
                // Stays disabled until a reply or error arrives, so repeated taps cannot start
                // parallel checks.
                btnWithdraw.setClickable(false);
                httpIsPassWord();
                break;
        }
    }

    private void httpIsPassWord() {
        RequestParams params = new RequestParams();
        // driverId is read from sp with "" as its default, and the sign is MyUtilHelper.MD5 of
        // that same string.
        params.put("driverId", sp.getString("driverId", ""));
        String driverId = sp.getString("driverId", "");
        params.put("sign", MyUtilHelper.MD5(driverId));
        startPostClientWithAtuhParams("https://api.example:8082/driveraccount/isPassWord", params);
    }

    private void httpDriverAccountInfo() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        String driverId = sp.getString("driverId", "");
        params.put("sign", MyUtilHelper.MD5(driverId));
        // Sends the same parameter pair as httpIsPassWord; only the endpoint differs.
        startPostClientWithAtuhParams("https://api.example:8082/driveraccount/getDriverAccountInfo", params);
    }
}
