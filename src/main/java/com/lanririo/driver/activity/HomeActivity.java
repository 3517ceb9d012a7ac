/*
 * Runs the driver's home screen: a map centred on a one-shot location fix, a navigation drawer, a
 * scrolling notice strip and a start-work button. Every POST issued here answers through
 * onClientSuccess, which maps the URL to a type and hands the JSON to the matching handler.
 * Vehicle choice arrives in onActivityResult and route filters arrive through the EventBus
 * handler, and httpGoToWork reads both when the driver starts work. The location client must be
 * built in initLocation before permission is granted, because the grant path calls startLocation,
 * and each fix is saved to preferences and also posted to the server.
 */
package com.lanririo.driver.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.login.LoginActivity;
import com.lanririo.driver.activity.mine.AboutActivity;
import com.lanririo.driver.activity.mine.AddRouteActivity;
import com.lanririo.driver.activity.mine.ByTheWayActivity;
import com.lanririo.driver.activity.mine.FaceBackActivity;
import com.lanririo.driver.activity.mine.SelectCarActivity;
import com.lanririo.driver.activity.mine.SettingActivity;
import com.lanririo.driver.activity.mine.ShareAppActivity;
import com.lanririo.driver.activity.mine.UserInfoActivity;
import com.lanririo.driver.activity.msg.MsgListActivity;
import com.lanririo.driver.activity.order.GrabOrderActivity;
import com.lanririo.driver.activity.order.MyOrderActivity;
import com.lanririo.driver.activity.wallet.MyWalletActivity;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.base.HomeNoticebean;
import com.lanririo.driver.bean.HomeMsgSize;
import com.lanririo.driver.bean.UpdateMsgBean;
import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.GlideHelper;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.util.NoticeView;
import com.lanririo.driver.weight.UpdateMsgDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeActivity extends BaseAppActivity
        implements NavigationView.OnNavigationItemSelectedListener, AMapLocationListener {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_car_no)
    TextView tvCarNo;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.btn_notice)
    LinearLayout btnNotice;
    @BindView(R.id.btn_car_route)
    LinearLayout btnCarRoute;
    @BindView(R.id.btn_car_manager)
    LinearLayout btnCarManager;
    @BindView(R.id.btn_order)
    TextView btnOrder;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.btn_same_city)
    ImageView btnSameCity;
    @BindView(R.id.btn_location)
    ImageView btnLocation;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.notice_view)
    NoticeView noticeView;
    @BindView(R.id.map_view)
    MapView mapView;
    /**
     * Time of the last back press that showed the exit toast; onKeyDown compares against it for
     * the two-second double-press exit.
     */
    private long exitTime = 0;
    private View headerLayout;
    private ImageView iv_image;
    private TextView tv_name;
    private LinearLayout ll_login;
    private View homePopView;
    private PopupWindow homePop;

    private AMap aMap;

    /**
     * Set together with carID and carType in onActivityResult and sent by httpGoToWork.
     */
    private String plateNumber = "";
    /**
     * Stays empty until the EventBus handler receives tag 29715, and httpGoToWork only sends the
     * four route fields once it is non-empty.
     */
    private String startCityId = "";
    private String endCityId = "";
    private String consignDate;
    private String consignEndDate;
    private boolean isSameCity = false;
    /**
     * -1 means no vehicle has been chosen, and the order button refuses to start work in that
     * state.
     */
    private int carID = -1;
    private int carType = 0;
    private int driverPlatformtruckId;
    private int platformtruckType;
    /**
     * Indexed by the carType returned from vehicle selection; slot 0 holds an empty label.
     */
    private String[] mCarType = {"", "斜板车", "落地板", "5吨板", "厢式车"};

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Written by onLocationChanged before saveLatLng runs, so saveLatLng always stores the city of
     * the current fix.
     */
    private String locationCity = "";
    private String locationCityCode = "";

    /**
     * Calls the MapView's own lifecycle method with the saved state so the map can restore itself,
     * and the later lifecycle methods forward the same way.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);
    }

    /**
     * Registers for EventBus before the requests go out, and onDestroy unregisters to match.
     * initLocation must come before the permission request because the grant path calls
     * startLocation, which uses locationClient.
     */
    @Override
    protected void initEvent() {

        EventBus.getDefault().register(this);

        httpUpdateMsg();
        initNavigationView();
        httpGetAnnouncementList();

        initLocation();
        request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
        if (aMap == null) {
            aMap = mapView.getMap();
        }

    }

    /**
     * Asks for the unread message count each time the screen becomes visible; getMsgSuccess turns
     * the answer into the right-hand icon.
     */
    @Override
    protected void onStart() {
        super.onStart();
        httpGetMsgSize();
    }

    /**
     * Sends the installed version name with osType 1; the reply comes back through onClientSuccess
     * as type 3 and reaches getVersionSuccess.
     */
    private void httpUpdateMsg() {
        RequestParams params = new RequestParams();
        params.put("currentVersion", MyUtilHelper.versionName(this));
        params.put("osType", 1);
        startPostClientWithHeaderParams("https://pre.api.example:8082/terminalVersion/getNewVersion", params);
    }

    /**
     * Shows the update dialog only when the server marks a new version. A forced update makes the
     * dialog non-cancelable, and closing it finishes this activity. The update button opens the
     * store page in whatever app handles ACTION_VIEW.
     */
    private void getVersionSuccess(String response) {
        UpdateMsgBean msgBean = new Gson().fromJson(response, UpdateMsgBean.class);
        if (msgBean.getData().isReform()) {
            new UpdateMsgDialog(this).builder()
                    .setCancelable(!msgBean.getData().isForceUpdate())
                    .setCanceledOnTouchOutside(false)
                    .setMsg(msgBean)
                    .CloseBtnClick(() -> {
                        if (msgBean.getData().isForceUpdate()) {
                            finish();
                        }
                    })
                    .UpdateBtnClick(() -> {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=com.lubaba.driver"));
                        startActivity(intent);
                    })
                    .show();
        }
    }

    /**
     * The count comes as a string key parsed by intValueOf. Zero shows the plain more icon and any
     * other value shows the red-marked one.
     */
    private void getMsgSuccess(String response) {
        HomeMsgSize homeMsgSize = new Gson().fromJson(response, HomeMsgSize.class);
        int msgSize = MyUtilHelper.intValueOf(homeMsgSize.getData().getKey());
        if (msgSize == 0) {
            imRight.setImageResource(R.mipmap.icon_home_more2);
        } else {
            imRight.setImageResource(R.mipmap.icon_home_more2_red);
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home;
    }

    /**
     * Runs after a requested permission group is granted. Location starts the one-shot fix,
     * contacts opens the contact picker with request code 0, and share opens the share sheet.
     */
    @Override
    protected void doEvent(int eventtag) {
        super.doEvent(eventtag);
        if (eventtag == MY_PERMISSIONS_REQUEST_LOCATION) {
            startLocation();
        } else if (eventtag == MY_PERMISSIONS_REQUEST_CONTACTS) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 0);
        } else if (eventtag == MY_PERMISSIONS_REQUEST_SHARE) {
            ShareDialog();
        }
    }

    /**
     * Destroys the location client and drops EventBus registration alongside the MapView so no
     * callbacks reach a finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        destroyLocation();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    /**
     * Makes the drawer two thirds of the screen width; for example, a 1080-pixel-wide screen gives
     * 720. The header is filled from preferences, with a default name when none is stored.
     */
    private void initNavigationView() {
        ViewGroup.LayoutParams params = navigationView.getLayoutParams();
        params.width = this.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        navigationView.setLayoutParams(params);
        navigationView.setNavigationItemSelectedListener(this);

        headerLayout = navigationView.inflateHeaderView(R.layout.nav_header_home);
        iv_image = headerLayout.findViewById(R.id.iv_image);
        tv_name = headerLayout.findViewById(R.id.tv_name);
        ll_login = headerLayout.findViewById(R.id.ll_login);
        String headPhoto, driverName;
        headPhoto = sp.getString("headPhoto", "");
        driverName = sp.getString("driverName", "拖车虎用户");
        new GlideHelper(this).GlideSetCircleImage(headPhoto, iv_image);
        tv_name.setText(driverName);
        // An empty stored token sends the user to login, otherwise to the profile screen, and the
        // drawer closes either way.
        ll_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sp.getString("token", "").isEmpty()) {
                    toActivity(LoginActivity.class);
                } else {
                    toActivity(UserInfoActivity.class);
                }
                drawer.closeDrawer(GravityCompat.START);
            }
        });

    }

    /**
     * Collects only the title of each announcement into the flipping notice view; clicks on a
     * notice take no action.
     */
    private void initNoticeView(String response) {
        HomeNoticebean homeNoticebean = new Gson().fromJson(response, HomeNoticebean.class);
        List<String> listBeans = new ArrayList<>();
        for (int i = 0; i < homeNoticebean.getData().size(); i++) {
            listBeans.add("" + homeNoticebean.getData().get(i).getTitle());
        }
        noticeView.addNotice(listBeans);
        noticeView.startFlipping();
        noticeView.setOnNoticeClickListener(new NoticeView.OnNoticeClickListener() {
            @Override
            public void onNoticeClick(int clickPostion, String text) {
            }
        });
    }


    /**
     * Maps the request URL to a type so that one callback can serve every request here. Only code
     * "200" is dispatched. Codes "10000" and "40000" go to login, and any other code shows the
     * server's msg. Parse errors are printed and swallowed. The position URL from
     * httpAddDriverPosition is not in the table, so its replies only hide the progress.
     */
    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        hidenLoadingProgress();
        try {
            String code = response.getString("code");
            if (code.equals("200")) {
                int type = -1;
                switch (url) {
                    case "https://pre.api.example:8082/driverwork/goToWork":
                        type = 0;
                        break;
                    case "https://pre.api.example:8082/driverwork/offWork":
                        type = 1;
                        break;
                    case "https://pre.api.example:8082/announcement/getAnnouncementList":
                        type = 2;
                        break;
                    case "https://pre.api.example:8082/terminalVersion/getNewVersion":
                        type = 3;
                        break;
                    case "https://pre.api.example:8082/drivermessage/getMessageNum":
                        type = 4;
                        break;
                }
                switch (type) {
                    // A successful start of work stores state 1, switches to the order-grabbing
                    // screen and finishes this one.
                    case 0:
                        setStateSharedPreferences(1);
                        toActivity(GrabOrderActivity.class);
                        finish();
                        break;
                    case 1:
                        break;
                    case 2:
                        initNoticeView(response.toString());
                        break;
                    case 3:
                        getVersionSuccess(response.toString());
                        break;
                    case 4:
                        getMsgSuccess(response.toString());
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

    /**
     * With the drawer open, back only closes it. onKeyDown lets that case through to the default
     * handling for this reason.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each item opens its screen and closes the drawer. Returning false tells NavigationView not
     * to show the tapped item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_order) {
            ActivityUtils.startActivity(HomeActivity.this, MyOrderActivity.class);
        } else if (id == R.id.nav_route) {
            ActivityUtils.startActivity(HomeActivity.this, ByTheWayActivity.class);
        } else if (id == R.id.nav_wallet) {
            ActivityUtils.startActivity(HomeActivity.this, MyWalletActivity.class);
        } else if (id == R.id.nav_car) {
            Bundle bundle = new Bundle();
            bundle.putInt("ID", -1);
            bundle.putString("title", "车辆管理");
            ActivityUtils.startActivity(HomeActivity.this, SelectCarActivity.class, bundle);

        } else if (id == R.id.nav_setting) {
            ActivityUtils.startActivity(HomeActivity.this, SettingActivity.class);
        } else if (id == R.id.nav_guide) {
            ActivityUtils.startActivity(HomeActivity.this, FaceBackActivity.class);
        } else if (id == R.id.nav_contact) {
            ActivityUtils.startActivity(HomeActivity.this, AboutActivity.class);
        } else if (id == R.id.nav_share) {
            Bundle bundle = new Bundle();
            bundle.putString("driverId", sp.getString("driverId", ""));
            ActivityUtils.startActivity(HomeActivity.this, ShareAppActivity.class, bundle);
        }

        drawer.closeDrawer(GravityCompat.START);
        return false;
    }


    /**
     * Builds a new popup on each tap of the right icon. The background drawable together with
     * outside-touchable and focusable lets a touch outside or back dismiss it, and dismissing
     * restores full window alpha.
     */
    private void showHomePop() {
        homePopView = LayoutInflater.from(this).inflate(R.layout.home_list_pop, null);
        LinearLayout list_pop_call = (LinearLayout) homePopView.findViewById(R.id.list_pop_call);
        LinearLayout list_pop_msg = (LinearLayout) homePopView.findViewById(R.id.list_pop_msg);
        final String tel = getResources().getString(R.string.customer_service_tel);
        list_pop_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePop.dismiss();
                showTipDialog("拨打电话", "是否拨打客服电话：" + tel);
            }
        });

        list_pop_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(MsgListActivity.class);
                homePop.dismiss();
            }
        });

        homePop = new PopupWindow(homePopView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        homePop.setBackgroundDrawable(new ColorDrawable());
        homePop.setOutsideTouchable(true);//设置外部点击消失
        homePop.setFocusable(true);

        homePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // 计算弹窗位置
        int xPos, yPos, popupWidth, imRightHeight;

        // The popup has not been laid out yet, so it is measured unconstrained to learn its
        // natural width before it is placed.
        homePopView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        imRight.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        imRightHeight = imRight.getMeasuredHeight();
        popupWidth = homePopView.getMeasuredWidth();
        //弹窗位于点击控件下方并水平居中
        int[] location = new int[2];
        imRight.getLocationOnScreen(location);
        // Centres the popup under the icon. For example, an icon at x=900 with width 100 and a
        // popup 300 wide gives xPos 900+50-150 = 800, and yPos is the icon's top plus its measured
        // height.
        xPos = location[0] + imRight.getWidth() / 2 - (popupWidth / 2);
        yPos = location[1] + imRightHeight;
        homePop.showAtLocation(imRight, Gravity.NO_GRAVITY, xPos, yPos);
        backgroundAlpha(0.9f);
    }

    //设置屏幕透明度
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    /**
     * Only acts on back when the drawer is closed. The first press shows a toast and records the
     * time, and a second press within 2000 ms ends the process. An open drawer falls through to
     * super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && !drawer.isDrawerOpen(GravityCompat.START)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }


    /**
     * Builds the client once with the default options and this activity as listener; locating
     * begins only in startLocation.
     */
    private void initLocation() {
        Log.e("location", "\n当前SHA1： " + sHA1(this));
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位参数
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(this);
    }

    /**
     * 获取应用签名证书的SHA1指纹
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns a negative byte into 0..255; for example, byte -1 gives
                // "FF", and byte 10 gives "A", which is padded to "0A".
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon added after the last byte, so 20 digest bytes yield 59
            // characters.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(10000);//设置定位间隔为10秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(true);//设置单次定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言为默认语言
        return mOption;
    }

    /**
     * Re-applies the option before starting, so the client always runs with locationOption; it
     * needs initLocation to have run first.
     */
    private void startLocation() {
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }


    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    /**
     * Error code 0 is success. City and city code are set before saveLatLng because it stores
     * them. The camera moves to zoom 15 with tilt 30 and bearing 30, and the map is cleared so
     * only one hue-0 (red) marker marks the latest fix. Failures are only logged with code, info
     * and detail.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (null != location) {
            StringBuffer sb = new StringBuffer();
            //errCode等于0代表定位成功，其他的为定位失败
            if (location.getErrorCode() == 0) {
                locationCity = location.getCity();
                // The city id comes from the district code through getCId.
                locationCityCode = MyUtilHelper.getCId(location.getAdCode());
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                saveLatLng(location.getLatitude(), location.getLongitude());
                changeCamera(CameraUpdateFactory.newCameraPosition(
                        new CameraPosition(latLng, 15f, 30, 30)));
                aMap.clear();
                aMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.defaultMarker(0.0f)));
            } else {
                //定位失败
                sb.append("定位失败" + "\n");
                sb.append("错误码:" + location.getErrorCode() + "\n");
                sb.append("错误信息:" + location.getErrorInfo() + "\n");
                sb.append("错误描述:" + location.getLocationDetail() + "\n");
                Log.e("location", "" + sb.toString());
            }
        }
    }

    /**
     * Preferences have no double type, so coordinates are stored as floats and lose precision. The
     * position is then posted to the server with the full doubles.
     */
    private void saveLatLng(double lat, double lng) {
        Log.e("lng,lat", lng + "," + lat);
        SharedPreferences.Editor spEditor = sp.edit();
        spEditor.putFloat("lat", (float) lat);
        spEditor.putFloat("lng", (float) lng);
        spEditor.putString("locationCity", locationCity);
        spEditor.putString("locationCityCode", locationCityCode);
        spEditor.apply();

        httpAddDriverPosition(lat, lng);

    }


    /**
     * Delivered on the main thread because it touches views. Tag 29700 reloads the avatar from
     * preferences, and tag 29715 stores the route filters that httpGoToWork later sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus info) {
        if (info.getTag() == 29700) {
            String headPhoto = sp.getString("headPhoto", "");
            new GlideHelper(this).GlideSetCircleImage(headPhoto, iv_image);
        } else if (info.getTag() == 29715) {
            Bundle data = info.getBundle();
            consignDate = data.getString("consignDate");
            consignEndDate = data.getString("consignEndDate");
            startCityId = data.getString("startCityId");
            endCityId = data.getString("endCityId");
        }
    }

    /**
     * Routes taps from the bound buttons; an id without a case does nothing.
     */
    @OnClick({R.id.btn_notice, R.id.btn_car_manager, R.id.btn_car_route,
            R.id.btn_route_manager,
            R.id.btn_order,
            R.id.btn_same_city,
            R.id.im_back, R.id.im_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_car_manager:
                Bundle bundle = new Bundle();
                bundle.putInt("ID", carID);
                bundle.putString("title", "车辆选择");
                // Opened for a result with the current carID; the choice returns through
                // onActivityResult.
                ActivityUtils.startActivityForResult(HomeActivity.this, SelectCarActivity.class, bundle);
                break;

            case R.id.btn_car_route:
                bundle = new Bundle();
                bundle.putInt("intentType", 0);
                bundle.putInt("carType", 1);
                ActivityUtils.startActivity(HomeActivity.this, AddRouteActivity.class, bundle);

                break;
            case R.id.btn_order:
                // carID only leaves -1 after a vehicle is returned, so starting work needs a
                // chosen car first. The progress shown here is hidden in onClientSuccess.
                if (carID == -1) {
                    showToast(this, "请选择车辆");
                    return;
                }
                showLoadingProgress(this);
                httpGoToWork();
                break;
            // Flips the same-city flag and its icon together; httpGoToWork sends the flag.
            case R.id.btn_same_city:
                if (isSameCity) {
                    isSameCity = false;
                    btnSameCity.setImageResource(R.mipmap.icon_same_no_select);
                } else {
                    isSameCity = true;
                    btnSameCity.setImageResource(R.mipmap.icon_same_select);
                }
                break;
            case R.id.im_back:
                drawer.openDrawer(GravityCompat.START);
                break;
            case R.id.im_right:
                showHomePop();
                break;
        }
    }

    /**
     * Only result code 9700 with data counts as a vehicle choice. carType selects the label from
     * mCarType; for example, carType 2 shows mCarType[2].
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 9700 && data != null) {
            carID = data.getIntExtra("ID", -1);
            carType = data.getIntExtra("carType", -1);
            plateNumber = data.getStringExtra("PlateNumber");
            tvCarNo.setText(plateNumber);
            tvCarType.setText(mCarType[carType]);
            tvCarNo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The sign is the MD5 of the driver id. Route and date filters are included only once
     * startCityId has been set by the EventBus handler. Success is handled as type 0 in
     * onClientSuccess.
     */
    private void httpGoToWork() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId", "")));
        params.put("driverPlatformtruckId", carID);
        params.put("plateNumber", plateNumber);
        params.put("platformtruckType", carType);
        params.put("isSameCity", isSameCity);
        if (!startCityId.isEmpty()) {
            params.put("startCityId", startCityId);
            params.put("endCityId", endCityId);
            params.put("consignDate", consignDate);
            params.put("consignEndDate", consignEndDate);
        }

        startPostClientWithAtuhParams("https://pre.api.example:8082/driverwork/goToWork", params);
    }

    /**
     * Sends the same id and sign as httpGoToWork; its success maps to type 1, which takes no
     * action.
     */
    private void httpOffWork() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId", "")));

        startPostClientWithAtuhParams("https://pre.api.example:8082/driverwork/offWork", params);
    }

    /**
     * Asks for the first page of up to 10 announcements; the reply reaches initNoticeView as type
     * 2.
     */
    private void httpGetAnnouncementList() {
        RequestParams params = new RequestParams();
        params.put("page_index", 1);
        params.put("page_size", 10);

        startPostClientWithAtuhParams("https://pre.api.example:8082/announcement/getAnnouncementList", params);
    }

    /**
     * The reply reaches getMsgSuccess as type 4.
     */
    private void httpGetMsgSize() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));

        startPostClientWithAtuhParams("https://pre.api.example:8082/drivermessage/getMessageNum", params);
    }

    /**
     * Posts to a different host than the other requests; called from saveLatLng after each
     * successful fix.
     */
    private void httpAddDriverPosition(double lat, double lng) {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("latitude", lat);
        params.put("longitude", lng);
        startPostClientWithAtuhParams("https://203.0.113.10:8026/driverposition/addDriverPosition", params);
    }

    /**
     * Runs when the user confirms the dialog opened by the popup's call item, then dials the
     * customer service number from resources.
     */
    @Override
    protected void tipDialogSure() {
        super.tipDialogCancel();
        //电话拨打
        startCallBase(getResources().getString(R.string.customer_service_tel));
    }

    /****
     * 分享
     */
    private void SharePermission() {//权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};
            request(perms, MY_PERMISSIONS_REQUEST_SHARE);
        } else {
            doEvent(MY_PERMISSIONS_REQUEST_SHARE);
        }
    }

    /**
     * Builds a web link from the share base URL plus the stored driver id, falling back to "1",
     * and offers only the two WeChat targets.
     */
    private void ShareDialog() {
        UMImage thumb = new UMImage(this, R.mipmap.icon_about_us_logo);
        String url = AppConfig.Share_Url + sp.getString("driverId", "1");

        UMWeb web = new UMWeb(url);
        web.setTitle(AppConfig.Share_Title);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(AppConfig.Share_Describe);//描述
        new ShareAction(this).withText("hello").setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(shareListener)
                .open();

    }

    /**
     * Receives the share sheet's callbacks; none of them takes any action.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
}
