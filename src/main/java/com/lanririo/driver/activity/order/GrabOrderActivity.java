/*
 * Drives the driver's main screen: a paged list of open orders, filtered by a four-tab drop-down
 * (city scope, route mode, date, start and end city) and reloaded from page 1 whenever a filter
 * changes. Grab, price-change and order-source actions arrive as event bus messages that first
 * store the target order in orderId and then fire an HTTP request; each response returns through
 * onClientSuccess, which picks a handler by matching the request URL. A grab that needs a deposit
 * goes through a balance lookup, a pay-way dialog and Alipay, WeChat or balance payment before the
 * grab request is sent again. Alongside this, the screen logs into a long-lived connection and
 * reports the driver's position together with the active order id and customer ids held in
 * newLocationBean; while disconnected, fixes are buffered in driverPositionList and posted in bulk
 * on reconnect. The latest coordinates and city are kept in shared preferences and reused as the
 * query position for the order list.
 */
package com.lanririo.driver.activity.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.HomeActivity;
import com.lanririo.driver.activity.login.LoginActivity;
import com.lanririo.driver.activity.mine.AboutActivity;
import com.lanririo.driver.activity.mine.ByTheWayActivity;
import com.lanririo.driver.activity.mine.FaceBackActivity;
import com.lanririo.driver.activity.mine.SelectCarActivity;
import com.lanririo.driver.activity.mine.SettingActivity;
import com.lanririo.driver.activity.mine.ShareAppActivity;
import com.lanririo.driver.activity.mine.UserInfoActivity;
import com.lanririo.driver.activity.msg.MsgListActivity;
import com.lanririo.driver.activity.wallet.MyWalletActivity;
import com.lanririo.driver.adapter.GrabOrderAdapter;
import com.lanririo.driver.adapter.ListDropDownAdapter;
import com.lanririo.driver.adapter.UsedCityAdapter;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.AllCityBean;
import com.lanririo.driver.bean.DriverPosition;
import com.lanririo.driver.bean.GrabInfoBean;
import com.lanririo.driver.bean.GrabOrderBean;
import com.lanririo.driver.bean.HomeMsgSize;
import com.lanririo.driver.bean.MyOrderBean;
import com.lanririo.driver.bean.MyWalletBean;
import com.lanririo.driver.bean.OrderStatusBean;
import com.lanririo.driver.bean.SelectPushBean;
import com.lanririo.driver.bean.UpdateMsgBean;
import com.lanririo.driver.bean.WeiXinPayData;
import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.netty.AppCache;
import com.lanririo.driver.netty.LoginNettyBean;
import com.lanririo.driver.netty.NewLocationBean;
import com.lanririo.driver.netty.OrderNettyBean;
import com.lanririo.driver.service.NewLocationService;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.GetJsonDataUtil;
import com.lanririo.driver.util.GlideHelper;
import com.lanririo.driver.util.MD5;
import com.lanririo.driver.util.MapUtil;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.util.TimeTool;
import com.lanririo.driver.util.WriteFilUtil;
import com.lanririo.driver.weight.AppNormalDialog;
import com.lanririo.driver.weight.AppPayWayDialog;
import com.lanririo.driver.weight.CheckServiceDialog;
import com.lanririo.driver.weight.DropDownMenu;
import com.lanririo.driver.weight.MyListView;
import com.lanririo.driver.weight.UpdateMsgDialog;
import com.lanririo.driver.weight.alipay.AlipayTool;
import com.lanririo.driver.weight.city.AllCityEntity;
import com.lanririo.driver.weight.city.CharacterParser;
import com.lanririo.driver.weight.city.PinyinComparator;
import com.lanririo.driver.weight.city.SideBar;
import com.lanririo.driver.weight.city.SortAdapter;
import com.lanririo.driver.weight.city.SortModel;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own listener for four callback sources: swipe-to-refresh calls onRefresh, drawer
 * menu picks call onNavigationItemSelected, the one-shot location client calls onLocationChanged,
 * and the MapUtil singleton reports map positions through getLatLng.
 */
public class GrabOrderActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener, NavigationView.OnNavigationItemSelectedListener, AMapLocationListener, MapUtil.MapListener {



