/*
 * Splash screen that fades in an image for three seconds, then checks the network and asks for
 * location permission. When the base class reports the permission result through doEvent, it warns
 * if notifications are off and routes the user. First launches go to the guide; others go to
 * login, home or order grabbing by stored login and account state. A version-check path
 * (httpUpdateMsg, onClientSuccess, getVersionSuccess) opens an update screen when the response's
 * isReform flag is true, and otherwise routes the same way. All decisions read the shared
 * preferences sp from the base class.
 */
package com.lanririo.driver;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.driver.activity.HomeActivity;
import com.lanririo.driver.activity.UpdateMsgActivity;
import com.lanririo.driver.activity.login.LoginActivity;
import com.lanririo.driver.activity.order.GrabOrderActivity;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.UpdateMsgBean;
import com.lanririo.driver.service.NetUtil;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.MyUtilHelper;

import org.json.JSONObject;

/**
 * 启动页
 * 如无网络 则提示
 */
public class MainActivity extends BaseAppActivity {

    AlphaAnimation animation;
    UpdateMsgBean updateMsgBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag is set when the launch only brings an existing task forward, so finishing here
        // avoids stacking a second splash on top.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEvent() {
        ImageView iv = (ImageView) findViewById(R.id.iv_image);
        animation = new AlphaAnimation(0.5f, 1.0f);//由0.5变成1.0
        animation.setDuration(3000);//设置动画持续时间为3000ms
        iv.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //判断网络是否可用
                if (!new NetUtil().isNetworkConnected(MainActivity.this)) {
                    Toast.makeText(MainActivity.this, "网络不给力，请检查网络设置", Toast.LENGTH_LONG).show();
                } else {
                    // The permission result comes back through doEvent with this same request
                    // code.
                    request(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animation.cancel();
            }
        });
    }

    @Override
    protected void doEvent(int requestCode) {
        super.doEvent(requestCode);
        // Only the location request code continues to routing; other codes get the base handling
        // alone.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION) {
            checkNotifySetting();
            if (isFirstLogin()) {
                //进入引导页
                toActivity(AppGuideActivity.class);
                finish();
            } else {
                toMainActivity();
            }

        }
    }

    private void toMainActivity() {
        Log.e("TAG-token", "" + sp.getString("token", ""));
        // A logged-out user, or a marker that is missing or different, goes to login after doSign
        // writes the marker, so the marker check passes next time.
        if (isLoginOut() || isFirstPublic()) {
            doSign();
            ActivityUtils.startActivityAndFinish(this, LoginActivity.class);
            return;
        }
        // Example: authenticationState 1 with state 2 opens HomeActivity, and 1 with state 1 opens
        // GrabOrderActivity. Any other state, or an authenticationState other than 1 (0 when
        // absent), opens LoginActivity.
        int authenticationState = sp.getInt("authenticationState", 0);
        if (authenticationState == 1) {
            int state = sp.getInt("state", 0);
            if (state == 2) {
                //跳转首页
                ActivityUtils.startActivityAndFinish(this, HomeActivity.class);
            } else if (state == 1) {
                //跳转抢单界面
                ActivityUtils.startActivityAndFinish(this, GrabOrderActivity.class);
            } else {
                ActivityUtils.startActivityAndFinish(this, LoginActivity.class);
            }
        } else {
            ActivityUtils.startActivityAndFinish(this, LoginActivity.class);

        }
    }

    protected boolean isFirstPublic() {
        Log.e("TAG-isFirstPublic", "");
        String httpUrl = sp.getString("isFirstPublic", "");
        Log.e("TAG", "BaseUrl" + httpUrl);
        // An absent key reads as "" and counts as first; so does any other stored value, so
        // changing this constant sends every user through login once.
        if (TextUtils.isEmpty(httpUrl) || !httpUrl.equals("http://server.example:8082")) {
            return true; // 第一次
        } else {
            //有标识
            return false;
        }

    }

    protected boolean isFirstLogin() {
        String isFirstLogin = sp.getString("isFirstLogin", "");
        // Any non-empty value means the guide was completed; AppGuideActivity.doSign writes it.
        if (TextUtils.isEmpty(isFirstLogin)) {
            return true;
        }
        return false;
    }

    /**
     * 做标记
     */
    private void doSign() {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("isFirstPublic", "http://server.example:8082");
        // Writes the token back with its current value, or "" when it is absent.
        editor.putString("token", sp.getString("token", ""));//保存登录状态
        editor.apply();
    }


    @Override
    protected void onClientSuccess(String tag, JSONObject response) {
        hidenLoadingProgress();
        try {
            // A code other than "200" shows the server's msg. Missing keys, or any exception from
            // getVersionSuccess, are only printed, which leaves the splash on screen.
            if (response.getString("code").equals("200")) {
                // The tag is the request URL passed to startPostClientWithHeaderParams, so both
                // strings must stay identical for a response to match.
                switch (tag) {
                    case "https://server.example:8082/terminalVersion/getNewVersion": // 获取新版本
                        getVersionSuccess(response.toString());
                        break;
                }

            } else {
                showToast(this, response.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getVersionSuccess(String response) {
        updateMsgBean = new Gson().fromJson(response, UpdateMsgBean.class);
        // A missing data object throws a NullPointerException, which the catch in onClientSuccess
        // prints.
        if (updateMsgBean.getData().isReform()) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("Data", updateMsgBean);
            // Unlike the routing paths, this one does not finish the splash activity.
            ActivityUtils.startActivity(MainActivity.this, UpdateMsgActivity.class, mBundle);
        } else {
            if (isFirstLogin()) {
                //进入引导页
                toActivity(AppGuideActivity.class);
                finish();
            } else {
                toMainActivity();
            }
        }

    }

    private void httpUpdateMsg() {
        RequestParams params = new RequestParams();
        params.put("currentVersion", MyUtilHelper.versionName(this));
        params.put("osType", 1);
        startPostClientWithHeaderParams("https://server.example:8082/terminalVersion/getNewVersion", params);
    }

    /**
     * 检查是否开启通知
     */
    private void checkNotifySetting() {
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            showToast(this, "未开启通知权限,建议开启通知,接受最新消息");
        }
    }

    /**
     * On Android 8 and later it opens the app's notification settings page. If starting the first
     * intent throws, the catch opens the app's details settings page instead.
     */
    private void openSetting() {
        try {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
            } else {
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }


}
