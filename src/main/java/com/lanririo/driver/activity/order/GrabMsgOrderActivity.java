/*
 * Shows one pushed order's details and lets the driver accept it, close the screen or open the
 * add-price screen. When initEvent runs it sets the static flag, reads the order from the "Data"
 * intent extra, registers on the EventBus and fills the views through initData, which ends with
 * setDistance. Accepting goes from a grab button through a confirm dialog, and then through an
 * inspection dialog when the order has a fee. The accept step posts tag 29727 with the order id
 * and finishes. A bus event with tag 29730 also closes the screen, and onDestroy clears the static
 * flag.
 */
package com.lanririo.driver.activity.order;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.MyOrderBean;
import com.lanririo.driver.util.AMapUtil;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.util.TimeTool;
import com.lanririo.driver.weight.AppNormalDialog;
import com.lanririo.driver.weight.CheckServiceDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GrabMsgOrderActivity extends BaseAppActivity {

    @BindView(R.id.btn_dialog_close)
    ImageView btnDialogClose;
    @BindView(R.id.tv_order_truck_mode)
    TextView tvOrderTruckMode;
    @BindView(R.id.tv_order_start_time)
    TextView tvOrderStartTime;
    @BindView(R.id.tv_order_start_distance)
    TextView tvOrderStartDistance;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.tv_order_distance)
    TextView tvOrderDistance;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.btn_grab_order)
    TextView btnGrabOrder;
    @BindView(R.id.tv_order_tip)
    TextView tvOrderTip;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;

    /**
     * Holds -1 until initData copies the order id, and that id is what both accept paths post on
     * the bus.
     */
    private int orderId = -1;
    // True while this activity is alive
    public static boolean GrabMsgOrderActivity = false;

    private MyOrderBean.DataBean data;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_grab_msg_order;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
        GrabMsgOrderActivity = true;
        // Every later use of data, in initData, setDistance and the click handlers, dereferences
        // it, so the intent must carry a non-null "Data" extra.
        data = (MyOrderBean.DataBean) getIntent().getSerializableExtra("Data");
        // Registered here but never unregistered in this class, so a finished instance can
        // still receive bus events.
        EventBus.getDefault().register(this);
        initData();
    }

    /**
     * Delivered on the main thread. Only tag 29730 is handled, by closing this screen; all other
     * tags fall through untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus eventBus) {
        switch (eventBus.getTag()) {
            case 29730:
                finish();
                break;
        }
    }

    private void playSound() {
        MediaPlayer mp = MediaPlayer.create(this, R.raw.default_push_sound);
        mp.start();
    }

    @Override
    protected void onClientSuccess(String tag, JSONObject json) {
    }

    private void setDistance() {
        // The position comes from the preferences object sp, stored as floats. The fixed
        // coordinates are only fallbacks for when no "lng" or "lat" key exists.
        double lng = sp.getFloat("lng", 120.212746F);
        double lat = sp.getFloat("lat", 30.212389F);
        LatLng start = new LatLng(lat, lng);
        // The straight-line distance is truncated to an int before formatting, so 1234.9 becomes
        // 1234.
        int distance = (int) AMapUtils.calculateLineDistance(start, AMapUtil.convertToLatLng(data.getStartLongitudeLatitude()));
        tvOrderStartDistance.setText(AMapUtil.getFriendlyLength2(distance));
    }

    private String[] truck_mode = {"直发", "顺路", "预约直发", "返程车"};
    private String formats = "MM月dd日HH:mm出发";
    /**
     * Index 0 is an empty string, so platform type 0 shows a blank label. Types 1 to 4 map to
     * names, and anything else hits the catch below.
     */
    private String[] mCarType = {"", "斜板车", "落地板", "5吨板", "厢式车"};

    private void initData() {
        int truckMode = data.getTruckMode();
        // An out-of-range mode throws inside the try and falls back to the placeholder label. No
        // branch below matches such a mode either, so the background stays as laid out.
        try {
            tvOrderTruckMode.setText(truck_mode[truckMode]);
        } catch (Exception e) {
            tvOrderTruckMode.setText("未知");
        }
        if (truckMode == 0) {
            tvOrderTruckMode.setBackgroundResource(R.drawable.round_orange_bg);
        } else if (truckMode == 1) {
            tvOrderTruckMode.setBackgroundResource(R.drawable.round_green2_bg);
        } else if (truckMode == 2) {
            tvOrderTruckMode.setBackgroundResource(R.drawable.round_orange2_bg);
        } else if (truckMode == 3) {
            // Only mode 3 swaps layouts, showing llBackOrder and hiding llNormalOrder; modes 0 to
            // 2 keep the normal layout.
            tvOrderTruckMode.setBackgroundResource(R.drawable.round_green2_bg);
            llBackOrder.setVisibility(View.VISIBLE);
            llNormalOrder.setVisibility(View.GONE);
        }
        tvOrderRemark1.setText(data.isCarriageForward() ? "到付　" : "");
        // A nonzero inspection price sets needCheck, which both shows llCheck and later routes the
        // confirm button through showCheckDialog.
        checkFee = MyUtilHelper.intValueOf(data.getVehicleInspectionPrice());
        needCheck = checkFee != 0;
        llCheck.setVisibility(checkFee == 0 ? View.GONE : View.VISIBLE);
        // The consignor timestamp is rendered with the formats pattern (month, day, hour:minute).
        tvOrderStartTime.setText(TimeTool.getTimeStamp2Date1000(data.getConsignorTimestamp(), formats));
        // Like truck mode, a type outside 0 to 4 shows "未知".
        String car_type = "未知";
        try {
            car_type = mCarType[data.getPlatformtruckType()];
        } catch (Exception e) {
        }
        String series_name = MyUtilHelper.valueOf(data.getSeriesName());
        String cousignor_msg = MyUtilHelper.valueOf(data.getConsignorRemark());
        // The remark joins car type, series name and consignor remark with single spaces, skipping
        // empty parts. For example, type 4 with series "X" and no remark gives the type-4 label
        // followed by " X".
        if (!series_name.isEmpty()) {
            car_type = car_type + " " + series_name;
        }
        if (!cousignor_msg.isEmpty()) {
            car_type = car_type + " " + cousignor_msg;
        }
        // Mileage is scaled by 1000 and truncated to an int, so 12.5 becomes 12500 before being
        // formatted.
        tvOrderDistance.setText(MyUtilHelper.getFriendlyLength2((int) (data.getMileage() * 1000)));
        tvOrderRemark.setText(car_type);
        tvOrderTime.setText(data.getTime());
        tvStartAddress.setText(data.getConsignorAddress());
        tvEndAddress.setText(data.getReceiverAddress());
        tvOrderPrice.setText(MyUtilHelper.NumToMoney(data.getDriverIncomde()));
        orderId = data.getId();
        int tip = MyUtilHelper.intValueOf(data.getTip());
        // The tip line stays empty when the tip parses to 0.
        tvOrderTip.setText(tip != 0 ? "已包含小费￥" + MyUtilHelper.NumToMoney(tip) + "元" : "");
        // Runs last because it reads data, which must already be assigned.
        setDistance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GrabMsgOrderActivity = false;
    }

    /**
     * Blocks a second confirm dialog. It is set on a grab click and reset only by Cancel; the
     * confirm paths finish the screen instead.
     */
    private boolean isGrab;
    int checkFee;
    boolean needCheck;

    @OnClick({R.id.btn_dialog_close, R.id.btn_grab_order, R.id.btn_add_price, R.id.btn_grab_order2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_dialog_close:
                finish();
                break;
            case R.id.btn_grab_order:
                if (!isGrab) {
                    isGrab = true;
                    showTipDialog();
                }
                break;
            case R.id.btn_grab_order2:
                // The second grab button shares the same guard and dialog as the first.
                if (!isGrab) {
                    isGrab = true;
                    showTipDialog();
                }
                break;
            case R.id.btn_add_price:
                // Passes the current driver income and order id to OrderAddPriceActivity, and this
                // screen stays open behind it.
                Bundle bundle = new Bundle();
                bundle.putInt("price", data.getDriverIncomde());
                bundle.putInt("ID", data.getId());
                ActivityUtils.startActivity(this, OrderAddPriceActivity.class, bundle);
                break;
        }
    }

    private void showTipDialog() {
        final AppNormalDialog dialog = new AppNormalDialog(this);
        dialog.builder()
                .LeftBtnClick("取消", () -> {
                    isGrab = false;
                    dialog.dismiss();
                }).RightBtnClick("确认", () -> {
            // Without an inspection fee, the accept event goes out at once with checkFee, which is
            // 0 on this branch.
            if (needCheck) {
                showCheckDialog(checkFee);
            } else {
                EventBus.getDefault().post(new MyEventBus(29727, orderId, checkFee));
                finish();
            }
        })
                .setTitle("提示")
                .setContext("是否确认接单")
                .show();
    }

    @BindView(R.id.ll_normal_order)
    LinearLayout llNormalOrder;
    @BindView(R.id.tv_order_remark1)
    TextView tvOrderRemark1;
    @BindView(R.id.btn_add_price)
    TextView btnAddPrice;
    @BindView(R.id.ll_back_order)
    LinearLayout llBackOrder;
    @BindView(R.id.btn_grab_order2)
    TextView btnGrabOrder2;

    private void showCheckDialog(int price) {
        new CheckServiceDialog(this)
                .builder()
                .setData(price)
                .setCanceledOnTouchOutside(false)
                .setBtnOnClickListener(() -> {
                    // Posts the same accept tag with the order id and a fee argument of 0, then
                    // closes the screen.
                    EventBus.getDefault().post(new MyEventBus(29727, orderId, 0));
                    finish();
                })
                .show();
    }

}
