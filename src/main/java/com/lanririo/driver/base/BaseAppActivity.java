/*
 * Supplies shared behaviour for the app's activities on top of HttpTikTActivity: view binding and
 * a white status bar in initView, one reusable progress HUD, login-token checks, and several small
 * dialogs whose buttons call empty hooks that subclasses override. Runtime permissions run through
 * request and onRequestPermissionsResult, and both paths end in doEvent with the same request
 * code, or in failRequest on denial. Events for other screens go out through EventBus as
 * MyEventBus objects.
 */
package com.lanririo.driver.base;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.login.LoginActivity;
import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.GPSUtil;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.weight.AppNormalDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAppActivity extends HttpTikTActivity {
    /**
     * The first show method to run creates this HUD and every show method reuses it, so that first
     * call's style sticks; for example, if showLoadingProgressWithStrAndTime runs first, animation
     * speed 3 applies to all later shows.
     */
    protected KProgressHUD HUDprogress;
    protected IWXAPI msgApi;

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);

        BaseUrl = "";

        StatusBarCompat.setStatusBarColor(this,Color.WHITE);
    }


    @Override
    protected void showLoadingProgressWithStr(Context context, String message) {

        // The HUD is built once; later calls reuse it with their own label, and a call made while
        // it is showing does nothing.
        if (HUDprogress == null) {
            HUDprogress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(message)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        } else if (HUDprogress.isShowing()) {
            return;
        }

        HUDprogress.setLabel(message).show();

    }

    /**
     * Same flow as showLoadingProgressWithStr except for the animation speed, which only takes
     * effect when this call is the one that creates the HUD.
     */
    protected void showLoadingProgressWithStrAndTime(Context context, String message) {

        if (HUDprogress == null) {
            HUDprogress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(message)
                    .setAnimationSpeed(3)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        } else if (HUDprogress.isShowing()) {
            return;
        }

        HUDprogress.setLabel(message).show();

    }

    @Override
    protected void showLoadingProgress(Context context) {

        if (HUDprogress == null) {
            HUDprogress = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setDimAmount(0.5f);
        } else if (HUDprogress.isShowing()) {
            return;
        }

        // If the HUD was first created with a label, later plain shows keep that label, because
        // this path never clears it.
        HUDprogress.show();

    }


    @Override
    protected void hidenLoadingProgress() {

        // Does nothing when the HUD was never built or is already hidden, so callers need not
        // track whether a show happened.
        if (HUDprogress != null && HUDprogress.isShowing()) {
            HUDprogress.dismiss();
        }
    }


    protected void toActivity(Class clz) {
        Intent intent = new Intent(this, clz);
        startActivity(intent);
    }

    protected boolean isLoginOut() {

        String token = sp.getString("token", "");

        // Returns true when no token is stored or when the stored token is empty.
        return TextUtils.isEmpty(token);
    }

    protected void LoginOut() {

        SharedPreferences.Editor editor = sp.edit();
        // Only the token is removed, so other stored values survive, unlike in
        // clearAllSharedPreferences.
        editor.remove("token");
        editor.apply();
    }


    /**
     * Request codes that onRequestPermissionsResult matches on and passes to doEvent; a subclass
     * picks one for each request.
     */
    protected static final int MY_PERMISSIONS_REQUEST_LOCATION = 100;//定位
    protected static final int MY_PERMISSIONS_REQUEST_CONTACTS = 101;
    protected static final int MY_PERMISSIONS_REQUEST_SHARE = 102;
    protected static final int MY_PERMISSIONS_REQUEST_Write = 103;

    protected void request(String[] permission, int code) {
        //判断该权限是否已经被授权
        if (ContextCompat.checkSelfPermission(this, permission[0]) !=
                PackageManager.PERMISSION_GRANTED) {
            //若未授权,申请授权
            ActivityCompat.requestPermissions(this, permission, code);

            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS);
        } else {
            doEvent(code);
        }
    }


    /**
     * Hook called with the request code once the permission is held; it is empty here, so a
     * subclass that does not override it gets no action.
     */
    protected void doEvent(int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Each request code reacts only to its matching permission name; any other names in the
        // same result arrays fall through the switch and are ignored.
        if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION) {

            // permissions and grantResults are parallel arrays, so index i pairs a name with its
            // result; empty arrays lead to neither doEvent nor failRequest.
            for (int i = 0; i < permissions.length; i++) {

                String permission = permissions[i];

                switch (permission) {
                    case Manifest.permission.ACCESS_FINE_LOCATION:
                        Log.e("Tag", "grantResults---->" + grantResults[i]);

                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                            doEvent(MY_PERMISSIONS_REQUEST_LOCATION);

                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            // Subclasses can override failRequest to react to a denial in their
                            // own way instead of the default message.
                            failRequest();
                        }
                        break;
                }

            }
        } else if (requestCode == MY_PERMISSIONS_REQUEST_CONTACTS) {

            for (int i = 0; i < permissions.length; i++) {

                String permission = permissions[i];

                switch (permission) {
                    case Manifest.permission.READ_CONTACTS:
                        Log.e("Tag", "grantResults---->" + grantResults[i]);

                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                            doEvent(MY_PERMISSIONS_REQUEST_CONTACTS);

                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            failRequest();
                        }
                        break;
                }

            }

        } else if (requestCode == MY_PERMISSIONS_REQUEST_SHARE) {
            // The share and write codes react to the WRITE_EXTERNAL_STORAGE result.
            for (int i = 0; i < permissions.length; i++) {

                String permission = permissions[i];

                switch (permission) {
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        Log.e("Tag", "grantResults---->" + grantResults[i]);

                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                            doEvent(MY_PERMISSIONS_REQUEST_SHARE);

                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            failRequest();
                        }
                        break;
                }

            }

        } else if (requestCode == MY_PERMISSIONS_REQUEST_Write) {
            // The write code uses the same WRITE_EXTERNAL_STORAGE check as the share code but
            // reports its own code to doEvent.
            for (int i = 0; i < permissions.length; i++) {

                String permission = permissions[i];

                switch (permission) {
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        Log.e("Tag", "grantResults---->" + grantResults[i]);

                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                            doEvent(MY_PERMISSIONS_REQUEST_Write);

                        } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            failRequest();
                        }
                        break;
                }

            }

        }
    }

    protected void failRequest() {
        showToast(mActivity, getString(R.string.no_permissions));
    }


    @Override
    protected void onClientError(String url, Throwable ex) {
        super.onClientError(url, ex);

        // Runs after the superclass has handled the error and passes the AppConfig.Client_Error
        // text to showToast.
        showToast(this, AppConfig.Client_Error);
    }

    public void setTextFlags(TextView textView) {

        // setFlags replaces the whole flag set with the underline flag, which drops anti-aliasing,
        // so setAntiAlias must come after it to restore smooth text.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }


    public String getEditString(EditText editText) {
        // The text is trimmed, so an input made only of spaces gives an empty string.
        return editText.getText().toString().trim();
    }

    public void startCallBase(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    protected void showTipDialog(String title, String content) {

        View viewDialog = View.inflate(this, R.layout.tip_dialog_view, null);

        final TextView tv_cancel = (TextView) viewDialog.findViewById(R.id.tv_cancel);
        final TextView tv_sure = (TextView) viewDialog.findViewById(R.id.tv_sure);

        TextView tv_dialog_title = (TextView) viewDialog.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_content = (TextView) viewDialog.findViewById(R.id.tv_dialog_content);

        tv_dialog_title.setText(title);
        tv_dialog_content.setText(content);


        // The dialog cannot be cancelled, so back presses do not close it; the only ways out are
        // the two buttons, and each runs its hook before dismissing.
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(viewDialog)
                .create();
        dialog.setCancelable(false);
        dialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialogCancel();
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialogSure();
                dialog.dismiss();
            }
        });

    }

    /**
     * Empty hooks for the tip dialog buttons, run just before the dialog closes; override them to
     * act on the user's choice.
     */
    protected void tipDialogCancel() {

    }

    protected void tipDialogSure() {

    }

    protected void payDialogView() {

        View viewDialog = View.inflate(this, R.layout.pay_dialog_view, null);

        final ImageView btn_close = (ImageView) viewDialog.findViewById(R.id.btn_close);

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(viewDialog)
                .create();
        // Only outside taps are blocked here, so a back press can still close this dialog, unlike
        // the tip and grab dialogs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    protected void showGrabDialog(final Bundle bundle) {

        View viewDialog = View.inflate(this, R.layout.grab_order_view, null);
        final TextView tv_grab_order = (TextView) viewDialog.findViewById(R.id.btn_grab_order);

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(viewDialog)
                .create();
        // The only exit is the grab button, which passes the Bundle given to showGrabDialog on to
        // GrabOrderSure.
        dialog.setCancelable(false);
        dialog.show();

        tv_grab_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GrabOrderSure(bundle);
                dialog.dismiss();
            }
        });

    }

    protected void GrabOrderSure(Bundle bundle) {

    }

    public void toLoginActivity() {

        //跳到login界面，清除所有存储的值，即sp值
        clearAllSharedPreferences();
        // The stored values are cleared first, so the token is already gone when the login screen
        // opens.
        ActivityUtils.startActivityAndCloseAllActivity(this, LoginActivity.class);

    }

    /**
     * 清除所有的存储的数据
     */
    private void clearAllSharedPreferences() {

        // Editor.clear takes effect before the puts in the same edit whatever the call order, so
        // after apply only isFirstLogin and isFirstPublic remain.
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.putString("isFirstLogin", "isFirstLogin");
        editor.putString("isFirstPublic", "http://pre.server.example:8082");
        editor.apply();
    }

    public void setStateSharedPreferences(int state) {

        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("state", state);
        editor.apply();
    }


    public void judgeGPS() {

        // When location services are off, the dialog lets the user either open the settings or
        // leave this activity.
        boolean isOPen = GPSUtil.isOPen(this);

        if (isOPen) {
            Log.e("TAG", "位置服务开启了");

        } else {
            showLocationDialog();
            Log.e("TAG", "位置服务关闭了");
        }

    }

    private void showLocationDialog() {

        // Cancel finishes the whole activity rather than only closing the dialog, and confirm
        // opens the system location settings.
        new AppNormalDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("定位服务")
                .setContext("该功能需要打开GPS（位置服务），是否去打开")
                .LeftBtnClick("取消", this::finish)
                .RightBtnClick("确定", () -> IntentLocationSource())
                .show();

    }

    /*
     *进入手机GPS设置：
     * */
    private void IntentLocationSource() {
        Intent gpsIntent = new Intent();
        // This action string is the value of Settings.ACTION_LOCATION_SOURCE_SETTINGS, the system
        // screen for turning location on.
        gpsIntent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
        startActivity(gpsIntent);
    }

    public void updateID(int type, int u_id, long orderID) {
        // Packs type, customer id and order id into a Bundle and posts it in a MyEventBus with
        // code 29719; orderId is stored as a long, so a subscriber must read it with getLong.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("customerId", u_id);
        bundle.putLong("orderId", orderID);
        EventBus.getDefault().post(new MyEventBus(29719, bundle));

    }

    public void loge(String content) {
        if (content.isEmpty()) {

        }
    }

}