    @BindView(R.id.home_logo_image)
    ImageView home_logo_image;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;

    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.log_msg)
    TextView log_msg;
    private RecyclerView recyclerView;
    private View contentView;
    private SortAdapter sortAdapter;
    private ImageView iv_end, iv_start, iv_image, btn_city_clear;
    private TextView tv_end, tv_start, tv_select_city, tv_location_city, btn_sure, tv_name, btnOffWork;
    private ListView cityLv;
    private LinearLayout ll_login;
    private AllCityEntity allCityEntity;
    private ArrayList<AllCityBean> cityBeans;
    private GrabOrderAdapter adapter;
    private GrabOrderBean bean;
    private GrabInfoBean grabInfoBean;
    private MyOrderBean.DataBean dataBean;
    private AppPayWayDialog appPayWayDialog;
    private MyWalletBean myWalletBean;
    /**
     * Order targeted by the next grab, source, info, add-price or cancel-price request; the event
     * bus handlers assign it just before calling those request methods, which read it rather than
     * taking a parameter.
     */
    private int orderId;

    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private List<SortModel> SourceDateList;


    private View headerLayout, homePopView;
    private long exitTime = 0;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Tab captions in tab order; the order here must match the order of popupViews built in
     * initDropDownMenu, and the first three are also shown again when option 0 of the matching
     * list is picked.
     */
    private String[] headers = {"同城", "顺路", "今天", "路线"};
    /**
     * The picked index is sent unchanged as isSameCity, so index 0 is the unfiltered choice.
     */
    private String[] citys = {"全部", "同城", "跨城"};
    /**
     * The picked index is sent unchanged as truckMode.
     */
    private String[] routes = {"全部", "顺路", "直发", "预约直发", "返程车"};
    /**
     * Index 0 clears the date filter; any later index n is turned into a day offset of n - 1
     * before being passed to TimeTool.
     */
    private String[] dates = {"全部", "今天", "明天", "后天"};
    private List<View> popupViews = new ArrayList<>();
    private ListDropDownAdapter cityAdapter;
    private ListDropDownAdapter dateAdapter;
    private ListDropDownAdapter routeAdapter;
    /**
     * Set when the list scrolls to its last item and cleared at the top of onClientSuccess, so at
     * most one scroll-triggered page request starts per response.
     */
    boolean isLoading = false;
    /**
     * Deposit returned by the grab request, in hundredths of the displayed amount: 5000 is shown
     * as 50.0 in the pay dialog and decides whether payment is needed at all.
     */
    private int deposit = 0;
    private int constellationPosition = 0;

    private PopupWindow homePop;
    private String result = null;
    /**
     * Day offset derived from the date tab: the fourth entry (index 3) gives 2.
     */
    private int data = 0;
    /**
     * Empty means no date filter; httpGetOrderList leaves the parameter out in that case.
     */
    private String consignDate = "";
    /**
     * Empty ids are left out of the list request, so the route filter is off until a city is
     * picked.
     */
    private String startCityId = "";
    private String endCityId = "";
    /**
     * Captions shown in the route picker for the side that has no city chosen yet.
     */
    private String startCityStr = "不限制";
    private String endCityStr = "不限制";
    /**
     * Sent with every list request; becomes 1 after a date pick and is reset to 0 only by a swipe
     * refresh or by getStatusSuccess.
     */
    private int isClick = 0;
    private int truckMode = 0;
    private int isSameCity = 0;
    /**
     * One-based page number; reset to 1 by every filter change and refresh, and raised only by the
     * scroll listener.
     */
    private int page_index = 1;
    /**
     * Both the request size and the test for more data: a page returning fewer than 10 rows stops
     * further paging.
     */
    private int page_size = 10;
    /**
     * Fallback coordinates only; initEvent overwrites both from the saved preferences before any
     * list request is made.
     */
    private double longitude = 120.212885;
    private double latitude = 30.210349;
    /**
     * Chooses which side the route picker edits; setCity writes to start fields when true and to
     * end fields when false.
     */
    private boolean isStart = true;
    private String spKey = "";
    private String spValue = "";
    private RelativeLayout llNo;
    private ImageView ivNoTip;
    /**
     * Marks that a WeChat payment was started from this screen, so the payment-finished event
     * re-sends the grab only once and only for a payment begun here.
     */
    private boolean isThis = false;
    /**
     * Payment method last chosen in the pay dialog; doPay reads it to interpret the payment
     * response.
     */
    private int pay = 3;
    private String locationCity = "";
    private String locationCityCode = "";
    private TextView btnFunction;

    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;
    /**
     * Stays false until the first order list arrives, so onStart does not fire a duplicate list
     * load and location request on the very first start.
     */
    private boolean isActivityStart = false;
    private MyListView usedCityList;
    private UsedCityAdapter usedCityAdapter;
    private ArrayList<String> usedCity, usedCityCode;
    /**
     * Tells the pay dialog whether the balance can cover the deposit; computed in
     * GetDriverAccountInfo.
     */
    private boolean isBalance = true;
    private boolean shouldRefresh = false;
    private AMap aMap;
    private Marker mMarker;
    private boolean reNettyLogin = false;
    /**
     * True while the long connection is logged in; it decides whether a new fix is uploaded at
     * once or buffered for a later bulk post.
     */
    boolean nettyLogin = false;
    private NewLocationService newLocationService;
    private List<NewLocationBean.CustomerIdsBean> customerIds = new ArrayList<>();
    private NewLocationBean newLocationBean = new NewLocationBean();
    /**
     * One-shot flag: the next position fix after a reconnect is skipped and the flag cleared.
     */
    private boolean abandonThisLocation = false;
    /**
     * When true, selectPushValuesSuccess rebuilds the location payload without uploading it;
     * nettyLogin sets it false and the reconnect event sets it true.
     */
    private boolean onlyQuery = false;
    /**
     * Set by a marker click so that the map click that follows does not close the info window that
     * the click opened.
     */
    private boolean toggle = false;
    private boolean dropDownMenuIsVisible = false;
    private TagContainerLayout tagViewUsed;
    private Timer locationTimer;
    private TimerTask timerTask;
    private Handler LocationTimerHandler;
    StringBuffer logMsg = new StringBuffer();
    /**
     * Positions collected while the live upload is unavailable; capped at 500 entries by
     * addPositionToList and cleared when a bulk upload succeeds.
     */
    private List<DriverPosition> driverPositionList;
    private Handler playerHandler;
    /**
     * Sound throttle: false for 3 seconds after a sound starts, during which further sound
     * requests are dropped.
     */
    private boolean playerFree = true;
    private popViewClickListener popViewClickListener;
    /**
     * Taken from the accept event and only changes the wording of the confirm dialog.
     */
    private boolean daofu = false;


    @OnClick({R.id.im_back, R.id.im_right, R.id.log_msg})
    public void onViewClicked(View view) {
        // The back icon opens the navigation drawer and the right icon opens the menu popup
        // anchored under it.
        switch (view.getId()) {
            case R.id.im_back: {
                drawer.openDrawer(Gravity.START);
                break;
            }
            case R.id.im_right: {
                showHomePop();
                break;
            }
            case R.id.log_msg: {
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void initEvent () {
        // Handler bound to the main thread; the sound throttle posts its reset here.
        playerHandler = new Handler();
        driverPositionList = new ArrayList<>();
        // Restores the last saved position so the first list request uses it instead of the field
        // defaults.
        longitude = sp.getFloat("lng", 120.212746f);
        latitude = sp.getFloat("lat", 30.212389f);
        EventBus.getDefault().register(this);
        // Used cities are stored per driver under this key, for example driver id 42 gives the key
        // driverId42.
        spKey = "driverId" + sp.getString("driverId", "1");
        Log.e("TAG", "spKey:" + spKey);
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(AppConfig.wxAppId);
        // Version check and city data load come first; initJsonData ends by building the
        // drop-down, which sends the first order list request.
        httpUpdateMsg();
        initJsonData();
        initNavigationView ();
        initLocation();
        
        // When the location permission is granted, the base class calls doEvent with this same
        // code, which starts the long-connection login.
        request(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
        // Paired with the false value set in onDestroy.
        AppCache.setNeedReLogin(true);
        SharePermission();
        
        writeFilUtil = new WriteFilUtil();
    }
    
    @Override
    protected void doEvent (int code) {
        // Receives request codes handed back by the base class; the location code leads to the
        // long-connection login, the contacts code opens the system contact picker.
        super.doEvent(code);
        if (code == MY_PERMISSIONS_REQUEST_LOCATION) {
            nettyLogin();
        } else if (code == MY_PERMISSIONS_REQUEST_CONTACTS){
            //选择联系人
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 0);
        }
    }
    
    @Override
    protected int getContentViewLayoutID () {
        return R.layout.activity_grab_view;
    }
    
    @Override
    protected void onDestroy () {
        super.onDestroy();
        // Releases the map view, the location client, the event bus subscription, the long
        // connection and the background location service; unregistering here stops events from
        // reaching a destroyed screen.
        mMapView.onDestroy();
        destroyLocation();
        EventBus.getDefault().unregister(this);
        writeFilUtil("Activity onDestroy", 0);
        AppCache.setNeedReLogin(false);
        AppCache.getService().close();
        stopLocationService();
    }

    @Override
    public void refresh() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus myEventBus) {
        // Tag 29706 carries the order id in num, a status string in msg and the deferred-payment
        // flag in status, and asks the driver to confirm before grabbing.
        if (myEventBus.getTag() == 29706) {
            orderId = myEventBus.getNum();
            int status = MyUtilHelper.intValueOf(myEventBus.getMsg());
            daofu = myEventBus.isStatus();
            showTipDialog(status);
        } else if (myEventBus.getTag() == 29727) {
            // Tag 29727 carries the same fields but skips the confirm dialog: status 0 grabs at
            // once, any other status opens the check dialog first.
            orderId = myEventBus.getNum();
            int status = MyUtilHelper.intValueOf(myEventBus.getMsg());
            if (status == 0) {
                showLoadingProgress(this);
                httpGrabOrder();
            } else {
                showCheckDialog(status);
            }
        } else if (myEventBus.getTag() == 29701) {
            // Payment-finished event; only acted on when this screen started the WeChat payment,
            // and the flag is cleared before paySuccess so a repeated event does not grab twice.
            if (isThis) {
                isThis = false;
                paySuccess();
            }
        } else if (myEventBus.getTag() == 29700) {
            // Avatar changed elsewhere: reload it from preferences into the drawer header.
            String headPhoto = sp.getString("headPhoto", "");
            GlideHelper helper = new GlideHelper(this);
            helper.GlideSetCircleImage(headPhoto, iv_image);
        } else if (myEventBus.getTag() == 29714) {
            // Order-source query: the result decides in getStatusSuccess whether to reload the
            // list and open the assigned order.
            orderId = myEventBus.getBundle().getInt("ID");
            httpSelectOrderSource();
        } else if (myEventBus.getTag() == 29719) {
            //订单状态发生变化
            updateHomeID(myEventBus.getBundle());
        } else if (myEventBus.getTag() == 29720) {
            // Order change pushed over the long connection as JSON, handled by
            // updateHomeIDByNetty.
            Log.e("TAG", "UPDATE_HOME_ID_BY_NETTY");
            //订单状态发生变化
            updateHomeIDByNetty(myEventBus.getStr());
        } else if (myEventBus.getTag() == 29717) {
            //断开连接
            nettyLogin = false;
            // Connection lost: nettyLogin was cleared above, so getLatLng now buffers fixes
            // instead of uploading them.
            Log.e("TAG", "断开连接");
            writeFilUtil("长链接断开", 0);
            logMsgAppend("长链接断开");
        } else if (myEventBus.getTag() == 29718) {
            //重新连接
            nettyLogin = true;
            // Reconnected: skip the next fix, refetch push values in query-only mode so the
            // payload is rebuilt but not sent, then flush any buffered positions over HTTP.
            abandonThisLocation = true;
            Log.e("TAG", "重新连接");
            writeFilUtil("重新连接", 0);
            onlyQuery = true;
            httpSelectPushValues();
            logMsgAppend("长链接重新连接");
            judgeDriverPosition();
        } else if (myEventBus.getTag() == 29724) {
            // Reload the list from page 1 keeping the current filters.
            initHttpGetOrderList ();
        } else if (myEventBus.getTag() == 29725) {
            logMsgAppend(myEventBus.getStr());
        } else if (myEventBus.getTag() == 29726) {
            // Both values play the same sound and share the 3-second throttle.
            if (myEventBus.getNum() == 1){
                playSound();
            } else if (myEventBus.getNum() == 2){
                playSound2();
            }
        } else if (myEventBus.getTag() == 29730) {
            // Add-price request: the order id and amount come from the bundle; a success reloads
            // page 1.
            orderId = myEventBus.getBundle().getInt("ID");
            int price = myEventBus.getBundle().getInt("price");
            showLoadingProgress(this);
            httpDriverAddPrice(price);
        } else if (myEventBus.getTag() == 29731) {
            // Asks for confirmation before withdrawing a price increase on this order.
            orderId = myEventBus.getNum();
            showCancelPriceDialog();

        }

    }
    
    private void showCancelPriceDialog(){
        // On confirm, the cancel request is sent; its success reloads page 1 through
        // onClientSuccess.
        AppNormalDialog dialog = new AppNormalDialog(this);
        dialog.builder().LeftBtnClick("取消", ()->{
    
        }).RightBtnClick("确定",()->{
            showLoadingProgress(this);
            httpDriverCancelPrice ();
        }).setTitle("提示").setContext("是否要取消该次加价").show();
    }
    
    private void showTipDialog(int status) {
        // Status 0 sends the grab directly on confirm; any other status is first shown in the
        // check dialog, whose button sends the grab.
        AppNormalDialog dialog = new AppNormalDialog(this);
        dialog.builder().LeftBtnClick("取消", () -> {
            dialog.dismiss();
        }).RightBtnClick("确认", () -> {
            if (status == 0) {
                showLoadingProgress(GrabOrderActivity.this);
                httpGrabOrder();
            } else {
                showCheckDialog(status);
            }
        }).setTitle("提示").setContext(daofu ? "是否确认接单(到付订单)" : "是否确认接单").show();
    }
    
    private void showCheckDialog(int status) {
        // The dialog cannot be closed by tapping outside, so the driver must act on the status it
        // shows.
        CheckServiceDialog dialog = new CheckServiceDialog(GrabOrderActivity.this);
        dialog.builder().setData(status).setCanceledOnTouchOutside(false).setBtnOnClickListener(() -> {
            showLoadingProgress(GrabOrderActivity.this);
            httpGrabOrder();
        }).show();
    }
    
    private void playSound(){
        // Drops the request if a sound started less than 3 seconds ago; each player releases
        // itself on completion so players do not accumulate.
        if (playerFree) {
            playerFree = false;
            MediaPlayer mp = MediaPlayer.create(this, R.raw.default_push_sound);
            mp.setOnCompletionListener(player -> player.release());
            mp.start();
            playerHandler.postDelayed(()->{
                playerFree = true;
            }, 3000);
        }
    }
    
    private void playSound2(){
        // Same behaviour and same throttle flag as playSound.
        if (playerFree) {
            playerFree = false;
            MediaPlayer mp = MediaPlayer.create(this, R.raw.default_push_sound);
            mp.setOnCompletionListener(player -> player.release());
            mp.start();
            playerHandler.postDelayed(()->{
                playerFree = true;
            }, 3000);
        }
    }
    
    private String getDate () {
        // Returns the current time as a space, HH:mm:ss and a newline, for example " 14:05:09"
        // followed by a line break.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        String format = dateFormat.format(date);
        return " " + format + "\n";
    }
    
    
    @Override
    protected void onStart () {
        super.onStart();
        // Later starts, after the first list load, refresh page 1 and ask for a fresh one-shot
        // location; the unread-message count is requested on every start.
        if (isActivityStart) {
            initHttpGetOrderList ();
            startLocation();
        }
        httpGetMsgSize();
    }
    
    private void httpGetMsgSize () {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        // The reply is routed to getMsgSuccess through urlInfo 9.
        startPostClientWithAtuhParams( "https://api.example:8082/drivermessage/getMessageNum", params);
    }
    
    private void getMsgSuccess(String s) {
        HomeMsgSize homeMsgSize = new Gson().fromJson(s, HomeMsgSize.class);
        // A key of 0 shows the plain menu icon; any other value switches to the red variant.
        int key = MyUtilHelper.intValueOf( homeMsgSize.getData().getKey() );
        if (key == 0) {
            imRight.setImageResource(R.mipmap.icon_home_more2);
        } else {
            imRight.setImageResource(R.mipmap.icon_home_more2_red);
        }
    }

    private void initJsonData() {
        // Loads the full city list from the bundled assets JSON for the route picker.
        String cityStr = new GetJsonDataUtil().getJson(this, "b_city.json");//获取assets目录下的json文件数据
        cityBeans = parseData(cityStr);
        usedCity = new ArrayList<>();
        usedCityCode = new ArrayList<>();
        // Index 0 of both used-city lists is a fixed placeholder entry, so the two lists stay
        // aligned by index with the stored entries after it.
        usedCity.add("不限制");
        usedCityCode.add("不限制");
        String spValue = sp.getString(spKey, "");
        spValue += "";
        Log.e("TAG", "spValue：" + spValue);
        if (!spValue.isEmpty()) {
            // Stored format is comma-separated name-code pairs: "CityA-101,CityB-202" gives names
            // [placeholder, CityA, CityB] and codes [placeholder, 101, 202].
            String[] spList = spValue.split(",");
            List<String> cityList = new ArrayList<>(Arrays.asList(spList));
            Log.e("TAG", "cityList" + cityList.size());
            for (int i = 0; i < cityList.size(); i++) {
                String current = cityList.get(i);
                String[] current2 = current.split("-");
                try {
                    usedCity.add(current2[0]);
                    usedCityCode.add(current2[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("TAG", "常用城市异常：");
                    initCity();
                }
            }
        }
        // Must run after the used-city lists and cityBeans are filled, because the route picker
        // built inside it reads both.
        initDropDownMenu();
    }

    private void initCity() {
        SharedPreferences.Editor edit = sp.edit();
        // Empties the stored used-city string for this driver.
        edit.putString(spKey, "");
        edit.apply();
    }

    private void initNavigationView() {
        ViewGroup.LayoutParams layoutParams = navigationView.getLayoutParams();
        // Drawer width is two thirds of the screen width: 1080 pixels gives 720.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        navigationView.setLayoutParams(layoutParams);
        navigationView.setNavigationItemSelectedListener(this);
        headerLayout = navigationView.inflateHeaderView(R.layout.nav_header_home);
        iv_image = headerLayout.findViewById(R.id.iv_image);
        tv_name = headerLayout.findViewById(R.id.tv_name);
        ll_login = headerLayout.findViewById(R.id.ll_login);
        ll_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token means no login, so the header opens the login screen instead of
                // the profile.
                if (sp.getString("token", "").isEmpty()) {
                    toActivity(LoginActivity.class);
                } else {
                    toActivity(UserInfoActivity.class);
                }
                drawer.closeDrawer(Gravity.START);
            }
        });
        String headPhoto = sp.getString("headPhoto", "");
        String nickName = sp.getString("driverName", "拖车虎用户");
        GlideHelper helper = new GlideHelper(this);
        helper.GlideSetCircleImage(headPhoto, iv_image);
        tv_name.setText(nickName);
    }

    private void initDropDownMenu() {

        // City-scope panel: the picked index is sent as isSameCity and the list reloads from page
        // 1.
        final ListView cityView = new ListView(this);
        cityView.setDividerHeight(0);
        cityAdapter = new ListDropDownAdapter(this, Arrays.asList(citys));
        cityView.setAdapter(cityAdapter);
        cityView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityAdapter.setCheckItem(position);
                // Picking index 0 shows the tab's default caption; any other index shows the
                // option itself as the caption.
                dropDownMenu.setTabText(position == 0 ? headers[0] : citys[position]);
                dropDownMenu.closeMenu();
                isSameCity = position;
                initHttpGetOrderList();
            }
        });


        final ListView routeView = new ListView(this);
        routeView.setDividerHeight(0);
        routeAdapter = new ListDropDownAdapter(this, Arrays.asList(routes));
        routeView.setAdapter(routeAdapter);
        routeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                routeAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[1] : routes[position]);
                dropDownMenu.closeMenu();
                truckMode = position;
                initHttpGetOrderList();
            }
        });

        final ListView dateV = new ListView(this);
        dateV.setDividerHeight(0);
        dateAdapter = new ListDropDownAdapter(this, Arrays.asList(dates));
        dateV.setAdapter(dateAdapter);
        dateV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dateAdapter.setCheckItem(position);
                dropDownMenu.setTabText(position == 0 ? headers[2] : dates[position]);
                dropDownMenu.closeMenu();
                // The date tab's index 0 clears the filter; index 2 gives day offset 1, which
                // TimeTool turns into the consignDate value.
                data = position == 0 ? 0 : position - 1;
                if (position == 0) {
                    consignDate = "";
                } else {
                    consignDate = TimeTool.getTimeStamp1000(data);
                }
                // Date picks mark isClick, which stays 1 until a swipe refresh resets it.
                isClick = 1;
                initHttpGetOrderList();
            }
        });

        // The fourth panel is the start/end city picker built by initPopView.
        View popview = View.inflate(this, R.layout.pop_order_city_view, null);
        initPopView(popview);
        popupViews.add(cityView);
        popupViews.add(routeView);
        popupViews.add(dateV);
        // popupViews are added in the same order as headers, which setDropDownMenu pairs by
        // position.
        popupViews.add(popview);
        contentView = View.inflate(this, R.layout.activity_grab_order, null);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        btnOffWork = contentView.findViewById(R.id.btn_off_work);
        swipeRefreshLayout = contentView.findViewById(R.id.swipe_refresh_layout);
        ivNoTip = contentView.findViewById(R.id.iv_no_tip);
        btnFunction = contentView.findViewById(R.id.btn_function);
        llNo = contentView.findViewById(R.id.ll_no);
        // The order list layout becomes the content under the drop-down tabs, so its views must be
        // looked up before this call.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        btnOffWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                httpOffWork();
            }
        });
        // Sets up the list and sends the first order request.
        initList();
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Swipe refresh calls onRefresh on this activity.
        swipeRefreshLayout.setOnRefreshListener(this);
        setRecyclerScroll(layoutManager);
        httpGetOrderList();
    }

    private void initHttpGetOrderList () {
        // Filter changes restart paging but keep isClick, unlike onRefresh.
        page_index = 1;
        httpGetOrderList ();
    }

    @Override
    public void onRefresh() {
        // A swipe also resets isClick, so the next request does not carry the date-pick marker.
        page_index = 1;
        isClick = 0;
        httpGetOrderList();
    }

    private void initPopView(View v) {
        // "-1" is the sentinel for no known location; the location-city click is ignored while it
        // holds.
        locationCity = sp.getString("locationCity", "未定位");
        locationCityCode = sp.getString("locationCityCode", "-1");

        View headView = getLayoutInflater().inflate(R.layout.pop_order_city_head_view, null);

        tv_start = v.findViewById(R.id.tv_start);
        tv_end = v.findViewById(R.id.tv_end);

        tv_select_city = v.findViewById(R.id.tv_select_city);
        tv_location_city = v.findViewById(R.id.tv_location_city);
        btn_sure = v.findViewById(R.id.btn_sure);
        iv_start = v.findViewById(R.id.iv_line_start);
        iv_end = v.findViewById(R.id.iv_line_end);
        LinearLayout ll = v.findViewById(R.id.ll);
        SideBar sideBar = (SideBar) v.findViewById(R.id.sidebar);
        TextView dialog = (TextView) v.findViewById(R.id.dialog);
        cityLv = (ListView) v.findViewById(R.id.city_list_view);
        // The used-city header occupies position 0 of cityLv, which is why the item listener below
        // subtracts one.
        cityLv.addHeaderView(headView);
        btn_city_clear = headView.findViewById(R.id.btn_city_clear);
        usedCityList = headView.findViewById(R.id.my_list_view);
        usedCityAdapter = new UsedCityAdapter(this, usedCity);
        usedCityList.setAdapter(usedCityAdapter);
        // Tapping a used city sets the side chosen by isStart; the placeholder entry at index 0
        // can be picked too.
        usedCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("TAG", "点击事件有吗");
                String cityS = usedCity.get(position);
                String cityC = usedCityCode.get(position);
                tv_select_city.setText(cityS);
                setCity(cityS, cityC);
            }
        });

        tv_location_city.setText(locationCity);
        popViewClickListener  = new popViewClickListener();
        tv_start.setOnClickListener(popViewClickListener);
        tv_end.setOnClickListener(popViewClickListener);
        btn_sure.setOnClickListener(popViewClickListener);
        btn_city_clear.setOnClickListener(popViewClickListener);
        tv_location_city.setOnClickListener(popViewClickListener);
        ll.setOnClickListener(popViewClickListener);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // The sidebar jumps to the first city whose sort letter matches; -1 means no city
                // has that letter, so the list stays put.
                int position = sortAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    cityLv.setSelection(position);
                }
            }
        });

        cityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view; position 3 maps to SourceDateList index 2.
                if (position > 0) {
                    String cityName = SourceDateList.get(position - 1).getName();
                    String cityCode = SourceDateList.get(position - 1).getCode();
                    tv_select_city.setText(cityName);
                    setCity(cityName, cityCode);
                }
            }
        });
        // Parallel name and code arrays, matched by index in filledData.
        String[] strings = new String[cityBeans.size()];
        String[] strings2 = new String[cityBeans.size()];
        for (int i = 0; i < cityBeans.size(); i++) {
            strings[i] = cityBeans.get(i).getName();
            strings2[i] = cityBeans.get(i).getCode();
        }
        SourceDateList = filledData(strings, strings2);

        // Sorting by pinyin letter makes the sidebar letters line up with list sections.
        Collections.sort(SourceDateList, pinyinComparator);
        sortAdapter = new SortAdapter(this, SourceDateList);
        cityLv.setAdapter(sortAdapter);
        shouldRefresh = false;
        // Once the list has left the top, returning to it reloads the used-city header from
        // usedCity.
        cityLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) //首个条目索引为0,有可能是顶部位置
                {
                    View firstVisibleItemView = view.getChildAt(firstVisibleItem);
                    if (firstVisibleItemView != null) {
                        if (firstVisibleItemView.getTop() == 0) //列表顶部
                        {
                            if (shouldRefresh) {
                                shouldRefresh = false;
                                Log.e("HWGT", "滑动到顶部了，卧槽！");
                                usedCityAdapter.setTag(usedCity);
                                //做刷新操作
                            }
                        } else //不是顶部
                        {
                            shouldRefresh = true;
                        }
                    }
                }
            }
        });
    }

    private void setCity(String cityName, String cityId) {
        // Writes the name and id of whichever side the picker currently edits; the ids are sent
        // with the next list request.
        if (isStart) {
            startCityStr = cityName;
            startCityId = cityId;
        } else {
            endCityStr = cityName;
            endCityId = cityId;
        }
    }

    private void saveUsedCity() {
        // A city is only added when it is not already in usedCity, so repeated confirms add no
        // duplicates; each new one is saved as name-code.
        for (int i = 0; i < usedCity.size(); i++) {
            if (!usedCity.contains(startCityStr)) {
                usedCity.add(startCityStr);
                usedCityCode.add(startCityId);
                usedCityAdapter.setTag(usedCity);
                saveToSp(startCityStr + "-" + startCityId);
            }
            if (!usedCity.contains(endCityStr)) {
                usedCity.add(endCityStr);
                usedCityCode.add(endCityId);
                usedCityAdapter.setTag(usedCity);
                saveToSp(endCityStr + "-" + endCityId);
            }
        }
        Log.e("TAG", "spSave:" + sp.getString(spKey, ""));
        Log.e("TAG", "spKey:" + spKey);
    }

    private void saveToSp(String city) {
        // Appends to the stored string, adding a comma only when something is already there: "A-1"
        // plus "B-2" gives "A-1,B-2".
        String spValue = sp.getString(spKey, "");
        if (spValue.isEmpty()) {
            this.spValue = city;
        } else {
            this.spValue = spValue + "," + city;
        }
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(spKey, this.spValue);
        edit.apply();
    }

    private void delFormSp(String city) {
        // A trailing comma is added so the last entry also matches the "name-code," form, then the
        // final character is cut off: "A-1,B-2" without "A-1," becomes "B-2". replaceAll treats
        // the argument as a regular expression.
        String spValue = sp.getString(spKey, "") + ",";
        spValue = spValue.replaceAll(city, "");
        this.spValue = spValue;
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(spKey, this.spValue.substring(0, this.spValue.length() - 1));
        edit.apply();
    }

    private void delUsedCity(int position) {
        // Removes the entry from preferences, both lists and the adapter at the same index so the
        // three stay aligned.
        delFormSp(usedCity.get(position) + "-" + usedCityCode.get(position) + ",");
        usedCity.remove(position);
        usedCityCode.remove(position);
        usedCityAdapter.removeTag(position);
    }

    private void delAllUsedCity() {

        // Resets to the placeholder only and empties the stored string.
        usedCity.clear();
        usedCityCode.clear();
        usedCity.add("不限制");
        usedCityCode.add("不限制");
        usedCityAdapter.setTag(usedCity);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(spKey, "");
        edit.apply();

    }

    private void setPopView() {
        // Highlights the side being edited in green and shows that side's current city.
        tv_start.setTextColor(isStart ? getResources().getColor(R.color.color_green) : getResources().getColor(R.color.font_black));
        tv_end.setTextColor(isStart ? getResources().getColor(R.color.font_black) : getResources().getColor(R.color.color_green));

        iv_start.setBackgroundResource(isStart ? R.color.color_green : R.color.color_line);
        iv_end.setBackgroundResource(isStart ? R.color.color_line : R.color.color_green);
        tv_select_city.setText(isStart ? startCityStr : endCityStr);
    }

    private List<SortModel> filledData(String[] strings, String[] strings2) {
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < strings.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(strings[i]);
            sortModel.setCode(strings2[i]);
            // The first letter of the pinyin, uppercased, becomes the sort letter; anything
            // outside A to Z is grouped under "#".
            String sortString = characterParser.getSelling(strings[i]).substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        // An empty filter shows the full list; otherwise a city matches when its name contains the
        // text or its pinyin starts with it, both ignoring case.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.toUpperCase().indexOf(filterStr.toString().toUpperCase()) != -1 || characterParser.getSelling(name).toUpperCase().startsWith(filterStr.toString().toUpperCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        Collections.sort(filterDateList, pinyinComparator);
        sortAdapter.updateListView(filterDateList);
    }

    //    解析数据
    public ArrayList<AllCityBean> parseData(String result) {
        // A parse failure is caught and the entries read before it are returned, so a bad file
        // gives a shorter list rather than a crash.
        ArrayList<AllCityBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = data.optJSONObject(i);
                AllCityBean entity = gson.fromJson(jsonObject.toString(), AllCityBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    
    private void showAppPayWayDialog(String title, double price, String balance) {
        // The chosen method goes to httpPayMentGuarantee, whose reply is handled by doPay.
        appPayWayDialog = new AppPayWayDialog(mActivity);
        appPayWayDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .setMsg(title, price, balance).setPayWay(isBalance)
                .setPayBtnClick(new AppPayWayDialog.OnBtnClickListener() {
                    @Override
                    public void onClick(int pay) {
                        showLoadingProgress(GrabOrderActivity.this);
                        httpPayMentGuarantee(pay);
                    }
                }).show();

    }
    
    @Override
    protected void GrabOrderSure (Bundle bundle) {
        // Base-class hook; after the base handling, opens the trip screen.
        super.GrabOrderSure(bundle);
        toActivity(LetsGoActivity.class);
    }
    
    private void setRecyclerScroll(LinearLayoutManager layoutManager) {
        //set scroll listener of list
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads the next page when the last row is visible: with 10 rows, seeing index 9
                // requests page 2.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    if (swipeRefreshLayout.isRefreshing()) {
                        // During a pull-to-refresh, no paging request is started.
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        isLoading = true;
                        // A page shorter than page_size means no more data, so no further request
                        // is made.
                        if (bean.getData().size() == page_size) {
                            page_index++;
                            httpGetOrderList();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onClientSuccess(String url, JSONObject object) {
        // Loading indicator, refresh spinner and isLoading are reset before any parsing, so they
        // clear even when the code is not 200.
        hidenLoadingProgress();
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        try {
            String code = object.getString("code");
            if (code.equals("200")) {
                // URLs not listed keep -1 and fall through to the default case unhandled.
                int urlInfo = -1;
                switch (url) {
                    case "https://api.example:8082/driverwork/offWork": {
                        urlInfo = 4;
                        break;
                    }
                    case "https://api.example:8082/order/getOrderList": {
                        urlInfo = 0;
                        break;
                    }
                    case "https://api.example:8082/driverorder/driverOrderReceiving": {
                        urlInfo = 1;
                        break;
                    }
                    case "https://api.example:8082/driveraccount/getDriverAccountInfo": {
                        urlInfo = 2;
                        break;
                    }
                    case "https://api.example:8082/pay/dPayMentGuarantee": {
                        urlInfo = 3;
                        break;
                    }
                    case "https://api.example:8082/driverorder/selectOrderSource": {
                        urlInfo = 5;
                        break;
                    }
                    case "https://api.example:8082/driverorder/getDriverOrderInfo": {
                        urlInfo = 6;
                        break;
                    }
                    case "https://api.example:8082/driverorder/selectPushValues": {
                        urlInfo = 7;
                        break;
                    }
                    case "https://api.example:8082/terminalVersion/getNewVersion": {
                        urlInfo = 8;
                        break;
                    }
                    case "https://api.example:8082/drivermessage/getMessageNum": {
                        urlInfo = 9;
                        break;
                    }
                    case "https://203.0.113.10:8026/driverposition/addDriverPositions": {
                        urlInfo = 10;
                        break;
                    }
                    case "https://api.example:8082/driverorder/driverAddPrice": {
                        urlInfo = 11;
                        break;
                    }
                    case "https://api.example:8082/driverorder/driverCancelPrice": {
                        urlInfo = 12;
                        break;
                    }

                }
                switch (urlInfo) {
                    case 0: {
                        getOrderListSuccess(object.toString());
                        break;
                    }
                    case 1: {
                        grabOrderSuccess(object.toString(), object.getString("data"));
                        break;
                    }
                    case 2: {
                        GetDriverAccountInfo(object.toString());
                        break;
                    }
                    case 3: {
                        doPay(object.getString("data"));
                        break;
                    }
                    case 4: {
                        // Off-work success stores state 2 and replaces this screen with the home
                        // screen.
                        setStateSharedPreferences(2);
                        ActivityUtils.startActivityAndFinish(this, HomeActivity.class);
                        break;
                    }
                    case 5: {
                        getStatusSuccess(object.toString());
                        break;
                    }
                    case 6: {
                        toGrabOrderActivity(object.getString("data"));
                        break;
                    }
                    case 7: {
                        selectPushValuesSuccess(object.toString());
                        break;
                    }
                    case 8: {
                        getVersionSuccess(object.toString());
                        break;
                    }
                    case 9:{
                        getMsgSuccess(object.toString());
                        break;
                    }
                    case 10:{
                        addDriverPositionsSuccess();
                        break;
                    }
                    case 11:{
                        // Price added or withdrawn: reload page 1 so the list shows the new price.
                        page_index = 1;
                        httpGetOrderList ();
                        break;
                    }
                    case 12:{
                        page_index = 1;
                        httpGetOrderList ();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                // Codes 10000 and 40000 send the driver back to login; any other non-200 code
                // shows the server's msg as a toast.
                toLoginActivity();
            } else {
                showToast(this, object.getString("msg"));
            }
        } catch (Exception e) {
            // Any exception while parsing or dispatching is printed and otherwise dropped.
            e.printStackTrace();
        }
    }

    private void getOrderListSuccess(String object) {
        // After the first successful list, onStart reloads on each later start.
        isActivityStart = true;
        bean = new Gson().fromJson(object, GrabOrderBean.class);
        // The empty-state view is only decided from page 1; an empty later page keeps the rows
        // already shown.
        if (page_index == 1) {
            setNoMsg(bean.getData().size() == 0);
        } else {
            setNoMsg(false);
        }
        // The adapter is created on the first response; later page-1 responses replace its data
        // and other pages append.
        if (adapter == null) {
            adapter = new GrabOrderAdapter(this, bean);
            recyclerView.setAdapter(adapter);
        } else {
            if (page_index == 1) {
                adapter.upDateBean(bean);
            } else {
                adapter.addBean(bean);
            }
        }
    }
    private void grabOrderSuccess (String s, String data) {
        grabInfoBean = new Gson().fromJson(s, GrabInfoBean.class);
        dataBean = new Gson().fromJson(data, MyOrderBean.DataBean.class);
        // Zero deposit goes straight to the trip screen; otherwise the balance is fetched, which
        // leads to the pay dialog and, after payment, a second grab request.
        deposit = grabInfoBean.getData().getDeposit();
        if (deposit == 0) {
            initHttpGetOrderList();
            toLetsGoActivity();
        } else {
            httpGetBalance();
        }
        // The customer id is added to the location payload, so position updates from now on
        // include it.
        addPushValue(dataBean.getCustomerId());
    }
    private void GetDriverAccountInfo (String s) {
        myWalletBean = new Gson().fromJson(s, MyWalletBean.class);
        // The deposit is in hundredths: 5000 becomes 50.0 in the dialog, while the balance check
        // compares the raw values, 5000 against the parsed balance.
        double deposit = this.deposit / 100.0;
        String balance = MyUtilHelper.NumToMoney(myWalletBean.getData().getAccountBalance());
        isBalance = this.deposit <= MyUtilHelper.intValueOf(myWalletBean.getData().getAccountBalance());
        showAppPayWayDialog("保证金", deposit, balance);
    }

    private void setNoMsg(boolean show) {
        // Shows the empty-state layout when true and hides it otherwise.
        llNo.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initMap, which uses the bound map view.
        ButterKnife.bind(this);
        initMap(savedInstanceState);
        startLocationService ();
    }

    private void initMap(Bundle savedInstanceState) {
        mMapView.onCreate(savedInstanceState);
        aMap = null;
        if (aMap == null) {
            // Both the map settings and the position callback come from the MapUtil singleton,
            // which calls getLatLng on this activity.
            aMap = mMapView.getMap();
        }
        MapUtil.getInstance().initMap(aMap, this).setMapRefreshListener(this);
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A map click right after a marker click only resets toggle; any other map click
                // closes the open info window.
                if (!toggle) {
                    if (mMarker != null) {
                        MapUtil.getInstance().removeInfoWindow(mMarker);
                        mMarker = null;
                    }
                }
                toggle = false;
            }
        });
        aMap.setOnMarkerClickListener(markerClickListener);

    }
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            mMarker = marker;
            toggle = true;
            // Returning false keeps the map's default marker handling, such as showing its info
            // window.
            return false;
        }
    };

    
    @Override
    public void getLatLng (LatLng latLng) {
        // A zero latitude or longitude is treated as no fix and ignored.
        if (latLng.latitude == 0 || latLng.longitude == 0) {
            return;
        }
        newLocationBean.setLatitude( String.valueOf( latLng.latitude) );
        newLocationBean.setLongitude( String.valueOf( latLng.longitude) );
        saveLatLng(latLng.latitude, latLng.longitude);
        // The first fix after a reconnect is dropped; otherwise it is uploaded when connected or
        // buffered when not.
        if (!abandonThisLocation) {
            if (nettyLogin) {
                locationUpDate();
            } else {
                addPositionToList(newLocationBean);
            }
        } else {
            abandonThisLocation = false;
        }
    }
    
    @Override
    public void onBackPressed() {
        // Back first closes an open drop-down panel before leaving.
        if (dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }
    

    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && !dropDownMenu.isShowing()) {
            // A second back press within 2000 ms leaves; the first only shows a toast.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // With no active order the process is ended; with one, the app is only moved to
                // the background so location reporting can continue.
                if (newLocationBean == null || newLocationBean.getOrderId() == 0){
                    finish();
                    System.exit(0);
                } else {
                    MyUtilHelper.back2Home(this);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_order) {
            ActivityUtils.startActivity(this, MyOrderActivity.class);
        } else if (id == R.id.nav_route) {
            ActivityUtils.startActivity(this, ByTheWayActivity.class);
        } else if (id == R.id.nav_wallet) {
            ActivityUtils.startActivity(this, MyWalletActivity.class);
        } else if (id == R.id.nav_car) {
            Bundle bundle = new Bundle();
            bundle.putInt("ID", -1);
            bundle.putString("title", "车辆管理");
            ActivityUtils.startActivity(this, SelectCarActivity.class, bundle);
        } else if (id == R.id.nav_setting) {
            ActivityUtils.startActivity(this, SettingActivity.class);
        } else if (id == R.id.nav_guide) {
            ActivityUtils.startActivity(this, FaceBackActivity.class);
        } else if (id == R.id.nav_contact) {
            ActivityUtils.startActivity(this, AboutActivity.class);
        } else if (id == R.id.nav_share) {
            Bundle bundle = new Bundle();
            bundle.putString("driverId", sp.getString("driverId", ""));
            ActivityUtils.startActivity(this, ShareAppActivity.class, bundle);
        }
        drawer.closeDrawer(Gravity.START);
        // Returning false leaves the item unselected in the drawer.
        return false;
    }

    //首页弹窗
    private void showHomePop() {
        // A new popup is built on every open, with a call entry that confirms before dialing
        // customer service and a messages entry.
        homePopView = LayoutInflater.from(this).inflate(R.layout.home_list_pop, null);
        LinearLayout llCall = homePopView.findViewById(R.id.list_pop_call);
        LinearLayout llMsg = homePopView.findViewById(R.id.list_pop_msg);
        final String tel = getResources().getString(R.string.customer_service_tel);
        llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePop.dismiss();
                GrabOrderActivity.this.showTipDialog("拨打电话", "是否拨打客服电话：" + tel);
            }
        });
        llMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(MsgListActivity.class);
                homePop.dismiss();
            }
        });

        homePop = new PopupWindow(homePopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);//左右宽高
        homePop.setBackgroundDrawable(new ColorDrawable());//设置透明背景
        homePop.setOutsideTouchable(true);//外部可点击
        homePop.setFocusable(true);//触屏
        homePop.setOnDismissListener(new PopupWindow.OnDismissListener() {//当PopupWindow消失时，屏幕恢复到原来的亮度
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Measuring before showing is what makes the measured width and height available here.
        homePopView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);//调用这个测量popWindow的大小
        //不调用获取不到View的宽高
        imRight.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int anchorHeight = imRight.getMeasuredHeight();//传入要依赖的View，获取高度

        int popWidth = homePopView.getMeasuredWidth();

        int[] anchorLoc = new int[2];
        //获取依赖View的屏幕坐标
        imRight.getLocationOnScreen(anchorLoc);

        // Centres the popup under the icon: icon x 900, icon width 60, popup width 200 gives x
        // 830.
        int px = anchorLoc[0] + imRight.getWidth() / 2 - popWidth / 2;
        int py = anchorLoc[1] + anchorHeight;

        //显示PopupWindow
        homePop.showAtLocation(imRight, Gravity.NO_GRAVITY, px, py);
    }

    //弹窗背景透明度变化
    private void backgroundAlpha(float bgAlpha) {
        // Window alpha 1 restores full brightness when the popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void tipDialogSure() {
        super.tipDialogCancel();
        // Runs after the call confirmation dialog and dials the customer service number.
        startCallBase(getResources().getString(R.string.customer_service_tel));

    }

    private void httpOffWork() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        // The sign parameter is the MD5 of the driver id, as in the balance and push-value
        // requests.
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId", "")));
        startPostClientWithAtuhParams( "https://api.example:8082/driverwork/offWork", params);
    }

    private void httpGetOrderList() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        // Empty filters are left out entirely; numeric filters and the saved position are always
        // sent.
        if (!consignDate.isEmpty()) {
            params.put("consignDate", consignDate);
        }
        params.put("isClick", isClick);
        params.put("truckMode", truckMode);
        params.put("isSameCity", isSameCity);
        if (!startCityId.isEmpty()) {
            params.put("startCityId", startCityId);
        }
        if (!endCityId.isEmpty()) {
            params.put("endCityId", endCityId);
        }
        params.put("longitudinal", longitude);
        params.put("latitude", latitude);
        params.put("page_index", page_index);
        params.put("page_size", page_size);
        startPostClientWithAtuhParams( "https://api.example:8082/order/getOrderList", params);
    }

    private void httpGrabOrder() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("orderId", orderId);
        // The grab is signed with the MD5 of the order id.
        String sign = MyUtilHelper.MD5(orderId);
        params.put("sign", sign);
        startPostClientWithAtuhParams( "https://api.example:8082/driverorder/driverOrderReceiving", params);
    }
    
    private void httpDriverAddPrice (int addPrice) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("driverId", sp.getString("driverId", ""));
        requestParams.put("orderId", orderId);
        // The increase amount comes from the 29730 event bundle.
        requestParams.put("addPrice", addPrice);
        startPostClientWithAtuhParams( "https://api.example:8082/driverorder/driverAddPrice", requestParams);
    }
    
    private void httpDriverCancelPrice () {
        RequestParams requestParams = new RequestParams();
        requestParams.put("driverId", sp.getString("driverId", ""));
        requestParams.put("orderId", orderId);
        startPostClientWithAtuhParams( "https://api.example:8082/driverorder/driverCancelPrice", requestParams);
    }

    private void httpGetBalance() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId", "")));
        // The reply is handled by GetDriverAccountInfo through urlInfo 2.
        startPostClientWithAtuhParams( "https://api.example:8082/driveraccount/getDriverAccountInfo", params);
    }

    private void httpPayMentGuarantee(int payMethod) {
        // Stored so that doPay can read the reply according to the chosen method.
        pay = payMethod;
        RequestParams params = new RequestParams();
        params.put("driverId",sp.getString("driverId",""));
        //1 支付宝 2 微信 3 余额
        params.put("pay_type", payMethod);
        startPostClientWithAtuhParams( "https://api.example:8082/pay/dPayMentGuarantee", params);
    }

    private void doPay(String data) {
        // Method 1 hands the server data to Alipay, method 2 parses WeChat prepay data and sends
        // it, method 3 needs no client-side payment step and re-sends the grab at once.
        switch (pay) {
            case 1: {
                httpPay(data);
                break;
            }
            case 2: {
                // Set before sending so that the payment-finished event, when it arrives, is
                // recognised as belonging to this screen.
                isThis = true;
                WeiXinPayData weiXinPayData = new Gson().fromJson(data, WeiXinPayData.class);
                sendWeiXin(weiXinPayData);
                break;
            }
            case 3: {
                paySuccess();
                break;
            }
        }
    }
    private void httpPay(String data) {
        AlipayTool alipayTool = new AlipayTool(this);
        // Only failures and post-success callbacks are logged here; no grab is sent from these
        // callbacks.
        alipayTool.setPayResultListener(new AlipayTool.payResultListener() {
            @Override
            public void success() {

            }

            @Override
            public void aftersuccess() {
                Log.e("Tag", "支付成功后");
            }

            @Override
            public void failure() {
                Log.e("Tag", "支付失败");
            }
        });
        alipayTool.pay(data);
    }
    private void sendWeiXin(WeiXinPayData data) {
        // Copies each field of the server's prepay data into the WeChat pay request and sends it
        // through the registered API.
        Log.e("package----->", data.getPackageX());
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = data.getPackageX();
        request.nonceStr = data.getNoncestr();
        request.timeStamp = data.getTimestamp();
        request.sign = data.getSign();
        msgApi.sendReq(request);
    }

    private void httpUpdateMsg() {
        RequestParams params = new RequestParams();
        // Sends the installed version name with osType 1; the reply is handled by
        // getVersionSuccess.
        params.put("currentVersion", MyUtilHelper.versionName(this));
        params.put("osType", 1);
        startPostClientWithHeaderParams( "https://api.example:8082/terminalVersion/getNewVersion", params);
    }
    
    private void getVersionSuccess(String data) {
        UpdateMsgBean updateMsgBean = new Gson().fromJson(data, UpdateMsgBean.class);
        boolean reform = updateMsgBean.getData().isReform();
        // A dialog appears only when the reply flags a new version; for a forced update it cannot
        // be cancelled and closing it finishes this screen.
        if (reform) {
            new UpdateMsgDialog(GrabOrderActivity.this).builder().setCancelable(!updateMsgBean.getData().isForceUpdate()).setCanceledOnTouchOutside(false).setMsg(updateMsgBean).CloseBtnClick(() -> {
                if (updateMsgBean.getData().isForceUpdate()) {
                    finish();
                }
            }).UpdateBtnClick(() -> {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=com.example.driver");
                intent.setData(content_url);
                startActivity(intent);
            }).show();
        }
    }

    private void httpSelectOrderSource() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("orderId", orderId);
        String sign = MyUtilHelper.MD5(orderId);
        params.put("sign", sign);
        // The reply goes to getStatusSuccess through urlInfo 5.
        startPostClientWithAtuhParams( "https://api.example:8082/driverorder/selectOrderSource", params);
    }

    private void httpGetDriverOrderInfo() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("orderId", orderId);
        String sign = MyUtilHelper.MD5(orderId);
        params.put("sign", sign);
        startPostClientWithAtuhParams( "https://api.example:8082/driverorder/getDriverOrderInfo", params);
    }

    private void toLetsGoActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("status", 10);
        bundle.putSerializable("Data", dataBean);
        ActivityUtils.startActivity(this, LetsGoActivity.class, bundle);
    }

    private void getStatusSuccess(String s) {
        OrderStatusBean orderStatusBean = new Gson().fromJson(s, OrderStatusBean.class);
        int isOrderAssignment = orderStatusBean.getData().getDriverOrderSource();
        int isNewOrder = orderStatusBean.getData().getCustomerOrderSource();
        boolean isAcl = orderStatusBean.getData().isIsCarriageForward();
        // Source 2, while the message-grab screen is not already flagged as showing, reloads page
        // 1 and asks for the order details, whose reply opens that screen.
        if (isOrderAssignment == 2 && !GrabMsgOrderActivity.GrabMsgOrderActivity) {
            page_index = 1;
            isClick = 0;
            httpGetOrderList();
            httpGetDriverOrderInfo();
        }
    }


    private void toGrabOrderActivity(String data) {
        // The message-grab screen is only opened when isAppAlive returns 1.
        if (MyUtilHelper.isAppAlive(this, AppConfig.APPPAGENAME) == 1) {
            dataBean = new Gson().fromJson(data, MyOrderBean.DataBean.class);
            Bundle bundle = new Bundle();
            bundle.putInt("ID", orderId);
            bundle.putSerializable("Data", dataBean);
            ActivityUtils.startActivity(this, GrabMsgOrderActivity.class, bundle);
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        // This activity is the listener, so each one-shot fix arrives in onLocationChanged.
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(this);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // One-shot mode: each startLocation call yields a single fix with address data rather than
        // a stream.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(10000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        // This setter is static, so the protocol choice applies to the whole process, not just
        // this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选，设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言
        return mOption;
    }

    private void startLocation() {
        // Re-applies the option before each start, since startLocation is called again on every
        // later onStart.
        locationClient.setLocationOption(locationOption);
        // 开始定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     *
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     *
     */
    private void destroyLocation() {
        // Fields are nulled afterwards, so a second call does nothing.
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
    /**
     * 定位监听回调接口
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A successful fix updates the city name, city code and saved coordinates; failures are
        // only logged, and nothing is uploaded from here.
        if (aMapLocation != null) {
            StringBuffer sb = new StringBuffer();
            //errCode等于0代表定位成功，其他的为定位失败
            if (aMapLocation.getErrorCode() == 0) {
                locationCity = aMapLocation.getCity();
                locationCityCode = MyUtilHelper.getCId(aMapLocation.getAdCode());
                // The picker view may not exist yet when the first fix arrives.
                if (tv_location_city != null) {
                    tv_location_city.setText(locationCity);
                }
                saveLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            } else {
                //定位失败
                sb.append("定位失败" + "\n"
                        + "错误码:" + aMapLocation.getErrorCode() + "\n"
                        + "错误信息:" + aMapLocation.getErrorInfo() + "\n"
                        + "错误描述:" + aMapLocation.getLocationDetail() + "\n");
                Log.e("location", "" + sb);
            }
        }

    }
    private void saveLatLng(double lat, double lng) {
        // Coordinates are saved as floats, which keep about seven significant digits, so
        // 120.212885 comes back near 120.21288.
        Log.e("lng,lat", "" + lng + "," + lat);
        SharedPreferences.Editor edit = sp.edit();
        latitude = lat;
        longitude = lng;
        edit.putFloat("lat", (float) lat);
        edit.putFloat("lng", (float) lng);
        edit.putString("locationCity", locationCity);
        edit.putString("locationCityCode", locationCityCode);
        edit.apply();
    }

    private void SharePermission() {
        // 判读版本是否在6.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permissions are requested only on API 23 and above.
            request(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS
            }, MY_PERMISSIONS_REQUEST_SHARE);
        }
    }
    //获取长链接推送配置（客户ID、订单号）
    private void httpSelectPushValues() {
        // The reply is handled by selectPushValuesSuccess through urlInfo 7.
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId", "")));
        startPostClientWithAtuhParams( "https://api.example:8082/driverorder/selectPushValues", params);
    }
    private void selectPushValuesSuccess(String data){
        // Replaces the whole payload and customer list with the server's values, dropping any ids
        // added locally since.
        SelectPushBean pushBean = new Gson().fromJson(data, SelectPushBean.class);
        newLocationBean = new NewLocationBean();
        customerIds = new ArrayList<>();
        for (int i = 0; i < pushBean.getData().getCustomerIds().size(); i++) {
            NewLocationBean.CustomerIdsBean customerIdsBean = new NewLocationBean.CustomerIdsBean();
            customerIdsBean.setCustomerId(pushBean.getData().getCustomerIds().get(i).getCustomerId());
            customerIds.add(customerIdsBean);
        }
        newLocationBean.setCustomerIds(customerIds);
        // The driver id is parsed with a default of "0" when none is stored.
        newLocationBean.setDriverId(Integer.valueOf(sp.getString("driverId", "0")));
        newLocationBean.setOrderId(pushBean.getData().getOrderId());
        Log.e("TAG", "selectPushValuesSuccess" + " locationInfo:" + newLocationBean.toJson());
        // After login the payload is uploaded at once; after a reconnect it is only rebuilt.
        if (!onlyQuery) {
            locationUpDate();
        }
    }
    private void initLocationService () {
        startLocationService();
        newLocationService = new NewLocationService();
        // Fixes from the service go to LocationSuccess; the 5-second timer asks the service for
        // those fixes.
        newLocationService.initService(this);
        newLocationService.getLocation(new NewLocationService.MyLocationListener() {
            @Override
            public void result(AMapLocation location, double lat, double lng) {
                LocationSuccess( location,  lat,  lng);
                writeFilUtil("LocationSuccess", 1);
            }
            @Override
            public void fail(String resason) {
                writeFilUtil("LocationFail："+resason, 0);
            }

            @Override
            public void testResult(AMapLocation location, double lat, double lng) {
                // Counts the comparison results reported by the service.
                count++;
                double lat2 = location.getLatitude();
                double lng2 = location.getLongitude();
                writeFilUtil("LocationFail：" + "当前定位点：" + lat2 + "," + lng2 + " 之前定位点："+ lat + "," + lng, 0);
            }
        });
        startTimerLocation();
    }
    
    private void startLocationService(){
        // API 26 and above require a foreground service start for background location work.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, NewLocationService.class));
        } else {
            startService(new Intent(this, NewLocationService.class));
        }
    }
    private void stopLocationService (){
        stopService(new Intent(this, NewLocationService.class));
    }
    @SuppressLint("HandlerLeak")
    private void startTimerLocation () {
        // The handler is created on the calling main thread, so timer-thread messages are
        // processed there.
        LocationTimerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The service is asked for a fix only while the long connection is logged in.
                if (nettyLogin){
                    newLocationService.startLocation();
                    writeFilUtil("newLocationService.startLocation()", 1);
                } else {
                    Log.e("TAG", "nettyLogin ===== false");
                    writeFilUtil("nettyLogin ===== false", 0);
                }
            }
        };
        locationTimer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    Message msg = new Message();
                    LocationTimerHandler.sendMessage(msg);
                    writeFilUtil("LocationTimerHandler.sendMessage(msg)", 1);
                } catch (Exception e) {
                    writeFilUtil("timerTask catch", 0);
                }
            }
        };
        // First tick after 5 seconds, then every 5 seconds.
        locationTimer.schedule(timerTask, 5000, 5000);
    }
    int count = 1;
    WriteFilUtil writeFilUtil;
    
    private void writeFilUtil(String msg, int type){
    }
    
    private void reStartTask(){
        writeFilUtil("reStartTask", 0);
        Log.e("TAG", "reStartTask");
        // Cancels any running timer before scheduling a new one, reusing the handler from
        // startTimerLocation, which must already have run.
        if (locationTimer == null){
            locationTimer = new Timer();
        } else {
            locationTimer.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                LocationTimerHandler.sendMessage(msg);
            }
        };
        locationTimer = new Timer();
        locationTimer.schedule(timerTask, 5000, 5000);
    }
    
    private void LocationSuccess (AMapLocation aMapLocation, double latitude, double longitude) {
        // A zero argument is treated as no fix; the saved coordinates are then taken from
        // aMapLocation rather than the arguments.
        if (latitude == 0 || longitude == 0) {
            return;
        }
        newLocationBean.setLatitude( String.valueOf( latitude ) );
        newLocationBean.setLongitude( String.valueOf( longitude ) );
        locationCity = aMapLocation.getCity();
        locationCityCode = MyUtilHelper.getCId(aMapLocation.getAdCode());
        saveLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // Unlike getLatLng, a fix here is not buffered while disconnected; it is only uploaded
        // when connected.
        if (!abandonThisLocation) {
            if (nettyLogin) {
                locationUpDate();
            }
        } else {
            abandonThisLocation = false;
        }
    }
    

    
    private void nettyLogin(){
        Log.e("TAG", "netty start login");
          LoginNettyBean loginNettyBean = new  LoginNettyBean();
          // The login id is "D" plus the driver id; the sign is the MD5 of phone, nickname and the
          // app key joined together.
          loginNettyBean.setId( "D" + sp.getString( "driverId" , "" ) );
          loginNettyBean.setMobile( sp.getString( "phone" , "" ) );
          loginNettyBean.setName( sp.getString( "NickName" , "" ) );
          loginNettyBean.setTerminalType( 2 );
          loginNettyBean.setSign(MD5.getMD5( sp.getString( "phone" , "" ) + sp.getString( "NickName" , "" ) + AppConfig.MD5_Key) );
          String jsonStr = loginNettyBean.toJson();
        Log.e("TAG", "loginInfo");
          AppCache.getService().login(jsonStr, (code, response, result) -> {
            // On code 200 the login is cached and push values are fetched with onlyQuery false, so
            // the payload is uploaded as soon as it arrives.
            if (code == 200) {
                nettyLogin = true;
                AppCache.setLoginInfo(jsonStr);
                onlyQuery = false;
                httpSelectPushValues();
            } else {
              Log.e("TAG", "netty login code:" + code );
            }
          });
    }
    
    private void locationUpDate () {
        // A failed upload stores the point in the HTTP buffer instead, provided the payload holds
        // an order id.
        String jsonStr = newLocationBean.toJson();
        Log.e("TAG", "locationUpDate:" + jsonStr);
        AppCache.getService().location(jsonStr, (code, response, result) -> {
            if (code == 200) {
                writeFilUtil("长链接位置上传成功：" + jsonStr, 2);
            } else{
                writeFilUtil("长链接位置上传失败：", 0);
                logMsgAppend("位置上传失败");
                addPositionToList(newLocationBean);
            }
            Log.e("TAG", "location code:" + code );
        });
    }
    
    private void updateHomeID (Bundle bundle) {
        // Type 0 adds a customer, 1 sets the order id, 2 removes a customer, 3 clears the order
        // and removes its customer.
        int orderStatus = bundle.getInt("type");
        int customerId = bundle.getInt("customerId");
        long orderSid = bundle.getLong("orderId");
        switch (orderStatus) {
            case 0:{
                addPushValue(customerId);
                break;
            }
            case 1:{
                addPushValue(orderSid);
                break;
            }
            case 2:{
                delPushValue(customerId);
                break;
            }
            case 3:{
                delPushValue(orderSid, customerId);
                break;
            }
            default:{
                break;
            }
        }
        String jsonStr = newLocationBean.toJson();
        Log.e("TAG", "updateHomeID:" + jsonStr);
        writeFilUtil("updateHomeID："+ jsonStr, 1);
    }
    
    private void updateHomeIDByNetty (String json) {
        Log.e("TAG", "json" + json);
        OrderNettyBean orderNettyBean = new Gson().fromJson(json, OrderNettyBean.class);
        // Status 3 sets the order id and 7 clears it, each rebroadcast as events 29721 and 29722;
        // 101 and 102 add a customer and 23 removes one.
        switch (orderNettyBean.getOrderStatus()) {
            case 3:{
                addPushValue(orderNettyBean.getOrderId());
                EventBus.getDefault().post(new MyEventBus(29721, (int) orderNettyBean.getOrderId()));
                break;
            }
            case 101:{
                addPushValue(orderNettyBean.getCustomerId());
                break;
            }
            case 102:{
                addPushValue(orderNettyBean.getCustomerId());
                break;
            }
            case 7:{
                delPushValue(orderNettyBean.getOrderId(), orderNettyBean.getCustomerId());
                EventBus.getDefault().post(new MyEventBus(29722, (int) orderNettyBean.getOrderId()));
                break;
            }
            case 23:{
                delPushValue(orderNettyBean.getCustomerId());
                break;
            }
            default:{
                Log.e("TAG", "未知状态" + orderNettyBean.getOrderStatus());
                break;
            }
        }
        String jsonStr = newLocationBean.toJson();
        Log.e("TAG", "updateHomeIDByNetty:" + jsonStr);
        writeFilUtil("updateHomeIDByNetty："+ jsonStr, 1);
    }
    private void addPushValue (long id) {
        // Overloads are chosen by the argument's static type: a long sets the order id, an int
        // adds a customer.
        newLocationBean.setOrderId(id);
        logMsgAppend("到达出发地，添加订单ID:" + id);
    }
    private void addPushValue (int id) {
        // Adds without a duplicate check, so the same customer can be listed twice.
        NewLocationBean.CustomerIdsBean customerIdsBean = new NewLocationBean.CustomerIdsBean();
        customerIdsBean.setCustomerId(id);
        customerIds.add(customerIdsBean);
        newLocationBean.setCustomerIds(customerIds);
        logMsgAppend("抢单成功" + id);
    }
    private void delPushValue (long orderId, int customerId) {
        // The order id is only cleared when it matches, and only the first matching customer is
        // removed.
        if (newLocationBean.getOrderId() == orderId) {
            newLocationBean.setOrderId(0);
        }
        for (int i = 0; i < customerIds.size(); i++) {
            if (customerId == customerIds.get(i).getCustomerId()) {
                customerIds.remove(i);
                break;
            }
        }
        newLocationBean.setCustomerIds(customerIds);
    }
    private void delPushValue (int id) {
        for (int i = 0; i < customerIds.size(); i++) {
            if (id == customerIds.get(i).getCustomerId()) {
                customerIds.remove(i);
                break;
            }
        }
        newLocationBean.setCustomerIds(customerIds);
    }

    private void logMsgAppend(String data){
    }

    private void httpAddDriverPositions(String entity) {
        try {
            // Sends the buffered points as a JSON body; success clears the buffer through urlInfo
            // 10.
            StringEntity stringEntity = new StringEntity(entity, "utf-8");
            stringEntity.setContentType(new BasicHeader("Content-Type", "application/json"));
            startPostClientWithHeaderHttpEntity( "https://203.0.113.10:8026/driverposition/addDriverPositions", stringEntity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    
    private void addDriverPositionsSuccess(){
        driverPositionList.clear();
    }
    
    private void judgeDriverPosition () {
        // Nothing is sent when the buffer is empty.
        if (driverPositionList.size() > 0) {
            Gson gson = new Gson();
            String entity = gson.toJson(driverPositionList);
            httpAddDriverPositions(entity);
        }
    }
    
    private void addPositionToList(NewLocationBean addPositionBean){
        // Points without an active order are dropped.
        if (addPositionBean.getOrderId() == 0){
            return;
        }
        DriverPosition position = new DriverPosition();
        position.setOrderId( addPositionBean.getOrderId() );
        position.setLatitude( Double.valueOf(addPositionBean.getLatitude()));
        position.setLongitude( Double.valueOf(addPositionBean.getLongitude()));
        position.setDriverId( MyUtilHelper.intValueOf( sp.getString( "driverId" , "" ) ));
        position.setTime( System.currentTimeMillis());
        // Up to 500 points are appended; after that each new point overwrites a random slot among
        // the first 480.
        if (driverPositionList.size() < 500) {
            driverPositionList.add(position);
        }  else {
            Random random = new Random();
            int temp = random.nextInt(480);
            driverPositionList.set(temp, position);
        }
        Log.e("TAG", "缓存点数量：" + driverPositionList.size());
    }

    private void paySuccess() {
        // Re-sends the grab for the current orderId after the deposit is paid.
        httpGrabOrder();
    }
    
    private class popViewClickListener implements View.OnClickListener {
        
        @Override
        public void onClick(View v) {
            // Start and end tabs switch the edited side; confirm saves the used cities and reloads
            // page 1; clear wipes the used cities.
            switch (v.getId()) {
                case R.id.tv_start: {
                    isStart = true;
                    setPopView();
                    break;
                }
                case R.id.tv_end: {
                    isStart = false;
                    setPopView();
                    break;
                }
                case R.id.btn_sure: {
                    dropDownMenu.closeMenu();
                    Log.e("TAG", "" + usedCity.size());
                    // Used cities are saved before the reload so the chosen pair stays in the
                    // header list.
                    saveUsedCity();
                    initHttpGetOrderList();
                    break;
                }
                case R.id.btn_city_clear: {
                    delAllUsedCity();
                    break;
                }
                case R.id.tv_location_city: {
                    // Ignored while the saved city code is still the "-1" no-location sentinel.
                    if (!locationCityCode.equals("-1")) {
                        String cityName = locationCity;
                        String cityId = locationCityCode;
                        tv_select_city.setText(cityName);
                        setCity(cityName, cityId);
                    }
                    break;
                }
                default:
                    break;
            }

        }
    }
}
