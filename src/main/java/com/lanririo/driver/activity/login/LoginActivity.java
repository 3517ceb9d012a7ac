/*
 * Drives the SMS-code login screen for drivers: it sends a version check at start, requests a code
 * for an 11-digit number and posts the login form. Login waits on two flags, set by a button press
 * and by a timer that polls for the JPush registration ID; whichever flag is set second sends the
 * request. A successful login is parsed into the shared LoginBean and its profile is stored in
 * preferences. Then either the push registration is posted first or the screen routes straight to
 * the next screen by authentication and work state. All network replies arrive through one
 * callback that picks a handler by request URL.
 */
package com.lanririo.driver.activity.login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.HomeActivity;
import com.lanririo.driver.activity.mine.WebViewActivity;
import com.lanririo.driver.activity.order.GrabOrderActivity;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.LoginBean;
import com.lanririo.driver.bean.UpdateMsgBean;
import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.BuildHelper;
import com.lanririo.driver.util.Count60s;
import com.lanririo.driver.util.EmptyUtil;
import com.lanririo.driver.util.IDUtil;
import com.lanririo.driver.util.MD5;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.weight.UpdateMsgDialog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class LoginActivity extends BaseAppActivity {


    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_see_pwd)
    ImageView btnSeePwd;
    @BindView(R.id.ll_pwd_login)
    LinearLayout llPwdLogin;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.ll_code_login)
    LinearLayout llCodeLogin;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_login_type)
    TextView btnLoginType;
    @BindView(R.id.btn_forget)
    TextView btnForget;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.btn_agree)
    TextView btnAgree;
    @BindView(R.id.btn_privacy)
    TextView btnPrivacy;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Phone and code are re-read from the inputs on each button press, so httpLogin and
     * httpUpdateCustomerDeviceInfoUrl send the values from the latest valid press.
     */
    private String phone = "";
    private String code = "";
    private String device_id = "";
    private String osVersions = "";
    private String macAddress = "";
    private String manufacturer = "";
    private String deviceType = "";
    /**
     * Never reassigned in this class, so the login request always carries osType 0.
     */
    private int osType = 0;
    private String osName = "";

    /**
     * Registration ID read in loginSuccess; an empty value makes that method skip the alias and
     * the device-info upload.
     */
    private String JpushId = "";

    /**
     * Set by a login press that passes the empty-field checks; httpLogin fires only once
     * isJpushSuccess is also true, whichever flag is set last.
     */
    private boolean isLoginSuccess = false;
    private boolean isJpushSuccess = false;


    /**
     * Kept as a field because the saveDrivceCode reply (action 2) routes using the state values
     * from this login result.
     */
    LoginBean bean;


    /**
     * elapsedRealtime at initEvent; the timer task subtracts it to get whole seconds waited for
     * the push ID.
     */
    private long baseTimer;//基准线（用来计算间隔时间）
    /**
     * Cancelled both when the push wait ends and in onDestroy, so it stops ticking once the screen
     * is gone.
     */
    Timer timer;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    /**
     * Runs startup work: device info, the version request, starting the push-ID wait, then
     * pre-filling the phone number passed by another screen.
     */
    @Override
    protected void initEvent() {
        tvTitle.setText("登录");
        imBack.setVisibility(View.GONE);
        getDeviceInfo();
        httpUpdateMsg();

        baseTimer = SystemClock.elapsedRealtime();
        setTime();


        // getExtras() returns null when the screen is started without a bundle, so the catch
        // leaves the field empty in that case.
        try {
            etPhone.setText(getIntent().getExtras().getString("phone", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The reply reaches onClientSuccess and, on code 200, getVersionSuccess.
     */
    private void httpUpdateMsg() {
        RequestParams params = new RequestParams();
        params.put("currentVersion", MyUtilHelper.versionName(this));
        params.put("osType", 1);
        startPostClientWithHeaderParams("https://api.tow.example:8082/terminalVersion/getNewVersion", params);
    }

    /**
     * Shows the update dialog only when the reply's isReform flag is true; with isForceUpdate set,
     * the dialog can't be cancelled and its close button finishes this screen.
     */
    private void getVersionSuccess(String msg) {
        UpdateMsgBean bean = new Gson().fromJson(msg, UpdateMsgBean.class);
        if (bean.getData().isReform()) {
            new UpdateMsgDialog(this)
                    .builder()
                    .setCancelable(!bean.getData().isForceUpdate())
                    .setCanceledOnTouchOutside(false)
                    .setMsg(bean)
                    .CloseBtnClick(() -> {
                        if (bean.getData().isForceUpdate()) {
                            finish();
                        }
                    })
                    .UpdateBtnClick(() -> {
                        // Opens an app-store page with ACTION_VIEW so the system picks a handler;
                        // this screen stays open.
                        Intent intent = new Intent();
                        //Intent.ACTION_VIEW方式动作
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=com.lubaba.driver"));
                        startActivity(intent);
                    })
                    .show();
        }
    }


    /**
     * Polls every 2000 ms from a background Timer; each tick posts the whole seconds elapsed to a
     * main-thread Handler. The wait ends once the registration ID is non-empty or more than 20
     * seconds have passed, e.g. the tick at 22 s ends it even with no ID.
     */
    private void setTime() {

        // The Handler moves each tick onto the main thread, so the flag checks and httpLogin run
        // on the UI thread rather than the Timer thread.
        @SuppressLint("HandlerLeak") Handler startTimeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String Jpush = JPushInterface.getRegistrationID(getApplicationContext());
                Log.e("JIGUANG", "JIGUANG:" + msg.what + " " + Jpush);
                // A tick at 20 s does not pass (20 > 20 is false); the one at 22 s does.
                if (msg.what > 20 || !Jpush.isEmpty()) {

                    timer.cancel();
                    isJpushSuccess = true;
                    // Covers a login press made before the wait ended; that press only set
                    // isLoginSuccess.
                    if (isLoginSuccess) {
                        httpLogin();
                    }
                }
            }
        };

        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Integer division drops the fraction: 4999 ms elapsed gives 4.
                final int timer = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000);
                //使用handler把已过秒数发给主线程
                Message message = new Message();
                message.what = timer;
                startTimeHandler.sendMessage(message);
            }
        }, 0, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * osName is later sent as deviceType, e.g. brand X, model Y, version 1.0 give "X-Y-1.0".
     */
    private void getDeviceInfo() {
        device_id = IDUtil.getAndroidId(this);
        osVersions = BuildHelper.getAndroidVersion();
        osName = BuildHelper.getBrand() + "-" + BuildHelper.getMode() + "-" + MyUtilHelper.versionName(this);
    }

    /**
     * Picks an action by matching the exact request URL, then runs it only when the reply code is
     * "200". Other codes show the server's msg as a toast, except "10000" and "40000", which are
     * silent. An unmatched URL keeps action -1 and does nothing.
     */
    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        hidenLoadingProgress();
        try {
            String codeR = response.getString("code");
            if (codeR.equals("200")) {
                int action = -1;
                switch (url) {
                    case "https://api.tow.example:8082/sms/sendSms":
                        action = 1;
                        break;
                    case "https://api.tow.example:8082/driver/login":
                        action = 0;
                        break;
                    case "https://api.tow.example:8082/driver/saveDrivceCode":
                        action = 2;
                        break;
                    case "https://api.tow.example:8082/terminalVersion/getNewVersion":
                        action = 3;
                        break;
                }
                switch (action) {
                    case 0:

                        loginSuccess(response.toString());
                        break;
                    case 1:
                        showToast(this, "发送成功");
                        break;
                    case 2:
                        // The saveDrivceCode request is only sent from loginSuccess after bean is
                        // set, so bean is non-null here.
                        toHomeActivity(bean.getData().getState(), bean.getData().getAuthenticationState());
                        break;
                    case 3:
                        getVersionSuccess(response.toString());
                        break;
                }
            } else if (!codeR.equals("10000") && !codeR.equals("40000")) {

                // Any failure to read "code" or "msg", or in a handler, is caught below and only
                // printed.
                showToast(this, response.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Routes on authenticationState. 3 shows the tip dialog and stores nothing; 1 stores the full
     * profile and token; any other value stores only driverId and phone and opens
     * CertificationActivity.
     */
    private void loginSuccess(String resultString) {
        bean = new Gson().fromJson(resultString, LoginBean.class);
        int authenticationState = bean.getData().getAuthenticationState();

        if (authenticationState == 3) {
            showAuthenticationTipDialog();
            return;
        }
        //是司机
        if (authenticationState == 1) {
            // Optional strings are written only when non-empty, so an empty reply value leaves an
            // earlier stored value in place.
            SharedPreferences.Editor edit = sp.edit();

            if (EmptyUtil.isNotEmpty(bean.getData().getNickName())) {
                edit.putString("NickName", bean.getData().getNickName());
            }
            if (EmptyUtil.isNotEmpty(bean.getData().getDrverName())) {
                edit.putString("driverName", bean.getData().getDrverName());
            }
            if (EmptyUtil.isNotEmpty(bean.getData().getHeadPhoto())) {
                edit.putString("headPhoto", bean.getData().getHeadPhoto());
            }
            if (EmptyUtil.isNotEmpty(bean.getData().getIdCardNo())) {
                edit.putString("idCardNo", MyUtilHelper.valueOf(bean.getData().getIdCardNo()));
            }
            edit.putString("phone", bean.getData().getMobile());
            edit.putString("driverId", String.valueOf(bean.getData().getDriverID()));
            edit.putString("token", bean.getData().getToken());
            edit.putInt("authenticationState", bean.getData().getAuthenticationState());
            edit.putInt("state", bean.getData().getState());
            if (EmptyUtil.isNotEmpty(bean.getData().isAcceptPush())) {
                edit.putBoolean("isAcceptPush", bean.getData().isAcceptPush());
            }

            edit.putString("tvAddress", bean.getData().getAddress());

            edit.apply();
            Log.e("TAG", "" + sp.getString("isFirstPublic", ""));
            JpushId = JPushInterface.getRegistrationID(getApplicationContext());
            // With no registration ID, the next screen opens now; otherwise it opens when the
            // saveDrivceCode reply succeeds (action 2 in onClientSuccess).
            if (JpushId.isEmpty()) {
                toHomeActivity(bean.getData().getState(), bean.getData().getAuthenticationState());
            } else {
                setAlias();
                httpUpdateCustomerDeviceInfoUrl();
            }
        } else {
            // Only driverId and phone are kept, so the certification flow can identify the driver
            // without a token.
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("driverId", String.valueOf(bean.getData().getDriverID()));
            edit.putString("phone", bean.getData().getMobile());
            edit.apply();
            ActivityUtils.startActivityAndFinish(this, CertificationActivity.class);
        }
    }

    private void doSign() {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("isFirstPublic", "http://api.tow.example:8082");
        edit.apply();
    }

    /**
     * authenticationState 1 picks HomeActivity unless state is 1, which picks GrabOrderActivity; 3
     * shows the tip dialog and keeps this screen; any other value opens AuditResultActivity. Every
     * branch except 3 finishes this screen.
     */
    private void toHomeActivity(int state, int authenticationState) {
        if (authenticationState == 1) {
            if (state != 1) {
                toActivity(HomeActivity.class);
                finish();
            } else {

                toActivity(GrabOrderActivity.class);
                finish();
            }

        } else if (authenticationState == 3) {
            showAuthenticationTipDialog();
        } else {
            toActivity(AuditResultActivity.class);
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Also bound by ButterKnife: every listed id lands in the switch below.
     */
    @OnClick({R.id.im_back, R.id.btn_clear, R.id.btn_code, R.id.btn_login, R.id.btn_login_type, R.id.btn_register,
            R.id.btn_agree, R.id.btn_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;

            case R.id.btn_clear:
                phone = "";
                etPhone.setText(phone);
                break;
            case R.id.btn_code:
                phone = etPhone.getText().toString().trim();
                // Only the length is checked: any 11 characters pass, and the countdown and SMS
                // request start together.
                if (phone.length() == 11) {
                    // Count60s gets the code button and 60000 and 1000 ms; focus then moves to the
                    // code field so the code can be typed straight away.
                    new Count60s(btnCode, this, 60000, 1000,
                            "获取验证码").start();
                    etCode.setFocusable(true);
                    etCode.setFocusableInTouchMode(true);
                    etCode.requestFocus();

                    httpGetCode();
                } else {
                    showToast(this, "请输入11位手机号");
                }
                break;
            case R.id.btn_login:
                phone = etPhone.getText().toString().trim();
                code = etCode.getText().toString().trim();
                // Login checks only that both fields are non-empty; the phone length is checked
                // only for the code button.
                if (phone.isEmpty()) {
                    showToast(this, "请输入手机号");
                } else if (code.isEmpty()) {
                    showToast(this, "请输入验证码");
                } else {
                    isLoginSuccess = true;
                    if (isJpushSuccess) {
                        httpLogin();
                    }
                }
                break;
            // Carries the typed phone into the password-login screen and finishes this one.
            case R.id.btn_login_type:
                Bundle bundle = new Bundle();
                bundle.putString("phone", getEditString(etPhone));
                ActivityUtils.startActivityAndFinish(this, LoginByPwdActivity.class, bundle);
                break;
            case R.id.btn_register:
                toActivity(RegisterActivity.class);
                break;
            case R.id.btn_agree:
            case R.id.btn_privacy:
                toWebViewActivity(view.getId());
                break;
        }
    }

    /**
     * Both agreement links open WebViewActivity with a "Url" string resource and a fixed title;
     * other ids do nothing.
     */
    private void toWebViewActivity(int id) {
        Bundle bundle = new Bundle();
        if (id == R.id.btn_agree) {
            bundle.putString("Url", getString(R.string.url_login));
            bundle.putString("title", "用户协议");
            ActivityUtils.startActivity(this, WebViewActivity.class, bundle);
        } else if (id == R.id.btn_privacy) {
            bundle.putString("Url", getString(R.string.url_privacy));
            bundle.putString("title", "隐私政策");
            ActivityUtils.startActivity(this, WebViewActivity.class, bundle);
        }

    }

    /**
     * AppConfig.SMS_Login goes as smsCode; the reply only triggers a success toast in
     * onClientSuccess.
     */
    private void httpGetCode() {
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        params.put("smsCode", AppConfig.SMS_Login);
        startPostClientWithHeaderParams("https://api.tow.example:8082/sms/sendSms", params);
    }

    private void httpLogin() {
        RequestParams params = new RequestParams();
        // The device ID is left out for one fixed mobile number and sent for all others.
        if (!"13000000000".equals(phone)) {
            params.put("udid", device_id);
        }

        params.put("osType", osType);
        params.put("osVersion", osVersions);
        params.put("deviceType", osName);
        params.put("mobile", phone);
        params.put("code", code);
        startPostClientWithHeaderParams("https://api.tow.example:8082/driver/login", params);
    }

    /**
     * Uses the phone from the last button press and the driverId that loginSuccess just stored; it
     * goes through the auth-params post, unlike the other requests here.
     */
    private void httpUpdateCustomerDeviceInfoUrl() {
        JpushId = JpushId.isEmpty() ? "" : JpushId;
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("registrationId", JpushId);
        // Same MD5 input as setAlias, so the alias set on the push client and the one sent here
        // match.
        params.put("alias", MD5.Md5("android" + phone));
        params.put("tag", "");
        params.put("mobile", phone);
        startPostClientWithAtuhParams("https://api.tow.example:8082/driver/saveDrivceCode", params);
    }

    private void setAlias() {
        JPushInterface.setAlias(this, 0, MD5.Md5("android" + phone));
    }


    /**
     * The dialog can't be closed by back or outside touch; each button dismisses it, and the
     * cancel button first calls startCallBase with the customer_service_tel string.
     */
    private void showAuthenticationTipDialog() {
        View dialogView = View.inflate(this, R.layout.tip_dialog_view_authentication_state, null);
        TextView tvCancel, tvSure;
        tvCancel = dialogView.findViewById(R.id.tv_cancel);
        tvSure = dialogView.findViewById(R.id.tv_sure);
        Dialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        dialog.setCancelable(false);
        dialog.show();
        tvCancel.setOnClickListener(v -> {
            startCallBase(getResources().getString(R.string.customer_service_tel));
            dialog.dismiss();
        });
        tvSure.setOnClickListener(v -> {
            dialog.dismiss();
        });


    }
}
