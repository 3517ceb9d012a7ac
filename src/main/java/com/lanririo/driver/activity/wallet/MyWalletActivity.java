/*
 * Shows the driver's wallet summary and links to the balance, income, margin and pay-password
 * screens. initEvent registers for EventBus events, loads the avatar and requests the account
 * info; the response fills the name and phone from preferences and the three amounts from the
 * parsed MyWalletBean. An event with tag 29709 sends the same request again, so the figures
 * refresh while the screen stays open. The income and margin entries pass on amounts taken from
 * the stored bean, so they do nothing until the first response has arrived.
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
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.GlideHelper;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.weight.MyListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyWalletActivity extends BaseAppActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.btn_balance)
    LinearLayout btnBalance;
    @BindView(R.id.btn_income)
    LinearLayout btnIncome;
    @BindView(R.id.btn_margin)
    LinearLayout btnMargin;
    @BindView(R.id.btn_bank_card)
    LinearLayout btnBankCard;
    @BindView(R.id.btn_pay_pwd)
    LinearLayout btnPayPwd;
    @BindView(R.id.my_list_view)
    MyListView myListView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_spend)
    TextView tvSpend;
    @BindView(R.id.tv_bond)
    TextView tvBond;

    /**
     * Last parsed account info; it is null until the first successful response, and the income and
     * margin taps check it.
     */
    private MyWalletBean myWalletBean;

    @Override
    protected void initEvent() {
        // Registering here is paired with the unregister in onDestroy, so events stop reaching
        // this activity once it is destroyed.
        EventBus.getDefault().register(this);
        StatusBarCompat.setStatusBarColor(this, 0xff1ea74b);
        showLoadingProgress(this);
        httpDriverAccountInfo();
        String headPhoto = sp.getString("headPhoto", "");
        new GlideHelper(this).GlideSetCircleImage(headPhoto, ivImage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus myEventBus) {
        // Only this tag reloads the account info; any other MyEventBus event is ignored here.
        if (myEventBus.getTag() == 29709) {
            httpDriverAccountInfo();
        }
    }

    @Override
    protected void onClientSuccess(String where, JSONObject jsonData) {
        // The loading indicator is hidden for every response, whatever its code.
        hidenLoadingProgress();
        try {
            String code = jsonData.getString("code");
            if (code.equals("200")) {
                switch (where) {
                    case "https://api.towing.example:8082/driveraccount/getDriverAccountInfo"://获取账户最新信息
                        getInfoSuccess(jsonData.toString());
                        break;
                }
            } else if (code.equals("40000") || code.equals("10000")) {
                // These two codes send the user to the login screen; any other non-200 code shows
                // the server's msg text.
                toLoginActivity();
            } else {
                showToast(this, jsonData.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getInfoSuccess(String body) {
        myWalletBean = new Gson().fromJson(body, MyWalletBean.class);
        // Name and phone come from preferences, not from the response; the name falls back to a
        // fixed default when none is stored.
        tvName.setText(sp.getString("NickName", "安途用户"));
        tvPhone.setText(sp.getString("phone", ""));
        tvBalance.setText(MyUtilHelper.NumToMoney(myWalletBean.getData().getAccountBalance()));
        // The field named tvSpend shows the income amount, and tvBond shows the freezing amount.
        tvSpend.setText(MyUtilHelper.NumToMoney(myWalletBean.getData().getIncome()));
        tvBond.setText(MyUtilHelper.NumToMoney(myWalletBean.getData().getFreezingAmount()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_wallet;
    }


    @OnClick({R.id.im_back, R.id.btn_balance, R.id.btn_income, R.id.btn_margin, R.id.btn_bank_card, R.id.btn_pay_pwd})
    public void onViewClicked(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_balance:
                bundle = new Bundle();
                bundle.putString("title", "余额");
                ActivityUtils.startActivity(this, WithdrawActivity.class, bundle);
                break;
            case R.id.btn_income://收入明细
                // Skipped until account info has loaded, because the amount comes from
                // myWalletBean.
                if (myWalletBean == null) break;
                bundle = new Bundle();
                // Sent as the "income" extra, which InComeActivity shows as its total.
                bundle.putString("income", MyUtilHelper.NumToMoney(myWalletBean.getData().getIncome()));
                ActivityUtils.startActivity(this, InComeActivity.class, bundle);
                break;
            case R.id.btn_margin://保证金
                if (myWalletBean == null) break;
                bundle = new Bundle();
                // The margin screen gets the freezing amount under the same "income" key, plus the
                // whole bean, which putSerializable requires to be Serializable.
                bundle.putString("income", MyUtilHelper.NumToMoney(myWalletBean.getData().getFreezingAmount()));
                bundle.putSerializable("walletBean", myWalletBean);
                ActivityUtils.startActivity(this, BondListActivity.class, bundle);
                break;
            case R.id.btn_bank_card:

                break;
            case R.id.btn_pay_pwd:
                toActivity(CheckIdentityActivity.class);
                break;
        }
    }

    private void httpDriverAccountInfo() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        // Signed the same way as the income list request: the MD5 of the stored driverId.
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId", "")));
        startPostClientWithAtuhParams("https://api.towing.example:8082/driveraccount/getDriverAccountInfo", params);
    }
}
