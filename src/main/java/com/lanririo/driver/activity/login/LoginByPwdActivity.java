/*
 * Drives password login for drivers: it takes a phone number and password, posts them to the login
 * endpoint, and picks the next screen from the returned authentication and user state. Login waits
 * on two conditions. A JPush registration-id poll started in initEvent must end, either because an
 * id was found or about 20 seconds passed, and the login button must pass validation. Whichever of
 * these happens second calls httpLogin. For a fully authenticated driver the profile is stored in
 * sp, and when a push id exists it is set as the alias and uploaded before navigating. Both
 * request responses come back through onClientSuccess, which dispatches on the request URL.
 */
package com.lanririo.driver.activity.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.lanririo.driver.activity.mine.VerificationActivity;
import com.lanririo.driver.activity.mine.WebViewActivity;
import com.lanririo.driver.activity.order.GrabOrderActivity;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.LoginBean;
import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.BuildHelper;
import com.lanririo.driver.util.EmptyUtil;
import com.lanririo.driver.util.IDUtil;
import com.lanririo.driver.util.MD5;
import com.lanririo.driver.util.MyUtilHelper;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class LoginByPwdActivity extends BaseAppActivity {
	//设备信息
	private String device_id = "", osVersions = "", macAddress = "", manufacturer = "",
			deviceType = "";
	/**
	 * Sent as the login request's osType; nothing in this class assigns it, so its value is 0.
	 */
	private int osType = 0;
	private String osName = "";
	private boolean mPasswordVisible = false;//设置初始状态默认密码不可见
	/**
	 * Read in loginSuccess and sent as registrationId by httpUpdateCustomerDeviceInfoUrl.
	 */
	private String JpushId = "";//极光推送ID（通过极光推送获取并注册绑定到自己服务器）
	/**
	 * Set by loginSuccess and read again when the device-code upload succeeds, to choose the next
	 * screen.
	 */
	LoginBean bean;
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
	 * Trimmed text captured on login click; httpLogin, setAlias and the upload use these, not the
	 * live fields.
	 */
	private String phone;//手机号
	private String pwd;
	/**
	 * Created by setTime and cancelled when the poll ends or in onDestroy.
	 */
	Timer timer;
	/**
	 * elapsedRealtime taken in initEvent; each poll tick measures its seconds from here, so it
	 * must be set before setTime runs.
	 */
	private long baseTimer;
    /**
     * Despite its name, this turns true once the login button passes validation, meaning a login
     * has been requested; the poll handler checks it to start the deferred login.
     */
    private boolean isLoginSuccess=false;
    /**
     * Turns true when the poll ends, whether an id was found or time ran out; the login button
     * checks it to log in at once.
     */
    private boolean isJpushSuccess=false;//极光推送设置id返回
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login_by_pwd;
    }
   
    
    /**
     * Polls on a background Timer and passes each tick to a Handler tied to the Looper of the
     * thread that called setTime, where the stop check and any deferred login run.
     */
    private void setTime() {
    	//每2秒检查一次极光推送id，获取到id或超过20秒后停止，并在已点击登录时发起登录
		Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String JpushId1 = JPushInterface.getRegistrationID(getApplicationContext());
            	Log.e("JIGUANG", "JIGUANG:" +msg.what+" "+ JpushId1);
            	// Example: ticks carry 0, 2, 4 and so on; with no id the first value above 20 is
            	// 22, so the wait lasts about 22 seconds.
            	if(msg.what>20 || !JpushId1.isEmpty()){//超过20秒或已获取到id时停止定时器
            		timer.cancel();
            		isJpushSuccess=true;
            		// The button was pressed while the poll was still running, so the login starts
            		// here instead.
            		if(isLoginSuccess)httpLogin();
            	}
			}
		};

		timer = new Timer();
		TimerTask task = new TimerTask() {
           		@Override
           		public void run() {
					long nowTimer = SystemClock.elapsedRealtime();
					// Whole seconds since baseTimer, truncated, carried to the handler in
					// Message.what.
					int sec = (int) ((nowTimer - baseTimer) / 1000);
            		Message message = new Message();
					message.what = sec;//等于计的秒数
					mHandler.sendMessage(message);
            	}
          	};
          	// First run with no delay, then every 2000 ms at a fixed rate.
          	timer.scheduleAtFixedRate(task, 0, 2000);
       	}





	@Override
    protected void initEvent() {
        tvTitle.setText("登录");
        
        getDeviceInfo();
        // Must precede setTime, because the first tick already reads baseTimer.
        baseTimer = SystemClock.elapsedRealtime();
		setTime();
        try {//从上一界面带入手机号
        	// When the intent has no extras, getExtras() returns null; the exception is caught and
        	// the field stays empty.
        	String phone = getIntent().getExtras().getString("phone", "");
        	etPhone.setText(phone);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
	@Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Stops the poll so no tick reaches the handler after the screen is gone.
    	timer.cancel();
    }
	private void getDeviceInfo() {
    	
		device_id = IDUtil.getAndroidId(this); //设备唯一id
		osVersions = BuildHelper.getAndroidVersion(); //设备系统版本
    	// Joined with "-" and sent as the login's deviceType.
    	osName = BuildHelper.getBrand() + "-" + BuildHelper.getMode() + "-" + MyUtilHelper.versionName(this);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject object) {
        // Runs for every response, before any parsing that might throw.
        hidenLoadingProgress();
        try {
            // The code is compared as a string; a response without "code" throws and ends in the
            // catch below.
            String code = object.getString("code");
            if (code.equals("200")){
            	switch (url){
					case "https://pre.api.example:8082/driver/login":
						loginSuccess(object.toString());
						break;
					// Upload response; bean still holds the login data that loginSuccess stored.
					case "https://pre.api.example:8082/driver/saveDrivceCode":
						//推送信息上传成功后，按登录情况判断进哪个页面
						toHomeActivity(bean.getData().getState(),bean.getData().getAuthenticationState());
						break;
            	}
            }else if (code.equals("10000")) {
            	//不提示
            }else if (code.equals("40000")) {
            	//不提示
            } else {
                // Any code other than 200, 10000 or 40000 shows the server's msg; those two codes
                // are dropped silently.
                String msg = object.getString("msg");
                showToast(this, msg);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

	/**
	 * 登录成功
	 */
	private void loginSuccess(final String content) {
		bean = new Gson().fromJson(content, LoginBean.class);
		
		int authenticationState = bean.getData().getAuthenticationState();
		// State 3 only shows the tip dialog; nothing is saved and the screen stays open.
		if(authenticationState == 3){
			showAuthenticationTipDialog();
		}else if(authenticationState != 1){//未认证成功
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("driverId", String.valueOf(bean.getData().getDriverID()));
			editor.putString("phone", bean.getData().getMobile());
			editor.apply();
			ActivityUtils.startActivityAndFinish(this,CertificationActivity.class);
		}else {//已认证成功，保存登录信息
			SharedPreferences.Editor editor = sp.edit();
			// Optional fields are written only when non-empty, so an empty value leaves any
			// earlier stored value in place.
			if (EmptyUtil.isNotEmpty(bean.getData().getNickName()))
				editor.putString("NickName", bean.getData().getNickName());
			if (EmptyUtil.isNotEmpty(bean.getData().getDrverName()))
				editor.putString("driverName", bean.getData().getDrverName());
			if (EmptyUtil.isNotEmpty(bean.getData().getHeadPhoto()))
				editor.putString("headPhoto", bean.getData().getHeadPhoto());
			if (EmptyUtil.isNotEmpty(bean.getData().getIdCardNo()))
				editor.putString("idCardNo", MyUtilHelper.valueOf(bean.getData().getIdCardNo()));
			editor.putString("phone", bean.getData().getMobile());
			editor.putString("driverId", String.valueOf(bean.getData().getDriverID()));
			editor.putString("token", bean.getData().getToken());
			editor.putInt("authenticationState", bean.getData().getAuthenticationState());
			editor.putInt("state", bean.getData().getState());
			if (EmptyUtil.isNotEmpty(bean.getData().isAcceptPush()))
				editor.putBoolean("isAcceptPush", bean.getData().isAcceptPush());
			editor.putString("tvAddress", bean.getData().getAddress());
			editor.apply();

			Log.e("TAG","" + sp.getString("isFirstPublic", ""));

			//从极光服务器取推送id，再上传到自己服务器
			JpushId = JPushInterface.getRegistrationID(getApplicationContext());
			// With no push id the upload is skipped and navigation happens immediately.
			if (JpushId.isEmpty()) {
				toHomeActivity(bean.getData().getState(),bean.getData().getAuthenticationState());
			} else {
				// Navigation waits for the upload: onClientSuccess calls toHomeActivity only when
				// this request returns code 200.
				setAlias();
				httpUpdateCustomerDeviceInfoUrl();
			}
		}
		
	}
	/**
	 * Called from loginSuccess only when authenticationState is 1, so there only the first branch
	 * applies; the other branches serve other callers.
	 */
	private void toHomeActivity(int userState, int authenticationState){
		if(authenticationState == 1){//已认证成功，进入主页面
			// User state 1 opens GrabOrderActivity; any other state opens HomeActivity.
			if(userState==1){
				toActivity(GrabOrderActivity.class);
				finish();
			}else{
				toActivity(HomeActivity.class);
				finish();
			}
		}else if(authenticationState == 3){
			showAuthenticationTipDialog();
		}else{//未认证成功
			toActivity(AuditResultActivity.class);
			finish();
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the @OnClick handler through
        // LoginByPwdActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_clear, R.id.btn_code, R.id.btn_login,
            R.id.btn_login_type, R.id.btn_forget, R.id.btn_register,
            R.id.btn_agree, R.id.btn_privacy, R.id.im_back, R.id.btn_see_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                phone = "";
                etPhone.setText(phone);
                break;
            // No action is bound to this button.
            case R.id.btn_code:
                break;
			case R.id.im_back:
			// Both leave for LoginActivity, carrying the typed phone.
			case R.id.btn_login_type:
				toLoginActivity1();
				break;
            case R.id.btn_login://登录按钮，极光id获取结束后才发起登录
            	 phone = etPhone.getText().toString().trim();
                 pwd = etPwd.getText().toString().trim();
                 if (phone.isEmpty()) {
                     showToast(this, "请输入手机号");
                     return;
                 } else if (pwd.isEmpty()) {
                     showToast(this, "请输入密码");
                     return;
                 }else {
    				// Login runs now if the poll has ended; otherwise the poll handler starts it
    				// when the poll ends.
    				isLoginSuccess=true;
    				if(isJpushSuccess) httpLogin();
                 }
                break;
            case R.id.btn_register:
                toActivity(RegisterActivity.class);
                break;
            case R.id.btn_privacy://隐私条款
            	toWebViewActivity(R.id.btn_privacy);
                break;
            case R.id.btn_agree://user协议
                toWebViewActivity(R.id.btn_agree);
                break;
			case R.id.btn_see_pwd: {//密码可/不可见
				//获取当前密码
				String pwd = etPwd.getText().toString().trim();
				if (mPasswordVisible == false) {
					//显示密码
					mPasswordVisible = true;
					btnSeePwd.setImageResource(R.mipmap.icon_login_show);
					etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					// Replacing the transformation method moves the cursor, so it is put back at
					// the end of the text.
					etPwd.setSelection(pwd.length());
				} else {
					mPasswordVisible = false;
					//隐藏密码
					btnSeePwd.setImageResource(R.mipmap.icon_login_close);
					etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
					etPwd.setSelection(pwd.length());
				}
				break;
			}
            case R.id.btn_forget:
            	Bundle bundle = new Bundle();
				// Type 0 is passed to VerificationActivity.
				bundle.putInt("type",0);
				ActivityUtils.startActivity(this,VerificationActivity.class,bundle);
                break;
        }
    }

	/**
	 * 从LoginByPwdActivity跳转到LoginActivity
	 * */
	private void toLoginActivity1() {
		Bundle bundle = new Bundle();
		// Passes the typed number so the other login screen can prefill it, the same way initEvent
		// reads "phone".
		bundle.putString("phone", getEditString(etPhone));
		ActivityUtils.startActivityAndFinish(this, LoginActivity.class, bundle);
		
	}

	/**
	 * Only the agreement and privacy ids open a page; any other id does nothing.
	 */
	private void toWebViewActivity(int btn) {
		Bundle bundle = new Bundle();
		if(btn == R.id.btn_agree){
			bundle.putString("Url", getString(R.string.url_login));
			bundle.putString("title", "用户协议");
			ActivityUtils.startActivity(this,WebViewActivity.class,bundle);
		}else if(btn == R.id.btn_privacy){
			bundle.putString("Url", getString(R.string.url_privacy));
			bundle.putString("title", "隐私政策");
			ActivityUtils.startActivity(this,WebViewActivity.class,bundle);
		}
	}
	
	/**
	 * 登录
	 */
	private void httpLogin() {
        RequestParams params = new RequestParams();
        // For this one number the udid is left out of the request.
        if(!"13900000000".equals(phone)){
        	params.put("udid", device_id);
        }
        params.put("osType", osType);
		params.put("osVersion", osVersions);
		params.put("deviceType", osName);
        params.put("mobile", phone);
        // The trimmed password plus AppConfig.MD5_Key is hashed; the plain password is never sent.
        params.put("password", MD5.Md5(pwd+AppConfig.MD5_Key));
        startPostClientWithHeaderParams("https://pre.api.example:8082/driver/login", params);
    }
	
	/**
	 * 上传极光推送ID到服务器
	 */
	private void httpUpdateCustomerDeviceInfoUrl() {
        JpushId = JpushId.isEmpty() ? "" :JpushId;
    	RequestParams params = new RequestParams();
        // Reads the driverId that loginSuccess just stored; apply updates the in-memory
        // preferences at once, so the value is already visible.
        params.put("driverId", sp.getString("driverId", ""));
        params.put("registrationId", JpushId);
		// Same hash of "android" plus phone that setAlias registers with JPush, so the server and
		// JPush hold one alias.
		params.put("alias", MD5.Md5("android" + phone));
		params.put("tag", "");
		params.put("mobile", phone);
        startPostClientWithAtuhParams("https://pre.api.example:8082/driver/saveDrivceCode", params);
	}
	
	/**
	 * 设置极光推送别名
	 */
	private void setAlias() {
		// Registers the alias with sequence 0.
		JPushInterface.setAlias(this, 0, MD5.Md5("android" + phone) );
    	
	}

	/**
	 * 认证状态提示框
	 * */
	private void showAuthenticationTipDialog() {
		View layout = View.inflate(this, R.layout.tip_dialog_view_authentication_state,null);
		TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
		TextView tv_sure = (TextView) layout.findViewById(R.id.tv_sure);
		//创建dialog
		final Dialog dialog=new AlertDialog.Builder(this)
				.setView(layout)//将自定义的布局文件设置给dialog
				.create();
		// Not cancelable, so the driver has to press one of the two buttons.
		dialog.setCancelable(false);//点击空白处不关闭对话框
		dialog.show();

		// Calls the customer service number from resources, then closes the dialog.
		tv_cancel.setOnClickListener(v ->{
			//拨打客服电话
			startCallBase(getResources().getString(R.string.customer_service_tel));
			dialog.dismiss();
		});
		tv_sure.setOnClickListener(v -> dialog.dismiss());
	}


}
