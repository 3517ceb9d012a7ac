package com.lanririo.driver.activity.order;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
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
import com.lanririo.driver.R;
import com.lanririo.driver.activity.msg.MsgListActivity;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.MyOrderBean;
import com.lanririo.driver.bean.OrderInfoBean;
import com.lanririo.driver.bean.OrderStatusBean;
import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.netty.AppCache;
import com.lanririo.driver.netty.LocationNettyBean;
import com.lanririo.driver.netty.LoginNettyBean;
import com.lanririo.driver.netty.LoginStatus;
import com.lanririo.driver.service.NettyService;
import com.lanririo.driver.util.AMapUtil;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.EmptyUtil;
import com.lanririo.driver.util.MD5;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.weight.ActionSheetDialog;
import com.lanririo.driver.weight.AppCancelDialog;
import com.lanririo.driver.weight.DrivingRouteOverlay;

import io.netty.channel.socket.SocketChannel;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as its own location listener, route-search listener and navigation-page callback; the
 * navigation, bus, ride and walk callbacks are empty, so only location fixes and driving routes
 * change state here.
 */
public class TransportOrderActivity extends BaseAppActivity implements AMapLocationListener, RouteSearch.OnRouteSearchListener, INaviInfoCallback {
    private AMap aMap;
    @BindView(R.id.netty_link_status)
    ImageView nettyLinkStatus;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R.id.tv_order_name)
    TextView tvOrderName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_order_call)
    ImageView btnOrderCall;
    @BindView(R.id.btn_order_guide)
    ImageView btnOrderGuide;
    @BindView(R.id.btn_re)
    TextView btnRe;
    @BindView(R.id.btn_con)
    TextView btnCon;
    @BindView(R.id.btn_order)
    TextView btnOrder;
    /**
     * Holds the last driving route with at least one path; only its first path is drawn and
     * measured.
     */
    private DriveRouteResult mDriveRouteResult;
    /**
     * Set by setFromAndToMarker from an "lng,lat" string; searchRouteResult refuses to search
     * while it is still null.
     */
    private LatLonPoint mStartPoint;//起点，
    private LatLonPoint mEndPoint;//终点，
    private RouteSearch mRouteSearch;
    /**
     * Stays -1 until getOrderInfoSuccess copies the order id, or initEvent reads the "ID" extra,
     * which falls back to 0 when absent.
     */
    private int orderId = -1;
    private TruckRouteRestult truckRouteResult;
    private OrderInfoBean bean;
    private MyOrderBean.DataBean dataBean;
    /**
     * Display labels indexed by the order's platform truck type; index 0 is empty, and an index
     * outside 0..4 throws and is caught in getOrderInfoSuccess, leaving the unknown label.
     */
    private String[] mCarType = new String[]{"", "斜板车", "落地板", "5吨板", "厢式车"};
    private ActionSheetDialog actionSheetDialog;
    private Marker marker;
    private Handler handler;
    private SocketChannel socketChannel;
    MarkerOptions markerOptions;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    Marker locationMarker;
    Projection projection;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus myBus) {
        if (myBus.getTag() == 29717) {
            nettyLogin = false;
            nettyLinkStatus.setBackgroundResource(R.drawable.point_bg_orange);
        } else if (myBus.getTag() == 29718) {
            nettyLogin = true;
            nettyLinkStatus.setBackgroundResource(R.drawable.point_bg_green2);
        } else if (myBus.getTag() == 29722) {
            // For 29722 the order goes straight to FinishTheOrderActivity; 29729 instead sends the
            // same arrival request as an in-range tap on the arrival button.
            if (dataBean.getId() == myBus.getNum()) {
                Bundle bundle = new Bundle();
                bundle.putInt("ID", orderId);
                ActivityUtils.startActivityAndFinish(this, FinishTheOrderActivity.class, bundle);
            }
        } else if (myBus.getTag() == 29729) {
            if (dataBean.getId() == myBus.getNum()) {
                btnOrder.setClickable(false);
                showLoadingProgress(this);
                httpDriverArriveEnd();
            }
        }
    }

    /**
     * True while the activity is resumed and false while paused; onResume and onPause set it.
     */
    boolean useMoveToLocationWithMapMode = true;
    /**
     * When true, the next successful route result draws the overlay and asks for location
     * permission; it is cleared when consumed and before every route search started by a location
     * fix, so those searches only refresh the distance label.
     */
    private boolean needRoute = true;
    private boolean needLocation = false;
    /**
     * Reference position for the 100 m movement test in isDistance100, seeded from preferences in
     * initEvent and replaced only when a fix moves at least 100 m.
     */
    private double Lng = 120.212747;
    private double Lat = 30.212389;
    private String latLng = "";
    private String callPhone = "";
    /**
     * Chooses what tipDialogSure dials: true for the customer-service number, false for callPhone;
     * showHomePop and callPhone set it just before showing the dialog.
     */
    private boolean isTel = true;
    private String locationCity = "";
    private String locationCityCode = "";
    /**
     * -1 means no successful fix yet; setDistance overwrites it with whole metres to the arrival
     * point, and the arrival button reads it.
     */
    private int distance = -1;
    /**
     * Lets httpAddOrderLog run at most once per activity, on the first confirmed customer call.
     */
    private boolean AddOrderLog = true;
    private String callTitle = "";
    private boolean isLocation = false;
    /**
     * True while the consignor tab is selected; the backup-number sheet is offered only when it is
     * false.
     */
    private boolean isConCall = false;
    private LoginStatus status = LoginStatus.UNLOGIN;
    boolean nettyLogin = false;
    /**
     * Makes the first successful fix always re-plan the route from the current position, whatever
     * its distance from the seeded Lat/Lng.
     */
    private boolean isStartLocation = true;
    /**
     * Placeholder map-centre values; initEvent replaces both from the display metrics.
     */
    private int centerPointX = 540;
    private int centerPointY = 600;
    private float zoom = 15;
    /**
     * Set when the driver taps arrival while too far; saveLatLng then skips re-planning and
     * setDistance submits the arrival if the new fix is in range.
     */
    private boolean needArrived = false; //检查到达
    /**
     * Widens the arrival radius from 2000 m to 5000 m; derived from the order's short-distance
     * flag.
     */
    private boolean isLongRoute = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_transport_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The MapView must get onCreate with the saved state before use; onResume, onPause,
        // onDestroy and onSaveInstanceState below forward the other lifecycle calls to it.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initEvent() {
        // Paired with the unregister in onDestroy, so the EventBus handler above is live only for
        // this activity's lifetime.
        EventBus.getDefault().register(this);
        // Seeds Lat/Lng from saved floats so isDistance100 has a reference before any fix arrives.
        Lng = sp.getFloat("lng", (float) 120.212746);
        Lat = sp.getFloat("lat", (float) 30.212389);
        imRight.setImageResource(R.mipmap.icon_home_more2);
        tvTitle.setText("运送途中");
        dataBean = (MyOrderBean.DataBean) getIntent().getSerializableExtra("Data");
        // Places the map's centre point horizontally mid-screen and 180 dp from the top; on a 1080
        // px wide screen with density 3 that is (540, 540).
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setMyLocationEnabled(true);
            DisplayMetrics dm = this.getResources().getDisplayMetrics();
            float density = dm.density;
            centerPointX = dm.widthPixels / 2;
            centerPointY = (int) (180 * density);
            aMap.setPointToCenter(centerPointX, centerPointY);
        }
        // The location client must exist before the route callback requests permission, because
        // doEvent then calls startLocation on it.
        initLocation();
        // With the extra the panel fills at once; otherwise the reply to httpGetOrderInfo reaches
        // getOrderInfoSuccess through onClientSuccess.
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
    protected void doEvent(int type) {
        super.doEvent(type);
        if (type == MY_PERMISSIONS_REQUEST_LOCATION) {
            startLocation();
        }
    }

    /**
     * Builds the remark as the truck label, then the series name, then the consignor remark,
     * space-separated and skipping empty parts; type 3 with series "A" and no remark gives the
     * label plus " A". It then selects the receiver tab, plans the route from the order start and
     * starts status polling.
     */
    private void getOrderInfoSuccess() {
        String CarType = "未知";
        try {
            CarType = mCarType[dataBean.getPlatformtruckType()];
        } catch (Exception e) {
        }
        String SeriesName = MyUtilHelper.valueOf(dataBean.getSeriesName());
        String ConsignorRemark = MyUtilHelper.valueOf(dataBean.getConsignorRemark());
        if (!SeriesName.isEmpty()) {
            CarType += " " + SeriesName;
        }
        if (!ConsignorRemark.isEmpty()) {
            CarType = CarType + " " + ConsignorRemark;
        }
        orderId = dataBean.getId();
        tvOrderRemark.setText(CarType);
        // An order not flagged as short distance is long, so arrival is accepted up to 5000 m
        // away.
        isLongRoute = !dataBean.isIsShortDistance();
        tvAddressInfo.setText("0km");
        setRe();
        updateID(1, dataBean.getCustomerId(), dataBean.getId());
        // Forces the result of this first route search to draw the overlay and trigger the
        // location request.
        needRoute = true;
        setFromAndToMarker(dataBean.getStartLongitudeLatitude(), dataBean.getArrivalLongitudeLatitude());
        // Each call starts a new poll timer and handler, and only the latest timer is kept in
        // refreshOrderTimer for onDestroy.
        UploadVehicleCondition();
    }

    /**
     * Measures straight-line metres from the fix to the order's arrival coordinates, truncated to
     * int. Only while needArrived does it apply the arrival test: on a short route 1500 m sends
     * the arrival request, while 2500 m shows the too-far toast.
     */
    private void setDistance(double Lat, double Lng) {
        distance = (int) AMapUtils.calculateLineDistance(new LatLng(Lat, Lng), AMapUtil.convertToLatLng(dataBean.getArrivalLongitudeLatitude()));
        if (needArrived) {
            if (distance < 0 || distance > (isLongRoute ? 5000 : 2000)) {
                if (distance == -1) {
                    showToast(this, " 请稍后...");
                } else {
                    showToast(this, "距离太远，无法到达");
                }
            } else {
                btnOrder.setClickable(false);
                showLoadingProgress(this);
                httpDriverArriveEnd();
            }
        }
    }

    /**
     * Points the panel, navigation target string and call number at the consignor and highlights
     * its tab; isConCall tells the call button which sheet to show.
     */
    private void setCon() {
        latLng = dataBean.getStartLongitudeLatitude();
        callPhone = dataBean.getConsignorMobile();
        btnCon.setBackgroundResource(R.drawable.tag_bg_border_line);
        btnRe.setBackgroundResource(R.drawable.bg_white);
        btnCon.setTextColor(getResources().getColor(R.color.font_black));
        btnRe.setTextColor(getResources().getColor(R.color.font_tip));
        tvOrderName.setText(dataBean.getConsignorInfo());
        tvAddress.setText(dataBean.getConsignorAddress());
        callTitle = "发车人电话：" + callPhone;
        isConCall = true;
    }

    /**
     * Receiver counterpart of setCon and the default selection made in getOrderInfoSuccess.
     */
    private void setRe() {
        latLng = dataBean.getArrivalLongitudeLatitude();
        callPhone = dataBean.getReceiverMobile();
        tvOrderName.setText(dataBean.getReceiverInfo());
        tvAddress.setText(dataBean.getReceiverAddress());
        btnCon.setBackgroundResource(R.drawable.bg_white);
        btnRe.setBackgroundResource(R.drawable.tag_bg_border_line);
        btnCon.setTextColor(getResources().getColor(R.color.font_tip));
        btnRe.setTextColor(getResources().getColor(R.color.font_black));
        callTitle = "收车人电话：" + callPhone;
        isConCall = false;
    }

    @Override
    protected void onClientSuccess(String url, JSONObject rawJsonResponse) {
        hidenLoadingProgress();
        btnOrder.setClickable(true);
        try {
            String code = rawJsonResponse.getString("code");
            if (code.equals("200")) {
                // Matching uses the exact URL strings passed by the request methods below, so both
                // sides must change together.
                switch (url) {
                    case "https://pre.towing-api.example:8082/driverorder/selectOrderSource":
                        RefreshOrderSuccess(rawJsonResponse.toString());
                        break;
                    case "https://pre.towing-api.example:8082/driverorder/driverArriveEnd":
                        toFinishTheOrderActivity();
                        break;
                    case "https://pre.towing-api.example:8082/driverorder/getOrderMinute":
                        // Replaces dataBean with the parsed "data" object and reruns the panel,
                        // route and polling setup.
                        dataBean = new Gson().fromJson(rawJsonResponse.getString("data"), MyOrderBean.DataBean.class);
                        getOrderInfoSuccess();
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else {
                showToast(this, rawJsonResponse.getString("msg"));
            }
        } catch (Exception e) {
            // Parse failures, including a missing "code" or "msg", are only printed; the progress
            // has already been hidden above.
            e.printStackTrace();
        }
    }

    @OnClick({R.id.im_right, R.id.btn_con, R.id.btn_order, R.id.btn_order_call, R.id.btn_order_guide, R.id.btn_re, R.id.im_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.im_right:
                showHomePop();
                break;
            case R.id.btn_con:
                setCon();
                break;
            case R.id.btn_re:
                setRe();
                break;
            case R.id.btn_order:
                // Three outcomes: -1 means no fix yet, so the driver is asked to wait; beyond the
                // radius a fresh fix is requested with needArrived set so setDistance decides;
                // within range the request goes out now. On a long route 4800 m is sent and 5200 m
                // re-locates.
                if (distance < 0 || distance > (isLongRoute ? 5000 : 2000)) {
                    if (distance == -1) {
                        showToast(this, " 请稍后...");
                    } else {
                        // 距离未知或过远时重新定位后再判断是否到达
                        needRoute = false;
                        needArrived = true;
                        request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                    }
                } else {
                    // Keeps the button disabled until any reply re-enables it in onClientSuccess,
                    // so repeated taps cannot send duplicate arrival requests.
                    btnOrder.setClickable(false);
                    showLoadingProgress(this);
                    httpDriverArriveEnd();
                }
                break;
            case R.id.btn_order_guide:
                // Navigation always targets the arrival coordinates named by the end city,
                // whichever contact tab is selected.
                LatLng goalLatLng = AMapUtil.convertToLatLng(dataBean.getArrivalLongitudeLatitude());
                String endAddress = dataBean.getEndCityName();
                AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(),
                        new AmapNaviParams(null, null,
                                new Poi(endAddress, goalLatLng, ""), AmapNaviType.DRIVER), this);
                break;
            case R.id.btn_order_call:
                // The two-number sheet appears only for the receiver tab with a non-empty backup
                // number; every other case offers the single selected number.
                if (!MyUtilHelper.valueOf(dataBean.getReceiverBackupMobile()).isEmpty() && !isConCall) {
                    showActionSheet(callPhone);
                } else {
                    showActionSheet2(callPhone);
                }
                break;
        }
    }

    /**
     * Clears the flag before sending, so later confirmed calls skip the log request whatever its
     * result.
     */
    private void httpAddOrderLog() {
        AddOrderLog = false;
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("order_id", orderId);
        startPostClientWithAtuhParams("https://pre.towing-api.example:8082/order/addOrderLog", params);
    }

    Handler RefreshOrderTimerHandler;
    Timer refreshOrderTimer;

    /**
     * The Timer runs on its own background thread, first after 3 s and then every 5 s; each tick
     * posts to a main-looper Handler so the request and its UI work happen on the main thread.
     * onDestroy cancels the timer.
     */
    private void UploadVehicleCondition() {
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
                // The message content is ignored; its arrival alone triggers the poll.
                Message message = new Message();
                RefreshOrderTimerHandler.sendMessage(message);
            }
        }, 3000, 5000);
    }

    /**
     * Polls the order's status, signing the request with MyUtilHelper.MD5 of the order id; the
     * reply is handled by RefreshOrderSuccess.
     */
    private void httpSelectOrderSource() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("https://pre.towing-api.example:8082/driverorder/selectOrderSource", params);
    }

    /**
     * Only the driver order source chooses the outcome: 22, 23 and 24 show the cancellation
     * dialog, and 20, 21, 25 and any other value leave the screen as it is.
     */
    private void RefreshOrderSuccess(String result) {
        OrderStatusBean bean = new Gson().fromJson(result, OrderStatusBean.class);
        int driverOrderSource = bean.getData().getDriverOrderSource();
        int cusomerOrderSource = bean.getData().getCustomerOrderSource();
        boolean isCarriageForward = bean.getData().isIsCarriageForward();
        switch (driverOrderSource) {
            case 20:
                break;
            case 21:
                break;
            case 22:
                showChanelDialog();
                break;
            case 23:
                showChanelDialog();
                break;
            case 24:
                showChanelDialog();
                break;
            case 25:
                break;
        }
    }

    //订单已取消
    AppCancelDialog appCancelDialog;

    /**
     * The null check stops the 5 s poll from stacking a new dialog each time; confirming clears
     * the field, posts event 29710 and closes the screen.
     */
    private void showChanelDialog() {
        if (appCancelDialog == null) {
            appCancelDialog = new AppCancelDialog(this);
            appCancelDialog.builder().setTitle("提示").setContext("订单已被取消")
                    .LeftBtnClick("确定", new AppCancelDialog.OnBtnClickListener() {
                        @Override
                        public void onClick() {
                            appCancelDialog = null;
                            EventBus.getDefault().post(new MyEventBus(29710));
                            finish();
                        }
                    }).show();
        }
    }

    private void httpGetOrderInfo() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("https://pre.towing-api.example:8082/driverorder/getOrderMinute", params);
    }

    private void httpDriverArriveEnd() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("https://pre.towing-api.example:8082/driverorder/driverArriveEnd", params);
    }

    /**
     * Runs after the server accepts the arrival: updateID is called with 3, then this screen is
     * replaced by the finish screen for the same order id.
     */
    private void toFinishTheOrderActivity() {
        updateID(3, dataBean.getCustomerId(), dataBean.getId());
        Bundle bundle = new Bundle();
        bundle.putInt("ID", orderId);
        ActivityUtils.startActivityAndFinish(this, FinishTheOrderActivity.class, bundle);
    }

    @Override
    protected void tipDialogSure() {
        super.tipDialogSure();
        if (isTel) {
            startCallBase(getResources().getString(R.string.customer_service_tel));
        } else {
            // Sends the order log once, on the first confirmed contact call.
            if (AddOrderLog) {
                httpAddOrderLog();
            }
            startCallBase(callPhone);
        }
    }

    /**
     * Each item sets callPhone to its own number before callPhone(), so the confirmation dialog
     * and tipDialogSure dial the number the driver chose.
     */
    private void showActionSheet(String phone) {
        String ReceiverBackupMobile = dataBean.getReceiverBackupMobile();
        actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem(callTitle, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        callPhone = phone;
                        callPhone();
                    }
                })
                .addSheetItem("备用联系人电话：" + ReceiverBackupMobile, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        callPhone = ReceiverBackupMobile;
                        callPhone();
                    }
                }).show();
    }

    private void showActionSheet2(String phone) {
        actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem(callTitle, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        callPhone = phone;
                        callPhone();
                    }
                }).show();
    }

    /**
     * An empty number only shows a toast; otherwise isTel is cleared so the confirmation dials
     * callPhone rather than customer service.
     */
    private void callPhone() {
        if (!callPhone.isEmpty()) {
            isTel = false;
            showTipDialog("拨打电话", "是否拨打客户电话：" + callPhone);
        } else {
            showToast(this, "无客户电话");
        }
    }

    //移动到当前的位置
    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    @Override
    protected void onDestroy() {
        // Releases the map view, location client and event subscription, then cancels the poll
        // timer so no further status requests are scheduled.
        super.onDestroy();
        mapView.onDestroy();
        destroyLocation();
        EventBus.getDefault().unregister(this);
        //移除定时器
        if (refreshOrderTimer != null) {
            refreshOrderTimer.cancel();
        }
        Log.e("onDestroy", "onDestroy");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Set true here and false in onPause, mirroring the map view's lifecycle.
        useMoveToLocationWithMapMode = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        useMoveToLocationWithMapMode = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Starts navigation in the external map app named by AppConfig.GAODEMAPPACKAGE through its URI
     * scheme; if that package is not installed a toast is shown and nothing starts.
     */
    private void goToGaodeMap(LatLng mLatLng, String mAddress) {
        if (!MyUtilHelper.isInstalled(this, AppConfig.GAODEMAPPACKAGE)) {
            showToast(this, "请先安装高德地图客户端");
            return;
        }
        // 将功能Scheme以URI的方式传入data
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append("amap").append("&lat=").append(mLatLng.latitude).append("&lon=")
                .append(mLatLng.longitude).append("&keywords=" + mAddress)
                .append("&dev=").append(0).append("&style=").append(2);
        // setPackage restricts the VIEW intent to that one app, so no chooser appears.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        //下面这句指定显示高德地图的包名
        intent.setPackage(AppConfig.GAODEMAPPACKAGE);
        //跳转活动Activity
        startActivity(intent);
    }

    /**
     * Returning null supplies no custom view to the navigation page.
     */
    public View getCustomNaviView() {
        return null;
    }

    public View getCustomNaviBottomView() {
        return null;
    }

    public View getCustomMiddleView() {
        return null;
    }

    /**
     * The navigation page's callbacks are left empty, so navigation events do not change this
     * order's state.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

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
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    /**
     * Creates the client with the application context and this activity as listener but does not
     * start it; startLocation does that.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
    }

    /**
     * Configures a high-accuracy single fix with address lookup and a 30 s network timeout;
     * because once-location is on, each startLocation yields one fix, so every re-check must start
     * the client again.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(15000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(true);
        mOption.setOnceLocationLatest(false);
        // The protocol setter is static, so it applies to every location client in the process,
        // not just this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return mOption;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts a fix on return to the foreground only when needLocation is set, and clears
        // needRoute first so that fix cannot redraw the overlay.
        if (needLocation) {
            //开启定位
            needRoute = false;
            startLocation();
        }
    }

    /**
     * Re-applies the option before each start so the client always runs with the settings from
     * getDefaultOption.
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * The location client created in this activity is destroyed here, and both fields are nulled.
     */
    private void destroyLocation() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            StringBuffer sb = new StringBuffer();
            if (amapLocation.getErrorCode() == 0) {
                locationCity = amapLocation.getCity();
                locationCityCode = MyUtilHelper.getCId(amapLocation.getAdCode());
                saveLatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                setDistance(amapLocation.getLatitude(), amapLocation.getLongitude());
                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                if (!isLocation) {
                    isLocation = true;
                    changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoom, 0, 0)));
                }
            } else {
                //定位失败
                sb.append("定位失败" + "\n");
                sb.append("错误码:" + amapLocation.getErrorCode() + "\n");
                sb.append("错误信息:" + amapLocation.getErrorInfo() + "\n");
                sb.append("错误描述:" + amapLocation.getLocationDetail() + "\n");
                Log.e("location", "" + sb);
            }
        }
    }

    /**
     * Builds the position as "lng,lat", the same order as the order's coordinate strings given to
     * setFromAndToMarker. Skipped entirely during an arrival check; the first fix always re-plans
     * from here, later ones only after moving at least 100 m, e.g. 150 m updates Lat/Lng and
     * re-plans while 60 m does nothing.
     */
    private void saveLatLng(double lat, double lng) {
        String latlng = lng + "," + lat;
        if (needArrived) {
            return;
        }
        if (!isDistance100(lat, lng) && !isStartLocation) {
            Lat = lat;
            Lng = lng;
            // Cleared so this re-plan only refreshes the distance label instead of clearing and
            // redrawing the map.
            needRoute = false;
            setFromAndToMarker(latlng, dataBean.getArrivalLongitudeLatitude());
            Log.e("TAG", "nettyLogin:" + nettyLogin);
        } else {
            Log.e("lng,lat", latlng);
            if (isStartLocation) {
                isStartLocation = false;
                needRoute = false;
                setFromAndToMarker(latlng, dataBean.getArrivalLongitudeLatitude());
            }
        }
    }

    /**
     * The distance is truncated before the comparison, so 99.9 m counts as within 100 m.
     */
    public boolean isDistance100(double lat, double lng) {
        return (int) AMapUtils.calculateLineDistance(new LatLng(lat, lng), new LatLng(Lat, Lng)) < 100;
    }

    //轨迹
    private void httpAddDriverPosition(double lat, double lng) {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("latitude", lat);
        params.put("longitude", lng);
        params.put("orderId", orderId);
        startPostClientWithAtuhParams("https://203.0.113.10:8026/driverposition/addDriverPosition", params);
    }

    private PopupWindow homePop;
    private View homePopView;

    /**
     * Inflates a fresh popup each time. The call item sets isTel so the confirmation dials
     * customer service, and the message item opens the message list.
     */
    private void showHomePop() {
        homePopView = LayoutInflater.from(this).inflate(R.layout.home_list_pop, null);
        LinearLayout listPopCall = (LinearLayout) homePopView.findViewById(R.id.list_pop_call);
        LinearLayout listPopMsg = (LinearLayout) homePopView.findViewById(R.id.list_pop_msg);
        final String tel = getResources().getString(R.string.customer_service_tel);
        listPopCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePop.dismiss();
                isTel = true;
                showTipDialog("拨打电话", "是否拨打客服电话：" + tel);
            }
        });
        listPopMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(MsgListActivity.class);
                homePop.dismiss();
            }
        });
        homePop = new PopupWindow(homePopView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A non-null background together with outside-touchable lets taps outside the popup
        // dismiss it.
        homePop.setBackgroundDrawable(new ColorDrawable());
        homePop.setOutsideTouchable(true);
        homePop.setFocusable(true);
        homePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        homePopView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        imRight.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        // Places the popup centred under the icon: with the icon at x=980, 60 px wide, and a 200
        // px popup, x = 980 + 30 - 100 = 910, and y is the icon's top plus its measured height.
        int popupHeight = imRight.getMeasuredHeight();
        int popupWidth = homePopView.getMeasuredWidth();
        int[] location = new int[2];
        imRight.getLocationOnScreen(location);
        int xPos = location[0] + imRight.getWidth() / 2 - popupWidth / 2;
        int yPos = location[1] + popupHeight;
        homePop.showAtLocation(imRight, Gravity.NO_GRAVITY, xPos, yPos);
        // Dims the whole window to 0.9 while the popup shows; the dismiss listener restores full
        // opacity.
        backgroundAlpha(0.9f);
    }

    /**
     * Changes the alpha of the activity's whole window, not of a single view.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Both strings must be non-empty "lng,lat" text; otherwise the progress is hidden and a toast
     * reports that no route can be planned.
     */
    private void setFromAndToMarker(String start, String end) {
        if (EmptyUtil.isNotEmpty(start) && EmptyUtil.isNotEmpty(end)) {
            mStartPoint = AMapUtil.convertToLatLonPoint(start);
            mEndPoint = AMapUtil.convertToLatLonPoint(end);
            SearchRoute();
        } else {
            hidenLoadingProgress();
            showToast(this, "坐标有误，无法规划路径");
        }
    }

    //路径
    private void SearchRoute() {
        // A new search object is made for every request, with this activity as listener; 10
        // selects driving in searchRouteResult.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        searchRouteResult(10);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                mDriveRouteResult = result;
                final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                if (drivePath == null) {
                    return;
                }
                if (needRoute) {
                    needRoute = false;
                    // The permission result reaches doEvent, which starts the first fix; this
                    // request happens only once per needRoute.
                    request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                    // Clearing removes every overlay, including any earlier route, so only the new
                    // route remains drawn.
                    aMap.clear();// 清理地图上的所有覆盖物
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.addToMap();
                }
                float dis = drivePath.getDistance();
                tvAddressInfo.setText(AMapUtil.getFriendlyLength2((int) dis));
            } else {
                showToast(this, "没有结果");
            }
        } else if (errorCode == 1904) {
            showToast(this, "网络异常");
        } else {
            Log.e("rCode", "结果：" + errorCode);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }

    // 开始搜索路径规划方案
    public void searchRouteResult(int routeType) {
        if (mStartPoint == null) {
            showToast(this, "定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            showToast(this, "终点未设置.");
        }
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == 10) {// 驾车路径规划
            // 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, routeType, null,
                    null, "");
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    /**
     * Logs in to the socket service as "D" plus the driver id, signed with the MD5 of phone,
     * nickname and AppConfig.MD5_Key; a 200 reply turns the link dot green and caches the login
     * JSON in AppCache.
     */
    private void login() {
        Log.e("TAG", "netty start login");
        LoginNettyBean bean = new LoginNettyBean();
        bean.setId("D" + sp.getString("driverId", ""));
        bean.setMobile(sp.getString("phone", ""));
        bean.setName(sp.getString("NickName", ""));
        bean.setTerminalType(2);
        String sign = MD5.getMD5(sp.getString("phone", "") + sp.getString("NickName", "") + AppConfig.MD5_Key);
        bean.setSign(sign);
        String loginInfo = bean.toJson();
        Log.e("TAG", "loginInfo");
        AppCache.getService().login(loginInfo, (code, msg, obj) -> {
            if (code == 200) {
                nettyLogin = true;
                nettyLinkStatus.setBackgroundResource(R.drawable.point_bg_green2);
                AppCache.setLoginInfo(loginInfo);
            } else {
                nettyLogin = false;
            }
            Log.e("TAG", "登录回调结果" + code + nettyLogin);
        });
    }

    /**
     * Closes the socket connection, clears the login flag and stops NettyService.
     */
    private void out() {
        Log.e("TAG", "netty out");
        AppCache.getService().close();
        nettyLogin = false;
        stopService(new Intent(this, NettyService.class));
    }

    /**
     * Sends the position with customer, driver and order ids over the socket service; the reply
     * code is only logged.
     */
    private void locationUpDate(String latitude, String longitude) {
        LocationNettyBean bean = new LocationNettyBean();
        bean.setCustomerId(dataBean.getCustomerId());
        bean.setDriverId(MyUtilHelper.intValueOf(sp.getString("driverId", "")));
        bean.setLatitude(latitude);
        bean.setLongitude(longitude);
        bean.setOrderId(orderId);
        String locationInfo = bean.toJson();
        Log.e("TAG", "locationInfo:" + locationInfo);
        AppCache.getService().location(locationInfo, (code, msg, obj) -> {
            Log.e("TAG", "location" + code);
        });
    }
}
