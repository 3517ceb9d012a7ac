/*
 * Shows the details of one order passed in through the launching Intent and offers a small menu
 * for calling support or opening messages. initEvent reads the order from the "Data" extra and
 * initData fills every bound text view from it, turning mode and type codes into labels and money
 * fields into display text. The right-hand icon opens a popup anchored under that icon, and the
 * window is dimmed while it is open. Choosing the call entry goes through the base class's tip
 * dialog, and tipDialogSure then dials the support number.
 */
package com.lanririo.driver.activity.order;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import com.lanririo.driver.R;
import com.lanririo.driver.activity.msg.MsgListActivity;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.MyOrderBean;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.util.TimeTool;

import org.json.JSONObject;

public class OrderInfoActivity extends BaseAppActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.im_right2)
    ImageView imRight2;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_truck_mode)
    TextView tvOrderTruckMode;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.tv_order_distance)
    TextView tvOrderDistance;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_start_time)
    TextView tvOrderStartTime;
    @BindView(R.id.tv_order_end_time)
    TextView tvOrderEndTime;
    @BindView(R.id.tv_order_price2)
    TextView tvOrderPrice2;
    @BindView(R.id.tv_order_price3)
    TextView tvOrderPrice3;
    @BindView(R.id.tv_order_tip)
    TextView tvOrderTip;
    @BindView(R.id.tv_order_wait)
    TextView tvOrderWait;
    @BindView(R.id.tv_order_reward)
    TextView tvOrderReward;
    @BindView(R.id.tv_order_check)
    TextView tvOrderCheck;

    /**
     * Labels indexed by getTruckMode(), so only codes 0 to 3 have a label; any other code falls
     * into the catch in initData and shows "未知".
     */
    private String[] truck_mode = new String[]{"直发", "顺路", "预约直发", "返程车"};
    private String formats = "MM月dd日HH:mm出发",formats2 ="MM月dd日HH:mm";

    /**
     * Indexed by getPlatformtruckType(), with index 0 mapping to an empty label. A value outside
     * 0..4 shows "未知".
     */
    private String[] mCarType = {"", "斜板车", "落地板", "5吨板", "厢式车"};
    /**
     * Holds the order for the activity's lifetime, set once in initEvent before initData reads it.
     */
    private MyOrderBean.DataBean dataBean;
    @Override
    protected void initEvent() {
        tvTitle.setText("订单详情");
        // The order arrives as a Serializable extra under the key "Data"; initData reads it
        // straight away.
        dataBean = (MyOrderBean.DataBean) getIntent().getSerializableExtra("Data");
        imRight.setImageResource(R.mipmap.icon_home_more2);
        initData();
    }

    private void initData() {
        // The mode code drives both the badge background and the badge text below.
        int model = dataBean.getTruckMode();
        String car_info = "未知";
        try {
            // The lookup is wrapped so that an index out of range leaves car_info as "未知" instead
            // of crashing.
            car_info = mCarType[dataBean.getPlatformtruckType()];
        } catch (Exception e) {
        }
        String seriesName = MyUtilHelper.valueOf(dataBean.getSeriesName());
        String info = MyUtilHelper.valueOf(dataBean.getConsignorRemark());
        // Parts are appended with a single space and empty ones are skipped, so type 1, series "X"
        // and an empty remark give "斜板车 X"; type 0 yields a leading space before the series.
        if (!seriesName.isEmpty()){
            car_info = car_info+" "+seriesName;
        }

        if (!info.isEmpty()){
            car_info = car_info+" "+info;
        }
        // Each person line ends with a formatted time using formats2, which has no "出发" suffix,
        // unlike the order time shown below.
        String driver_info = "发车人：" + MyUtilHelper.valueOf(dataBean.getConsignorInfo())+" "+TimeTool.getTimeStamp2Date1000(dataBean.getDriverDepartTime(),formats2);
        String receiver_info = "收车人：" + MyUtilHelper.valueOf(dataBean.getReceiverInfo())+" "+TimeTool.getTimeStamp2Date1000(dataBean.getdCheckDatetime(),formats2);

        // Codes 1 and 3 share the same green background; a code outside 0 to 3 keeps the layout's
        // default background.
        if (model == 0) { // 直发
            tvOrderTruckMode.setBackgroundResource(R.drawable.round_orange_bg);
        } else if (model == 1) {
            tvOrderTruckMode.setBackgroundResource(R.drawable.round_green2_bg);
        } else if (model == 2) {
            tvOrderTruckMode.setBackgroundResource(R.drawable.round_orange2_bg);
        } else if (model == 3) {
            tvOrderTruckMode.setBackgroundResource(R.drawable.round_green2_bg);
        }

        tvOrderNo.setText(MyUtilHelper.valueOf(dataBean.getOrderNo()));
        try {
            tvOrderTruckMode.setText(truck_mode[model]);
        }catch (Exception e){
            tvOrderTruckMode.setText("未知");
        }

        tvOrderTime.setText(TimeTool.getTimeStamp2Date1000(dataBean.getConsignorTimestamp(),formats));
        tvStartAddress.setText(MyUtilHelper.valueOf(dataBean.getConsignorAddress()));
        tvEndAddress.setText(MyUtilHelper.valueOf(dataBean.getReceiverAddress()));
        // Mileage is scaled by 1000 and truncated to an int before formatting, so 12.5 becomes
        // 12500 and anything past the third decimal is dropped.
        tvOrderDistance.setText(MyUtilHelper.getFriendlyLength2((int) (dataBean.getMileage() * 1000.0)));
        tvOrderRemark.setText(MyUtilHelper.valueOf(car_info));
        tvOrderStartTime.setText(driver_info);
        tvOrderEndTime.setText(receiver_info);
        // tvOrderPrice and tvOrderPrice2 both show the driver income.
        tvOrderPrice.setText(MyUtilHelper.NumToMoney(dataBean.getDriverIncomde()));
        tvOrderPrice2.setText(MyUtilHelper.NumToMoney(dataBean.getDriverIncomde()));
        tvOrderPrice3.setText(MyUtilHelper.NumToMoney(dataBean.getOrderFee()));
        tvOrderTip.setText(MyUtilHelper.NumToMoney(dataBean.getTip()));
        tvOrderWait.setText(MyUtilHelper.NumToMoney(dataBean.getcWaitingFee()));
        tvOrderReward.setText(MyUtilHelper.NumToMoney(dataBean.getDriverRedpacket()));
        tvOrderCheck.setText(MyUtilHelper.NumToMoney(dataBean.getVehicleInspectionPrice()));
    }

    @Override
    protected void onClientSuccess(String url, JSONObject jObject) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_info;
    }

    private View homePopView;

    private PopupWindow homePop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate and fills the @BindView fields through the window's
        // decor view, and it also attaches the click handling for im_back and im_right.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.im_back, R.id.im_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.im_right:
                showHomePop();
                break;
        }
    }

    private void showHomePop() {
        // A fresh view and PopupWindow are built on every tap, replacing the previous homePop
        // reference.
        homePopView = LayoutInflater.from(this).inflate(R.layout.home_list_pop, null);

        LinearLayout list_pop_call = homePopView.findViewById(R.id.list_pop_call);
        LinearLayout list_pop_msg = homePopView.findViewById(R.id.list_pop_msg);
        // The number is read here and captured by the listener below for the prompt text;
        // tipDialogSure reads the same resource again when dialling.
        String tel = getResources().getString(R.string.customer_service_tel);
        list_pop_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the dialog appears, which also restores full
                // window alpha through the dismiss listener.
                homePop.dismiss();
                showTipDialog("拨打电话", "是否拨打客服电话：" + tel);
            }
        });

        list_pop_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivity(MsgListActivity.class);
                homePop.dismiss();
            }
        });

        homePop = new PopupWindow(homePopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A background drawable is set together with outside-touchable and focusable so that
        // touches outside the popup dismiss it.
        homePop.setBackgroundDrawable(new ColorDrawable());
        homePop.setOutsideTouchable(true);
        homePop.setFocusable(true);
        homePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The popup has not been laid out yet, so it is measured unconstrained to learn its width
        // for centring.
        homePopView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        imRight.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int parentshei = imRight.getMeasuredHeight();

        int measuredWidth = homePopView.getMeasuredWidth();

        int[] location = new int[2];
        imRight.getLocationOnScreen(location);
        // The popup is centred under the icon: with the icon at x=900 and 96 wide and the popup
        // 300 wide, pop_x = 900 + 48 - 150 = 798.
        int pop_x = location[0] + imRight.getWidth() / 2 - measuredWidth / 2;
        int pop_y = location[1] + parentshei;

        homePop.showAtLocation(imRight, Gravity.NO_GRAVITY, pop_x, pop_y);
        // The window is dimmed only after the popup is shown; the dismiss listener sets it back to
        // 1.
        backgroundAlpha(0.9f);
    }

    //设置屏幕透明度
    private void backgroundAlpha(float alpha) {
        // The attributes are written back with setAttributes, because changing the returned object
        // alone does not update the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void tipDialogSure() {
        // Runs the base class's cancel handling first, then starts a call to the support number.
        super.tipDialogCancel();
        startCallBase(getResources().getString(R.string.customer_service_tel));
    }
}
