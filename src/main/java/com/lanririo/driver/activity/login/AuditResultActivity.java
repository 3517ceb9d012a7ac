/*
 * Shows the driver's audit status and polls the server until the audit is resolved. initEvent
 * stores authentication state 0, reads the launch "type" extra, then starts a Timer whose ticks
 * post to a Handler, which sends the audit-status request from the Handler's thread. Responses
 * arrive in onClientSuccess; a code-200 reply on the audit URL goes to GetDriverInfoSuccess. That
 * method stores the parsed state and either keeps waiting (0), leaves for car binding or home (1),
 * or shows the failure view and cancels the timer (2). onDestroy cancels the timer so ticks stop
 * once the screen is gone.
 */
package com.lanririo.driver.activity.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.HomeActivity;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.UserInfoBean;
import com.lanririo.driver.util.MyUtilHelper;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AuditResultActivity extends BaseAppActivity {
    /**
     * Launch extra "type": 1 sends an approved driver to BindingCarActivity, any other value sends
     * them to HomeActivity.
     */
    private int type = 0;
    String tip1 = "提交成功，请等待审核！";
    String tip2 = "您的驾驶证和身份证有问题请重新上传！";
    String tip3 = "抱歉，您的审核未通过";
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.bg_tip)
    RelativeLayout bgTip;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_tip)
    TextView btnTip;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.iv_progress_anim)
    ImageView ivProgressAnim;
    @BindView(R.id.img)
    RelativeLayout img;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_audit_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
        // The stored state starts at 0 and is overwritten by every successful poll in
        // GetDriverInfoSuccess.
        saveSPAuthenticationState(0);
        try {
            // getIntExtra returns the default 0 when the extra is absent.
            type = getIntent().getIntExtra("type", 0);
        } catch (Exception e) {

        }
        startTimerRefresh();
    }

    private void saveSPAuthenticationState(int aType) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("authenticationState", aType);
        editor.apply();
    }

    @OnClick({R.id.im_back, R.id.btn_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // btn_tip is made visible only by statusFailed; it opens CertificationActivity for a
            // new upload and closes this screen.
            case R.id.btn_tip:
                toActivity(CertificationActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onClientSuccess(String enterfaceURL, JSONObject jsonObject) {
        hidenLoadingProgress();
        try {
            // The code is compared as a string: 200 is routed by URL, 10000 or 40000 go to login,
            // and anything else shows the server's msg. A parse failure is only printed, so
            // polling simply continues on the next tick.
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                switch (enterfaceURL) {
                    case "https://api.tow-service.example:8082/driver/getAuditDriver":
                        GetDriverInfoSuccess(jsonObject.toString());
                        break;
                    default:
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

    private void statusFailed() {
        tvStatus.setText("审核失败");
        bgTip.setBackgroundResource(R.drawable.gradient_bg_red);
        tvTip1.setText(tip3);
        tvTip.setText(tip2);
        tvTip1.setVisibility(View.VISIBLE);
        btnTip.setVisibility(View.VISIBLE);
    }

    Handler RefreshTimerHandler;
    Timer RefreshTimer;//刷新计时器

    private void startTimerRefresh() {
        // The no-argument Handler binds to the looper of the thread calling startTimerRefresh, so
        // handleMessage runs there and not on the Timer's background thread.
        RefreshTimerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                httpGetDriverInfo();
            }
        };
        RefreshTimer = new Timer();
        // First tick after 3000 ms, then every 5000 ms, so requests go out at about 3 s, 8 s, 13 s
        // and so on until cancelled.
        RefreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                RefreshTimerHandler.sendMessage(message);
            }
        }, 3000, 5000);
    }


    private void httpGetDriverInfo() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        // sign is the MD5 of the same driverId string; both fall back to "" when no driverId is
        // stored.
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId", "")));
        startPostClientWithAtuhParams("https://api.tow-service.example:8082/driver/getAuditDriver", params);
    }

    private void GetDriverInfoSuccess(String object) {
        int authenticationState;
        // The whole response is parsed into UserInfoBean and only data.authenticationState is
        // read.
        authenticationState = new Gson().fromJson(object, UserInfoBean.class).getData().getAuthenticationState();
        saveSPAuthenticationState(authenticationState);
        // State 0 only logs and leaves the timer running. A value other than 0, 1 or 2 is stored
        // but changes nothing on screen.
        if (authenticationState == 0) {
            Log.e("TAG","审核中");
        } else if (authenticationState == 1) {
            if (type==1){
                toActivity(BindingCarActivity.class);
                finish();
            }else {
                toActivity(HomeActivity.class);
                finish();
            }
        } else if (authenticationState == 2) {
            statusFailed();
            // After a failure the timer stops, so the failure view stays until the user acts.
            RefreshTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only after startTimerRefresh has run, hence the null check.
        if (RefreshTimer != null) {
            RefreshTimer.cancel();
        }
    }

}
