/*
 * Withdraws wallet balance to a WeChat account. Startup posts an account-info request, and
 * onClientSuccess dispatches each reply by its URL: account info fills the balance and WeChat name
 * and attaches a watcher that turns the typed amount into cents. "Change account" runs a WeChat
 * authorization whose callback stores the openid and name and posts a binding request. The pay
 * button checks isOpenIDOK and amountOK, then opens SetPayPasswordActivity for a result. A reply
 * carrying result code 9702 and the password sends the withdrawal, and success posts an EventBus
 * event and closes the screen.
 */
package com.lanririo.driver.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WithDrawToWeCatActivity extends BaseAppActivity {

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
   * Filled only from SetPayPasswordActivity's result, just before the withdrawal request is sent.
   */
  private String password = "";
  /**
   * Sent unchanged as pay_type in every withdrawal request.
   */
  private int payType=2;
  private int amount;//转化为分到单位
  /**
   * Starts true. It is then driven by the amount watcher, forced true by "withdraw all", and
   * checked by the pay button.
   */
  private boolean amountOK=true;
  private MyWalletBean myWalletBean;
  private  String uid = "";
  private  String name = "";
  /**
   * Gates the pay button; it becomes true when either the account info or a WeChat authorization
   * supplies a non-empty openid.
   */
  private boolean isOpenIDOK = false;
  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_with_draw_to_we_cat;
  }

  @Override
  protected void initEvent() {
    tvTitle.setText("提现到微信");
    tvRight.setText("支付宝");
    httpDriverAccountInfo();
  }

  private static final String GETDRIVERACCOUNTINFO = "https://pre.driver-api.example:8082/driveraccount/getDriverAccountInfo";
  private void httpDriverAccountInfo() {
    RequestParams params = new RequestParams();
    params.put("driverId",sp.getString("driverId",""));
    // The sign is the MyUtilHelper.MD5 hash of the same driverId value; the binding request signs
    // the same way.
    params.put("sign", MyUtilHelper.MD5(sp.getString("driverId","")));
    startPostClientWithAtuhParams(GETDRIVERACCOUNTINFO,params);
  }

  @Override
  protected void onClientSuccess(String url, JSONObject response) {
    // The progress indicator is hidden before any parsing, so it also goes away for error codes
    // and malformed replies.
    hidenLoadingProgress();
    try {
      String code=response.getString("code");
      // The switch compares the full request URL with the string constants, so a reply is routed
      // only when its URL equals one of them exactly.
      if(code.equals("200")){
        switch (url){
          case GETDRIVERACCOUNTINFO:
            getInfoSuccess(response.toString());
            break;
          case bindingWeChatPayAccount:
            amountOK = true;
            tvAlipayAccount.setText(name);
            showToast(this,response.getString("msg"));
            break;
          case DRIVERWITHDRAW:
            EventBus.getDefault().post(new MyEventBus(29709));
            showToast(this,response.getString("msg"));
            finish();
            break;
        }
      }else if(code.equals("10000")||code.equals("40000")){
        toLoginActivity();
      }else{
        showToast(this,response.getString("msg"));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void getInfoSuccess(String json) {
    // The whole reply is parsed into MyWalletBean. The balance read from it is compared with the
    // cent amount in the watcher, so both use the same unit.
    myWalletBean = new Gson().fromJson(json,MyWalletBean.class);
    tvBalance.setText("余额￥"+ MyUtilHelper.NumToMoney(myWalletBean.getData().getAccountBalance()));
    String wechatName = MyUtilHelper.valueOf(myWalletBean.getData().getWechatName());
    String openId = MyUtilHelper.valueOf(myWalletBean.getData().getOpenId());
    tvAlipayAccount.setText(wechatName);
    final int balance = myWalletBean.getData().getAccountBalance();
     isOpenIDOK = !openId.isEmpty();
    // A new watcher is attached each time account info arrives; earlier ones stay attached and
    // also run.
    etWithdrawNumber.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        String string = editable.toString();
        if (string.length() > 0) {
          try {
            double v = Double.valueOf(string);
            // Rounding rather than truncating absorbs floating-point error: "0.29" gives
            // 28.999999999999996, which a plain cast would turn into 28 but Math.round turns into
            // 29.
            amount = (int) Math.round(v*100);
            // Valid only when the amount is at most the balance and below 500000 cents. A negative
            // value can pass this check but is rejected later by the amount > 0 test.
            amountOK = amount <= balance && amount < 500000;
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
    // Populates the @BindView fields and connects the @OnClick method below.
    ButterKnife.bind(this);
  }

  @OnClick({R.id.tv_change_account, R.id.btn_pay, R.id.tv_right, R.id.im_back, R.id.tv_withdraw_all})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_right:
        // The "Alipay" label switches to WithdrawMoneyActivity and closes this screen.
        ActivityUtils.startActivityAndFinish(this,WithdrawMoneyActivity.class);
        break;
      case R.id.tv_change_account:
        toBindWeCatActivity();
        break;
      case R.id.btn_pay:
        if (isOpenIDOK) {
          if (amountOK) {
            // The text is parsed again so the amount sent matches what is currently shown; zero is
            // rejected here with the same prompt as unparsable input.
            String number = etWithdrawNumber.getText().toString();
            try {
              double v = Double.valueOf(number);
              amount = (int) Math.round(v*100);
              if(amount>0){
                //跳转到输入密码界面
                Bundle bundle = new Bundle();
                // Status 2 is passed to the password screen, and its reply comes back in
                // onActivityResult.
                bundle.putInt("status",2);
                ActivityUtils.startActivityForResult(this,SetPayPasswordActivity.class,bundle);
              }else{
                showToast(this,"请输入提现金额");
              }
            } catch (Exception e) {
              showToast(this,"请输入提现金额");
              e.printStackTrace();
            }
          }else{
            showToast(this,"提现金额不正确");
          }
        }else{
            showToast(this,"请先授权微信账号");
        }

        break;
      case R.id.im_back:
        finish();
        break;
      case R.id.tv_withdraw_all:
        if (myWalletBean != null) {
          // Setting the text fires the watcher, which recomputes the amount. Nothing happens if
          // account info has not arrived yet.
          etWithdrawNumber.setText(MyUtilHelper.NumToMoney(myWalletBean.getData().getAccountBalance()));
          etWithdrawNumber.setSelection(etWithdrawNumber.getText().toString().length());
          amountOK = true;
        }
        break;
    }
  }

  private void toBindWeCatActivity() {
    // Ask for authorization every time the WeChat user info is fetched
    UMShareConfig config = new UMShareConfig();
    config.isNeedAuthOnGetUserInfo(true);
    mShareAPI = UMShareAPI.get(this);
    mShareAPI.setShareConfig(config);
    // The result arrives later through umAuthListener, not as a return value.
    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
  }

  UMShareAPI mShareAPI;

  private  UMAuthListener umAuthListener = new UMAuthListener() {
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
      uid = data.get("openid");
      name = data.get("name");
      isOpenIDOK = !uid.isEmpty();
      Log.e("TAG","name:"+name);
      // On a successful binding reply, onClientSuccess shows this name in the account label.
      httpBindingWeCatAccount();
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
      Toast.makeText(WithDrawToWeCatActivity.this, "授权失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
      Toast.makeText(WithDrawToWeCatActivity.this, "授权取消", Toast.LENGTH_LONG).show();
    }
  };

  /**
   * Keeps characters in the range U+4E00 to U+9FA5, space through '@', 'A'–'Z' and 'a'–'z', and
   * replaces every other character with '*'. For example "a_b" becomes "a*b", and null becomes an
   * empty string.
   */
  public static String filterCharToNormal(String str) {
    if (str == null) {
      return "";
    }
    StringBuilder buffer = new StringBuilder();
    for (int i = 0, n = str.length(); i < n; i++) {
      char c = str.charAt(i);
      if ((c >= 0x4E00 && c <= 0x9FA5)// 根据字节码判断
          || (c >= 0x0020 && c <= 0x002F)
          || (c >= 0x0030 && c <= 0x0040)
          || (c >= 0x0041 && c <= 0x005A)
          || (c >= 0x0061 && c <= 0x007A))// 上面判断标点符号
        buffer.append(c);
      else
        buffer.append("*");

    }
    return buffer.toString();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The request code is not checked; only result code 9702 with non-null data starts a
    // withdrawal.
    if(resultCode==9702&&data!=null){
      password=data.getStringExtra("password");
      httpDriverWithdraw();
    }
  }

  private void httpDriverWithdraw() {
    RequestParams params = new RequestParams();
    params.put("driverId",sp.getString("driverId",""));
    params.put("pay_type",payType);
    // The password is sent as the MD5 of the entered text joined to AppConfig.MD5_Key, and
    // amountMd5 hashes the cent amount joined to the same key.
    params.put("password",MD5.Md5(password+AppConfig.MD5_Key));
    params.put("amount",amount);
    params.put("amountMd5",MD5.Md5(MyUtilHelper.valueOf(amount+ AppConfig.MD5_Key)));
    startPostClientWithAtuhParams(DRIVERWITHDRAW,params);
  }

  private static final String DRIVERWITHDRAW = "https://pre.driver-api.example:8082/pay/driverWithdraw";
  private static final String bindingWeChatPayAccount = "https://pre.driver-api.example:8082/driveraccount/bindingWeChatPayAccount";
  private void httpBindingWeCatAccount() {
    RequestParams params = new RequestParams();
    params.put("driverId",sp.getString("driverId",""));
    params.put("sign",MyUtilHelper.MD5(sp.getString("driverId","")));
    params.put("openid",uid);
    params.put("wechatname",name);
    startPostClientWithAtuhParams(bindingWeChatPayAccount,params);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Releases the share API obtained in toBindWeCatActivity when the screen is destroyed.
    UMShareAPI.get(this).release();
  }
}
