/*
 * Guides a driver to the shipper's pickup point for one order and lets them declare arrival,
 * cancel the order or call for help. Order data comes from the "Data" intent extra or, failing
 * that, from an order-detail request keyed by the "ID" extra; both paths end in
 * getOrderInfoSuccess, which asks for location permission and starts a status poll every five
 * seconds. Each one-shot location fix flows through onLocationChanged into saveLatLng, which may
 * request a driving route, and setDistance, which records the straight-line metres to the pickup
 * point that gate arrival. Server replies arrive in onClientSuccess, which maps the request URL to
 * a step number and so chains the arrival, face-verification and paid-cancellation flows. EventBus
 * tags from elsewhere in the app trigger arrival, verification, payment completion and the
 * link-status dot.
 */
package com.lanririo.driver.activity.order;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckRouteRestult;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.msg.MsgListActivity;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.CancelFeeBean;
import com.lanririo.driver.bean.MyOrderBean;
import com.lanririo.driver.bean.MyWalletBean;
import com.lanririo.driver.bean.OrderInfoBean;
import com.lanririo.driver.bean.OrderStatusBean;
import com.lanririo.driver.bean.WeiXinPayData;
import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.service.LocationService;
import com.lanririo.driver.util.AMapUtil;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.EmptyUtil;
import com.lanririo.driver.util.MD5;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.weight.AppCancelDialog;
import com.lanririo.driver.weight.AppNormalDialog;
import com.lanririo.driver.weight.AppPayWayDialog;
import com.lanririo.driver.weight.DrivingRouteOverlay;
import com.lanririo.driver.weight.alipay.AlipayTool;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 去货主
 */
public class LetsGoActivity extends BaseAppActivity implements AMapLocationListener, RouteSearch.OnRouteSearchListener, INaviInfoCallback {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_order_guide)
    ImageView btnOrderGuide;
    @BindView(R.id.btn_order)
    TextView btnOrder;
    @BindView(R.id.btn_order_call)
    ImageView btnOrderCall;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R.id.netty_link_status)
    ImageView nettyLinkStatus;
    @BindView(R.id.btn_con)
    TextView btnCon;
    @BindView(R.id.btn_re)
    TextView btnRe;


    private AMap aMap;
    private MyOrderBean.DataBean dataBean;
    private PopupWindow homePop, pricePop;
    private View homePopView, priceView;
    MarkerOptions markerOptions;
    /**
     * Holds -1 until order data arrives; getOrderInfoSuccess copies the order's id here, and the
     * order requests send it.
     */
    private int orderId = -1;
    /**
     * Labels indexed by the order's platform truck type when building the order title.
     */
    private String[] mCarType = {"", "斜板车", "落地板", "5吨板", "厢式车"};
    private OrderInfoBean bean;
    /**
     * Fallback coordinates used only until initEvent reads the stored ones; after that they hold
     * the last position that triggered a route request, and isDistance100 measures movement from
     * them.
     */
    private double lng = 120.212747, lat = 30.212389;
    /**
     * Read from the order; when true, the arrival event skips face verification, and isLongRoute
     * is set to its opposite.
     */
    private boolean isShortDistance = false;//是否为短途

    /**
     * Filled by RPSDKStart from the two halves of the token reply; the second half is sent back as
     * ticketId when the verification status is checked.
     */
    private String verifyToken = "", verifyCode = "";//人脸识别 动态密钥
    private Marker marker;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Chooses the number tipDialogSure dials: true for the customer-service line (set by the
     * menu), false for the shipper's mobile (set by the call button).
     */
    private boolean isTel = true;
    /**
     * Set only just before a WeChat payment is launched, so a later tag 29701 event completes the
     * cancellation once, and only for a payment started here.
     */
    boolean isThis = false;
    AppCancelDialog appCancelDialog;
    private String locationCity = "", locationCityCode = "";
    /**
     * Straight-line metres from the latest fix to the pickup point; -1 means no fix has been
     * measured yet, which the arrive button reports as "please wait".
     */
    private int distance = -1;
    private LocationService locationService;
    private TruckRouteRestult truckRouteResult;
    /**
     * Screen pixel the map treats as its centre; initEvent replaces these defaults with half the
     * screen width and 180 dp down.
     */
    private int centerPointX = 540;
    private int centerPointY = 600;
    /**
     * Cleared in onDestroy so the delayed tip posted by getOrderInfoSuccess does nothing once the
     * screen is gone.
     */
    boolean tip = true;
    /**
     * Selects the arrival radius: 5000 m when true, 2000 m when false.
     */
    private boolean isLongRoute = false;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_lets_go;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The map view must receive onCreate with the saved state before use; the other lifecycle
        // methods forward onResume, onPause, onSaveInstanceState and onDestroy the same way.
        mapView.onCreate(savedInstanceState);
    }

    /**
     * Zoom level used for every camera move on this screen.
     */
    private float zoom = 15;

    /**
     * Navigation page callbacks; returning null here supplies no custom view, so the page keeps
     * its own layout.
     */
    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    protected void initEvent() {
        // Stored coordinates are floats and are widened into the double fields; the defaults apply
        // when nothing is stored under these keys.
        lng = sp.getFloat("lng", 120.212746f);
        lat = sp.getFloat("lat", 30.212389f);

        // Registered here and unregistered in onDestroy; the handler below runs on the main
        // thread.
        EventBus.getDefault().register(this);
        tvTitle.setText("到达出发地");
        imRight.setImageResource(R.mipmap.icon_home_more2);
        // The WeChat API object used by sendWeiXin must be registered with the app id before a
        // payment request is sent.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(AppConfig.wxAppId);
        dataBean = (MyOrderBean.DataBean) getIntent().getSerializableExtra("Data");

        // The camera starts on the stored position. setPointToCenter moves the map's centre to the
        // upper part of the screen: for example, width 1080 px at density 3 gives a centre of
        // (540, 540).
        if (aMap == null) {
            aMap = mapView.getMap();
            LatLng latLng = new LatLng(lat, lng);
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoom, 0, 0)));//bearing转向
            aMap.setMyLocationEnabled(true);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            float density = dm.density;
            centerPointX = dm.widthPixels / 2;
            centerPointY = (int) (180 * density);// 地图中心点的Y轴
            aMap.setPointToCenter(centerPointX, centerPointY);
        }
        // The location client must exist before getOrderInfoSuccess runs, because granting the
        // permission it requests leads to startLocation, which uses the client.
        initLocation();
        // When order data is passed in, the screen fills at once; otherwise it fetches the order
        // by the "ID" extra and fills when the reply arrives as step 9.
        if (dataBean != null) {
            Log.e("TAG", "dataBean有值");
            getOrderInfoSuccess();
        } else {
            Log.e("TAG", "dataBean为空");
            orderId = getIntent().getIntExtra("ID", 0);
            httpGetOrderInfo();
        }
        judgeGPS();
    }

    @Override
    protected void doEvent(int what) {
        super.doEvent(what);
        if (what == MY_PERMISSIONS_REQUEST_LOCATION) {
            startLocation();
        }
    }


    @Override
    protected void onDestroy() {
        // Stops the map, the location client, event delivery and both timers so no callback
        // touches the finished screen.
        super.onDestroy();
        mapView.onDestroy();
        destroyLocation();
        EventBus.getDefault().unregister(this);
        //注销定时器
        if (refreshOrderTimer != null) {
            refreshOrderTimer.cancel();
        }
        tip = false;

        if (locationTimer != null) {
            locationTimer.cancel();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus my) {
        // Tag 29701 completes a WeChat cancellation payment; isThis is cleared first, so a
        // repeated event is ignored.
        if (my.getTag() == 29701) {
            if (isThis) {
                isThis = false;
                paySuccess();
            }
        } else if (my.getTag() == 29717) {
            // Tags 29717 and 29718 record the link state and colour the status dot orange or
            // green.
            nettyLogin = false;
            nettyLinkStatus.setBackgroundResource(R.drawable.point_bg_orange);
        } else if (my.getTag() == 29718) {
            nettyLogin = true;
            nettyLinkStatus.setBackgroundResource(R.drawable.point_bg_green2);
        } else if (my.getTag() == 29721) {
            // Opens the vehicle-condition screen with this order and closes this one.
            if (dataBean.getId() == (my.getNum())) {
                Bundle bundle = new Bundle();
                bundle.putInt("ID", orderId);
                bundle.putSerializable("Data", dataBean);
                ActivityUtils.startActivityAndFinish(this, CarConditionActivity.class, bundle);
            }

        } else if (my.getTag() == 29728) {
            // Starts arrival. Short-distance orders post arrival straight away; others first fetch
            // a face-verification token, and the reply continues at step 2 of onClientSuccess.
            if (dataBean.getId() == (my.getNum())) {
                showLoadingProgress(this);
                if (isShortDistance) {
                    httpDriverArriveStart();
                } else {
                    httpGetVerifyToken();
                }
            }
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        // needLocation becomes true once the first route is drawn, so returning to the screen
        // takes a fresh fix; needRoute is cleared so that fix does not redraw the route.
        if (needLocation) {
            needRoute = false;
            startLocation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        Log.e("TAG", "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        Log.e("TAG", "onPause");
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        mapView.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject object) {
        hidenLoadingProgress();
        try {
            String code = object.getString("code");
            if (code.equals("200")) {
                int id = -1;
                switch (url) {
                    case "https://api.example:8082/facerecognition/getToken":
                        id = 2;
                        break;
                    case "https://api.example:8082/facerecognition/getstatus":
                        id = 3;
                        break;
                    case "https://api.example:8082/driveraccount/getDriverAccountInfo":
                        id = 5;
                        break;
                    case "https://api.example:8082/driverorder/orderDriverCancel":
                        id = 4;
                        break;
                    case "https://api.example:8082/driverorder/driverArriveStart":
                        id = 1;
                        break;

                    case "https://api.example:8082/pay/dPayCancelFee":
                        id = 6;
                        break;
                    case "https://api.example:8082/driverorder/comfirmCancelOrder":
                        id = 7;
                        break;
                    case "https://api.example:8082/driverorder/selectOrderSource":
                        id = 8;
                        break;
                    case "https://api.example:8082/driverorder/getOrderMinute":
                        id = 9;
                        break;

                }
                // Steps chain as follows: 2 (token) leads through RPSDKStart to 3 (status passed),
                // which posts arrival, answered by 1. Step 4 (cancel fee) leads through the
                // dialogs to 5 (balance), then the pay dialog to 6 (payment order); 7 confirms a
                // free cancellation. Step 8 is the status poll and 9 the order detail.
                switch (id) {
                    case 1://到达装货点
                        ArrivedToCarCondition();
                        break;
                    case 2://进入人脸识别

                        RPSDKStart(object.getString("data"));

                        break;
                    case 3://进入人脸检测
                        showLoadingProgress(this);
                        httpDriverArriveStart();
                        break;
                    case 4:
                        OrderDriverCancel(object.toString());
                        break;
                    case 5:
                        GetDriverAccountInfo(object.toString());
                        break;
                    case 6:
                        PayCancelFeeSuccess(object.getString("data"));
                        break;
                    case 7:
                        updateID(2, dataBean.getCustomerId(), dataBean.getId());
                        EventBus.getDefault().post(new MyEventBus(29710));
                        finish();
                        break;
                    case 8:
                        RefreshOrderSuccess(object.toString());
                        break;
                    case 9:
                        // Replaces the order with the detail reply and fills the screen, which
                        // also starts location and polling.
                        dataBean = new Gson().fromJson(object.getString("data"), MyOrderBean.DataBean.class);
                        getOrderInfoSuccess();
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else if (code.equals("500")) {
                switch (url) {
                    case "https://api.example:8082/facerecognition/getstatus":
                        showToast(this, "认证不通过");
                        break;
                    default:
                        break;
                }
            } else {
                showToast(this, object.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Chosen in the pay dialog: 1 and 2 launch an external payment with the server's order data,
     * and 3 settles from balance with no further step.
     */
    private int pay_type;
    private AppPayWayDialog appPayWayDialog;

    private void PayCancelFeeSuccess(String object) {
        // Alipay and WeChat finish later through their own callbacks; only balance payment
        // completes here at once.
        switch (pay_type) {
            case 1://支付宝
                httpPay(object);
                break;
            case 2://微信
                isThis = true;
                sendWeiXin(new Gson().fromJson(object, WeiXinPayData.class));
                break;
            case 3://余额
                paySuccess();
                break;
        }
    }

    private void paySuccess() {
        // Calls updateID(2, …), tells other screens with tag 29710 and closes. This is shared by
        // every payment path; step 7 does the same without the toast.
        updateID(2, dataBean.getCustomerId(), dataBean.getId());
        showToast(this, "订单已取消");
        EventBus.getDefault().post(new MyEventBus(29710));
        finish();
    }

    /**
     * Builds the Alipay payment from the server's order string. Only aftersuccess completes the
     * cancellation; a failure only logs and leaves the screen open.
     */
    private void httpPay(String info) {
        AlipayTool alipayTool = new AlipayTool(this);
        alipayTool.setPayResultListener(new AlipayTool.payResultListener() {
            @Override
            public void success() {

            }

            @Override
            public void aftersuccess() {
                Log.e("Tag", "支付成功后");
                paySuccess();
            }

            @Override
            public void failure() {
                Log.e("Tag", "支付失败");
            }
        });
        alipayTool.pay(info);
    }

    /**
     * 微信支付
     */
    private void sendWeiXin(WeiXinPayData weiXinPayData) {
        Log.e("package----->", weiXinPayData.getPackageX());
        PayReq request = new PayReq();
        request.appId = weiXinPayData.getAppid();
        request.partnerId = weiXinPayData.getPartnerid();
        request.prepayId = weiXinPayData.getPrepayid();
        request.packageValue = weiXinPayData.getPackageX();
        request.nonceStr = weiXinPayData.getNoncestr();
        request.timeStamp = weiXinPayData.getTimestamp();
        request.sign = weiXinPayData.getSign();
        msgApi.sendReq(request);
    }


    /**
     * Shows the pay dialog for the cancellation fee, which is in hundredths: 1550 displays as
     * 15.5. isBalance compares the raw fee with the raw balance; for example, a fee of 1550
     * against a balance of 1000 gives false, which is passed to setPayWay.
     */
    private void GetDriverAccountInfo(String object) {
        myWalletBean = new Gson().fromJson(object, MyWalletBean.class);
        double amount = this.amount / 100.0;
        String balance = MyUtilHelper.NumToMoney(myWalletBean.getData().getAccountBalance());
        isBalance = this.amount <= MyUtilHelper.intValueOf(myWalletBean.getData().getAccountBalance());
        showAppPayWayDialog("取消订单", amount, balance);
    }

    private CancelFeeBean cancelFeeBean;
    private MyWalletBean myWalletBean;


    /**
     * Cancellation fee as an integer from the server, kept between the fee reply and the payment
     * request. amountMd5 signs it with the app key; for example, a fee of 1550 hashes the text
     * "1550" followed by the key.
     */
    private int amount;
    private String amountMd5;

    private void OrderDriverCancel(String object) {
        cancelFeeBean = new Gson().fromJson(object, CancelFeeBean.class);
        amount = cancelFeeBean.getData().getFee();
        amountMd5 = MD5.Md5(amount + AppConfig.MD5_Key);
        // An isCancel value other than 1 refuses with a warning. Otherwise a zero fee goes
        // straight to confirmation, and a positive fee goes through the balance lookup and
        // payment.
        if (cancelFeeBean.getData().getIsCancel() == 1) {
            if (amount == 0) {
                showCancelDialog();
            } else {
                showCancelDialog2();
            }
        } else {
            showToast(this, "您取消次数过多，超出将影响您的接单率哦！");
        }

    }

    private AppNormalDialog cancenDialog;

    /**
     * Free-cancellation dialog: the left button confirms with the comfirmCancelOrder request (step
     * 7), and the right one just closes.
     */
    private void showCancelDialog() {
        cancenDialog = new AppNormalDialog(this);
        cancenDialog.builder().LeftBtnClick("狠心取消", new AppNormalDialog.OnBtnClickListener() {
            @Override
            public void onClick() {
                httpOrderDriverCancel2();
            }
        }).RightBtnClick("暂不取消", new AppNormalDialog.OnBtnClickListener() {
            @Override
            public void onClick() {

            }
        }).setContext("有缘千里来相会，见面聊聊行不行").setTitle("您确认要取消本次订单吗？").show();
    }

    /**
     * Paid-cancellation dialog showing the fee; confirming fetches the wallet balance (step 5)
     * before the pay dialog opens.
     */
    protected void showCancelDialog2() {
        cancenDialog = new AppNormalDialog(this);
        cancenDialog.builder().LeftBtnClick("狠心取消", new AppNormalDialog.OnBtnClickListener() {
            @Override
            public void onClick() {
                httpGetBalance();
            }
        }).RightBtnClick("暂不取消", new AppNormalDialog.OnBtnClickListener() {
            @Override
            public void onClick() {

            }
        }).setSpannableContext(MyUtilHelper.NumToMoney(amount)).setTitle("您本次为有责取消，确定取消订单吗？").show();
    }

    /**
     * Reached after the server accepts arrival (step 1); updateID(1, …) runs before the next
     * screen receives this order's id and data and this screen finishes.
     */
    private void ArrivedToCarCondition() {
        updateID(1, dataBean.getCustomerId(), dataBean.getId());
        Bundle bundle = new Bundle();
        bundle.putInt("ID", orderId);
        bundle.putSerializable("Data", dataBean);
        ActivityUtils.startActivityAndFinish(this, CarConditionActivity.class, bundle);
    }


    /**
     * Fills the order panel and starts the work that needs order data: location permission, status
     * polling and the delayed tip. For example, truck type 4 with series "S" and no remark gives
     * mCarType[4] followed by " S".
     */
    private void getOrderInfoSuccess() {
        String name = "未知";
        try {
            // A truck type outside the table throws here and is ignored, keeping the fallback
            // label.
            name = mCarType[dataBean.getPlatformtruckType()];
        } catch (Exception e) {

        }
        String series = MyUtilHelper.valueOf(dataBean.getSeriesName());
        String remark = MyUtilHelper.valueOf(dataBean.getConsignorRemark());
        if (!series.isEmpty()) {
            name = name + " " + series;
        }
        if (!remark.isEmpty()) {
            name = name + " " + remark;
        }

        orderId = dataBean.getId();
        tvOrderRemark.setText(name);
        tvOrderName.setText(dataBean.getConsignorInfo());
        tvAddress.setText(dataBean.getConsignorAddress());
        // isLongRoute is the opposite of isShortDistance, so short trips get the 2000 m radius and
        // all others 5000 m.
        isShortDistance = dataBean.isIsShortDistance();
        isLongRoute = !dataBean.isIsShortDistance();
        request(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, MY_PERMISSIONS_REQUEST_LOCATION);
        UploadVehicleCondition();
        // The tip shows 3 s later only if the screen still exists and the intent's "status" extra
        // is 10.
        int status = getIntent().getExtras().getInt("status", 0);
        tipHandler = new Handler();
        tipHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tip && status == 10) {
                    GrabOrderTip();
                }
            }
        }, 3000);

    }

    /**
     * Stores the straight-line metres from the fix to the pickup point in distance. After an
     * arrive press made while too far, needArrived makes each later fix retry. For example, 1800 m
     * on a short trip is within 2000 m, so the button is disabled and arrival is posted; 2500 m
     * shows "too far".
     */
    private void setDistance(double lat, double lng) {

        LatLng latLng1 = new LatLng(lat, lng);
        float distance1 = AMapUtils.calculateLineDistance(latLng1, AMapUtil.convertToLatLng(dataBean.getStartLongitudeLatitude()));
        this.distance = (int) distance1;
        if (needArrived) {
            if (this.distance >= 0 && this.distance <= (isLongRoute ? 5000 : 2000)) {
                btnOrder.setClickable(false);
                showLoadingProgress(this);
                httpDriverArriveStart();
            } else if (this.distance == -1) {
                showToast(this, " 请稍后...");
            } else {
                showToast(this, "距离太远，无法到达");
            }
        }

    }

    /**
     * Moves the camera instantly, with no animation.
     */
    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    Timer refreshOrderTimer;
    Handler RefreshOrderTimerHandler;
    Handler tipHandler;

    /**
     * Handles the header and order buttons; btn_re and btn_con do nothing here.
     */
    @OnClick({R.id.im_back, R.id.im_right, R.id.btn_con, R.id.btn_re, R.id.btn_order_call, R.id.btn_order_guide, R.id.btn_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.im_right:
                showHomePop();
                break;
            case R.id.btn_order_guide:
                // Opens the built-in navigation page to the pickup point with no start point
                // given; this activity receives its callbacks.
                LatLng lng = AMapUtil.convertToLatLng(dataBean.getStartLongitudeLatitude());
                String city = dataBean.getStartCityName();
                AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), new AmapNaviParams(null, null, new Poi(city, lng, ""), AmapNaviType.DRIVER), this);
                break;
            case R.id.btn_order_call:
                if (dataBean != null) {
                    // Setting isTel to false makes tipDialogSure dial the shipper instead of
                    // customer service.
                    isTel = false;
                    showTipDialog("拨打电话", "是否拨打客户电话：" + dataBean.getConsignorMobile());
                }
                break;
            case R.id.btn_order:
                Log.e("TAG", "dis:" + distance);
                // Within the radius (5000 m long, 2000 m short), the arrival request goes out at
                // once. A distance of -1 means no fix has arrived yet. Otherwise needArrived is
                // set and a new fix is requested; setDistance retries arrival with that fix, and
                // saveLatLng stops planning routes.
                if (this.distance >= 0 && this.distance <= (isLongRoute ? 5000 : 2000)) {
                    showLoadingProgress(this);
                    if (isShortDistance) {
                        httpDriverArriveStart();
                    } else {
                        httpDriverArriveStart();
                    }
                } else if (this.distance == -1) {
                    showToast(this, " 请稍后...");
                } else {
                    needRoute = false;
                    needArrived = true;
                    request(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, MY_PERMISSIONS_REQUEST_LOCATION);
                }
                break;
            case R.id.btn_re:
                break;
            case R.id.btn_con:
                break;
        }
    }

    private void GrabOrderTip() {
        new AppCancelDialog(this).builder().setTitle("提示").setContext("如规划路径费用与实际行驶相差较大时，请联系客服中心处理！").LeftBtnClick("确定", () -> {

        }).show();
    }

    @Override
    protected void tipDialogSure() {
        super.tipDialogSure();
        if (isTel) {
            startCallBase(getResources().getString(R.string.customer_service_tel));
        } else {
            if (AddOrderLog) {
                httpAddOrderLog();
            }
            startCallBase(dataBean.getConsignorMobile());
        }
    }

    /**
     * Cleared by httpAddOrderLog, so only the first shipper call on this screen is logged.
     */
    private boolean AddOrderLog = true;

    private void httpAddOrderLog() {
        AddOrderLog = false;
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("order_id", orderId);
        startPostClientWithAtuhParams("https://api.example:8082/order/addOrderLog", params);
    }

    /**
     * The token reply holds the token and the ticket joined by '^'; for example, "abc^xyz" gives
     * token abc and ticket xyz. A reply with no '^' throws on index 1, shows an error and stops.
     * Only a pass result continues, by checking the status with the ticket (step 3); other audit
     * results end the flow here.
     */
    private void RPSDKStart(String data) {
        Log.e("TAG", "verifyToken received");
        String[] sourceStrArray = data.split("\\^");
        try {
            verifyToken = sourceStrArray[0];
            verifyCode = sourceStrArray[1];
        } catch (Exception e) {
            showToast(this, "出现异常");
            return;
        }
        if (!verifyToken.isEmpty()) {
            RPSDK.start(verifyToken, this, new RPSDK.RPCompletedListener() {
                @Override
                public void onAuditResult(RPSDK.AUDIT audit) {
                    if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                        // 认证通过
                        httpGetVerifyStatus();
                    } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                        // 认证不通过
                    } else if (audit == RPSDK.AUDIT.AUDIT_IN_AUDIT) {
                        // 认证中
                    } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                        // 未认证
                    } else if (audit == RPSDK.AUDIT.AUDIT_EXCEPTION) {
                        // 系统异常
                    }
                }
            });
        }
    }

    /**
     * Sends the stored driver identity with the order and work-time ids; the reply continues at
     * step 2.
     */
    private void httpGetVerifyToken() {
        RequestParams params = new RequestParams();
        params.put("driver_id", sp.getString("driverId", ""));
        params.put("Name", sp.getString("driverName", ""));
        params.put("IdentificationNumber", sp.getString("idCardNo", ""));
        params.put("order_id", orderId);
        params.put("driver_worktime_id", dataBean.getDriverWorktimeId());
        startPostClientWithAtuhParams("https://api.example:8082/facerecognition/getToken", params);
    }

    private void httpGetVerifyStatus() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("ticketId", verifyCode);
        startPostClientWithAtuhParams("https://api.example:8082/facerecognition/getstatus", params);
    }

    /**
     * Fetches order detail when no order was passed in; the sign is an MD5 of the order id, as in
     * the other order requests.
     */
    private void httpGetOrderInfo() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("https://api.example:8082/driverorder/getOrderMinute", params);
    }

    // 定时查询订单状态
    private void UploadVehicleCondition() {
        // The timer fires first after 3 s and then every 5 s on its own thread. It only posts a
        // message, so the request is sent from this main-looper handler. It is cancelled in
        // onDestroy.
        RefreshOrderTimerHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                httpSelectOrderSource();
            }
        };
        refreshOrderTimer = new Timer();
        refreshOrderTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                RefreshOrderTimerHandler.sendMessage(message);
            }
        }, 3000, 5000);
    }

    private void RefreshOrderSuccess(String object) {
        OrderStatusBean statusBean = new Gson().fromJson(object, OrderStatusBean.class);
        int driverOrderSource = statusBean.getData().getDriverOrderSource();
        int customerOrderSource = statusBean.getData().getCustomerOrderSource();
        boolean carriageForward = statusBean.getData().isIsCarriageForward();
        // Driver-side sources 22, 23 and 24 each show the order-cancelled dialog; any other value
        // does nothing.
        switch (driverOrderSource) {
            case 22://渠道取消
                showChanelDialog();
                break;
            case 23://渠道取消
                showChanelDialog();
                break;
            case 24://渠道取消
                showChanelDialog();
                break;
        }
    }

    private void showChanelDialog() {
        // The null check stops repeated polls from stacking dialogs while one is showing.
        // Confirming clears it, posts tag 29710 and closes the screen.
        if (appCancelDialog == null) {
            appCancelDialog = new AppCancelDialog(this);
            appCancelDialog.builder().setTitle("提示").setContext("订单已被取消").LeftBtnClick("确定", new AppCancelDialog.OnBtnClickListener() {
                @Override
                public void onClick() {
                    appCancelDialog = null;
                    EventBus.getDefault().post(new MyEventBus(29710));
                    finish();
                }
            }).show();
        }
    }


    private void httpSelectOrderSource() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("https://api.example:8082/driverorder/selectOrderSource", params);
    }

    /**
     * Wallet request signed with an MD5 of the driver id; the reply continues at step 5.
     */
    private void httpGetBalance() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId", "")));
        startPostClientWithAtuhParams("https://api.example:8082/driveraccount/getDriverAccountInfo", params);
    }

    /**
     * Arrival request; the reply continues at step 1.
     */
    private void httpDriverArriveStart() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("https://api.example:8082/driverorder/driverArriveStart", params);
    }

    /**
     * Asks for the cancellation fee and whether cancelling is allowed; the reply continues at step
     * 4.
     */
    private void httpOrderDriverCancel() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("https://api.example:8082/driverorder/orderDriverCancel", params);
    }

    /**
     * Confirms a free cancellation; the reply continues at step 7.
     */
    private void httpOrderDriverCancel2() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("sign", MyUtilHelper.MD5(orderId));
        params.put("orderId", orderId);
        startPostClientWithAtuhParams("https://api.example:8082/driverorder/comfirmCancelOrder", params);
    }

    /**
     * Requests payment of the fee with the amount, its signature and the pay method; the reply
     * continues at step 6.
     */
    private void httpDPayCancelFee() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("orderId", orderId);
        params.put("amount", amount);
        params.put("amountMd5", amountMd5);
        params.put("pay_type", pay_type);
        startPostClientWithAtuhParams("https://api.example:8082/pay/dPayCancelFee", params);
    }


    /**
     * Menu popup below the right header icon with call, messages and cancel items. Placement
     * centres it on the icon: an icon at x 900 and 100 px wide with a 300 px popup gives x = 900 +
     * 50 − 150 = 800. The window is dimmed to 0.9 while the popup shows and restored on dismiss.
     */
    private void showHomePop() {
        String tel = getResources().getString(R.string.customer_service_tel);
        homePopView = LayoutInflater.from(this).inflate(R.layout.home_list_pop, null);
        LinearLayout llPopCall = homePopView.findViewById(R.id.list_pop_call);
        LinearLayout llPopMsg = homePopView.findViewById(R.id.list_pop_msg);
        LinearLayout llPopCancel = homePopView.findViewById(R.id.list_pop_cancel);
        llPopCancel.setVisibility(View.VISIBLE);

        llPopCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePop.dismiss();
                isTel = true;
                showTipDialog("拨打电话", "是否拨打客服电话：" + tel);
            }
        });

        llPopMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(MsgListActivity.class);
                homePop.dismiss();
            }
        });

        llPopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpOrderDriverCancel();
                homePop.dismiss();
            }
        });

        homePop = new PopupWindow(homePopView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        homePop.setBackgroundDrawable(new ColorDrawable());
        homePop.setOutsideTouchable(true);
        homePop.setFocusable(true);

        //添加pop窗口关闭事件
        homePop.setOnDismissListener(new LetsGoActivity.popupDismissListener());
        // The popup must be measured before its width can be read for placement.
        homePopView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // 获取需要在其下方显示的控件的位置信息
        imRight.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int imRightHeight = imRight.getMeasuredHeight();//获取控件本身的高
        int ViewWidth = homePopView.getMeasuredWidth();
        int location[] = new int[2];
        // 获取在整个屏幕内的绝对坐标
        imRight.getLocationOnScreen(location);
        // 在控件下方显示
        int x = location[0] + imRight.getWidth() / 2 - ViewWidth / 2 - 0;
        int y = location[1] + imRightHeight;
        homePop.showAtLocation(imRight, Gravity.NO_GRAVITY, x, y);
        backgroundAlpha(0.9f);

    }


    /**
     * Restores full window opacity when the menu closes.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    private void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }


    //支付弹框
    private void showAppPayWayDialog(String title, double money, String balance) {
        appPayWayDialog = new AppPayWayDialog(mActivity);
        appPayWayDialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setMsg(title, money, balance).setPayWay(isBalance)
                .setPayBtnClick(new AppPayWayDialog.OnBtnClickListener() {
                    @Override
                    public void onClick(int pay_type) {
                        // The chosen method is stored before the payment request, because
                        // PayCancelFeeSuccess reads it to pick the payment path.
                        LetsGoActivity.this.pay_type = pay_type;
                        showLoadingProgress(LetsGoActivity.this);
                        httpDPayCancelFee();
                    }
                }).show();
    }


    /**
     * The listener is this activity, so every fix goes to onLocationChanged.
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(this);
    }

    /**
     * Options: high accuracy without GPS priority, a 30 s network timeout, address info, a single
     * fix per start and cached results allowed. Because of the single fix, each new position needs
     * another startLocation call.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //获取精准定位
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);// 可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(10000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(true);
        mOption.setOnceLocationLatest(false);
        // This sets the protocol statically for every client in the process.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return mOption;
    }

    /**
     * Reapplies the options before starting; each call gives one fix because onceLocation is set.
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }


    // 停止定位
    private void stopLocation() {
        locationClient.stopLocation();
    }


    private void destroyLocation() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            // Nulling the fields keeps the destroyed client from being reused.
            locationClient = null;
            locationOption = null;
        }
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            StringBuffer sb = new StringBuffer();

            if (aMapLocation.getErrorCode() == 0) {
                if (!isLocation) {
                    isLocation = true;
                    LatLng latLng = new LatLng(
                            aMapLocation.getLatitude(),
                            aMapLocation.getLongitude());
                    changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoom, 0, 0)));
                }
                locationCity = aMapLocation.getCity();
                locationCityCode = MyUtilHelper.getCId(aMapLocation.getAdCode());
                Log.e("TAG", "本页面的定位成功" + (count++));

                saveLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

                setDistance(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            } else {
                //定位失败
                sb.append("定位失败" + "\n");
                sb.append("错误码:" + aMapLocation.getErrorCode() + "\n");
                sb.append("错误信息:" + aMapLocation.getErrorInfo() + "\n");
                sb.append("错误描述:" + aMapLocation.getLocationDetail() + "\n");
                Log.e("location", "" + sb.toString());
            }
        }
    }

    private Handler LocationTimerHandler;
    private java.util.Timer locationTimer;
    boolean nettyLogin = false;
    /**
     * needRoute lets onDriveRouteSearched draw the route overlay once; needLocation makes onStart
     * take a fresh fix after the route is drawn.
     */
    private boolean needRoute = true, needLocation = false, needArrived = false;//needArrived 判定到达点，如果点击到达点，就不再设置路线，避免重定位
    private int count = 0;

    //与当前坐标距离小于100m时不重新规划路线
    private void saveLatLng(double lat, double lng) {
        // Once arrival is pending, fixes only update the distance.
        if (needArrived) {
            return;
        }
        String lngLatY = lng + "," + lat;

        // The first fix always plans and draws the route. Later fixes within 100 m of the saved
        // position do nothing here. A move of 100 m or more saves the new position and plans again
        // without redrawing, which refreshes the length label. For example, 60 m from the saved
        // point does nothing, while 150 m starts a new search.
        if (isDistance100(lat, lng) || isStart) {

            Log.e("lng,lat", lng + "," + lat);
            if (isStart) {
                isStart = false;
                needRoute = true;
                setFromAndToMarker(lngLatY, dataBean.getStartLongitudeLatitude());
            }
        } else {
            this.lat = lat;
            this.lng = lng;
            needRoute = false;
            setFromAndToMarker(lngLatY, dataBean.getStartLongitudeLatitude());
            Log.e("TAG", "nettyLogin:" + nettyLogin);
        }
    }


    private boolean isStart = true, isLocation = false, isBalance = true;


    /**
     * Straight-line metres from the given point to the saved lat/lng, truncated; for example, 99.8
     * m becomes 99 and returns true.
     */
    public boolean isDistance100(double lat, double lng) {
        LatLng latLng1 = new LatLng(lat, lng);
        LatLng latLng2 = new LatLng(this.lat, this.lng);
        float distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
        return ((int) distance < 100);
    }


    private void httpAddDriverPosition(double lat, double lng) {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("latitude", lat);
        params.put("longitude", lng);
        params.put("orderId", orderId);
        startPostClientWithAtuhParams("https://203.0.113.10:8026/driverposition/addDriverPosition", params);
    }

    /**
     * 设置起点终点位置
     */
    private void setFromAndToMarker(String startLatlng, String endLatlng) {
        // The start text is built as longitude, comma, latitude. Empty text on either side shows
        // an error instead of searching.
        if (EmptyUtil.isNotEmpty(startLatlng) && EmptyUtil.isNotEmpty(endLatlng)) {
            mStartPoint = AMapUtil.convertToLatLonPoint(startLatlng);
            mEndPoint = AMapUtil.convertToLatLonPoint(endLatlng);
            SearchRoute();
        } else {
            showToast(this, "坐标有误，无法规划路径");
        }
    }

    private RouteSearch mRouteSearch;
    private LatLonPoint mStartPoint, mEndPoint;


    private void SearchRoute() {
        // A new RouteSearch with this activity as listener is made for each search; type 10
        // requests a driving route.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        searchRouteResult(10);
    }


    public void searchRouteResult(int routeType) {
        // With no start point the search is skipped.
        if (mStartPoint == null) {
            showToast(this, "定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            showToast(this, "终点未设置.");
        }

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        if (routeType == 10) {// 驾车路径规划


            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, routeType, null, null, "");
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }

    }

    private DriveRouteResult mDriveRouteResult;

    /**
     * Only driving routes are requested, so the bus, ride and walk callbacks are empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
        // Only result code 1000 with at least one path is used, and only its first path. The
        // overlay is drawn once, while needRoute is true: the map is cleared so overlays do not
        // stack, the route is added, the camera moves to the start, and needLocation is set for
        // onStart. Code 1904 shows a network error, and other codes are logged.
        if (rCode == 1000) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null
                    && driveRouteResult.getPaths().size() > 0) {
                mDriveRouteResult = driveRouteResult;
                DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                if (drivePath == null) {
                    return;
                }
                if (needRoute) {
                    needLocation = true;
                    needRoute = false;
                    aMap.clear();// 清理地图上的所有覆盖物
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.setIsColorfulline(false);
                    drivingRouteOverlay.addToMap();

                    sp.getFloat("lat", 30.212389f);
                    sp.getFloat("lng", 120.212746f);

                    changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(AMapUtil.convertToLatLng(mStartPoint), zoom, 0, 0)));

                }
                // The route length is shown for every result, including new plans that do not
                // redraw.
                tvAddressInfo.setText(AMapUtil.getFriendlyLength2((int) drivePath.getDistance()));

            } else {
                showToast(this, "没有结果");
            }
        } else if (rCode == 1904) {
            showToast(this, "网络异常");
        } else {
            Log.e("rCode", "结果：" + rCode);
        }

    }


    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * The navigation page callbacks below are left empty; this screen only opens the page.
     */
    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onArrivedWayPoint(int walkWayPointIndex) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean isAutoScale) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int strategyCode) {

    }

    @Override
    public void onMapTypeChanged(int mapTypeIndex) {

    }

    @Override
    public void onStopSpeaking() {

    }
}
