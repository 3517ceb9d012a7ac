/*
 * Polls the server for an order's status while a spinner rotates, and moves on when the status
 * changes. initEvent reads the order from the "Data" extra and starts a Timer. The Timer's ticks
 * reach a Handler, which calls httpSelectOrderSource, and onClientSuccess passes each reply to
 * getStatusSuccess. Status 4 opens the vehicle-condition screen, 6 opens a paid dialog that leads
 * to the transport screen, and 22–24 open a cancelled dialog that closes this screen. The Timer is
 * cancelled on status 4, on an unhandled status and in onDestroy. The call button dials the
 * consignor only after the base tip dialog is confirmed.
 */
package com.lanririo.driver.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.MyOrderBean;
import com.lanririo.driver.bean.OrderStatusBean;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.weight.AppCancelDialog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 等待接单
 */
public class WaitGoActivity extends BaseAppActivity {

    /**
     * Overwritten with the driver status from every poll reply.
     */
    private int orderStatus = -1;   //参数
    private MyOrderBean.DataBean dataBean;
    /**
     * A cancelled Timer cannot be rescheduled, so once polling stops it stays stopped for this
     * instance.
     */
    Timer refreshOrderTimer;
    /**
     * Moves each tick off the Timer's background thread onto the thread that created the Handler,
     * where the request is started.
     */
    Handler RefreshOrderTimerHandler;
    /**
     * Each field is non-null only while its dialog is open, so polls every 5 s don't stack
     * duplicate dialogs.
     */
    AppCancelDialog appDialog, appCancelDialog;

    @Override
    protected void initEvent() {
        //添加定时器
        waitAnimation();
        // Read before the Timer starts, so the first tick (after 3 s) and the call button find the
        // order set.
        dataBean = (MyOrderBean.DataBean) getIntent().getSerializableExtra("Data");
        UploadVehicleCondition();
    }

    private void waitAnimation() {
        /* 加载Progress动画 */
        Animation progressAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator interpolator = new LinearInterpolator();
        progressAnimation.setInterpolator(interpolator);
        RelativeLayout relativeLayout = findViewById(R.id.img);
        // This separately loaded rotate animation is the one started on the R.id.img layout.
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        if (rotate != null) {
            relativeLayout.startAnimation(rotate);
        } else {
            relativeLayout.setAnimation(rotate);
            relativeLayout.startAnimation(rotate);
        }
    }

    @Override
    protected void onClientSuccess(String tag, JSONObject response) {
        hidenLoadingProgress();
        try {
            String code = response.getString("code");
            // Same code handling as the other order screens: dispatch by tag on "200", send to
            // login on "10000"/"40000", otherwise toast the msg.
            if (code.equals("200")) {
                switch (tag) {
                    case "https://pre.api.example:8082/driverorder/selectOrderSource": //获取状态
                        getStatusSuccess(response.toString());
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else {
                showToast(this, response.getString("msg"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wait_go;
    }

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.bg_tip)
    RelativeLayout bgTip;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_call)
    TextView btnCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The call button only opens a confirmation; dialing happens in tipDialogSure.
     */
    @OnClick({R.id.im_back, R.id.btn_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_call:
                showTipDialog("提示", "拨打客户电话：" + dataBean.getConsignorMobile());
                break;
        }
    }

    @Override
    protected void tipDialogSure() {
        super.tipDialogSure();
        startCallBase(dataBean.getConsignorMobile());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks after the screen is gone. The null check covers a destroy before the
        // Timer was created.
        if (refreshOrderTimer != null) refreshOrderTimer.cancel();
    }

    //-----------------------------------------------------------------------------------------------------
    private void UploadVehicleCondition() {

        RefreshOrderTimerHandler = new Handler() {
            public void handleMessage(Message msg) {
                httpSelectOrderSource();
            }
        };
        refreshOrderTimer = new Timer();
        // Fixed-rate timing counts from the start, so ticks fall at 3 s, 8 s, 13 s and so on. Late
        // runs are caught up rather than skipped.
        refreshOrderTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The message carries no data; each one that arrives means one request.
                Message message = new Message();
                RefreshOrderTimerHandler.sendMessage(message);
            }
        }, 3000L, 5000L);

    }


    private void httpSelectOrderSource() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("orderId", dataBean.getId());
        params.put("sign", MyUtilHelper.MD5(dataBean.getId()));
        startPostClientWithAtuhParams("https://pre.api.example:8082/driverorder/selectOrderSource", params);
    }

    private void getStatusSuccess(String response) {
        Gson gson = new Gson();
        OrderStatusBean bean = gson.fromJson(response, OrderStatusBean.class);
        int status = bean.getData().getDriverOrderSource();
        int customerOrderSource = bean.getData().getCustomerOrderSource();
        boolean isCarriageForward = bean.getData().isIsCarriageForward();
        orderStatus = status;
        switch (status) {
            case 3:
                break;
            case 4:
                // Cancelled before leaving so no further request starts for this screen.
                refreshOrderTimer.cancel();
                toCarCondition();
                break;
            case 5:
                break;
            // Polling keeps running while the paid dialog is open; the null guard in showDialog
            // keeps repeats from opening it again.
            case 6:
                showDialog();
                break;
            // All three codes are treated as a cancelled order.
            case 22:
            case 23:
            case 24:
                showChanelDialog();
                break;
            // 3 and 5 keep polling with no action, but an unhandled status shows a toast and ends
            // polling for good.
            default:
                showToast(this, "状态：" + status + "开发中");
                refreshOrderTimer.cancel();
                break;
        }

    }

    private void showDialog() {
        if (appDialog == null) {
            appDialog = new AppCancelDialog(this);
            appDialog.builder().setTitle("提示").setContext("客户已完成支付")
                    .LeftBtnClick("确定", new AppCancelDialog.OnBtnClickListener() {
                        @Override
                        public void onClick() {
                            // Clearing the field before navigating lets a later status 6 build a
                            // new dialog.
                            appDialog = null;
                            toTransportOrderActivity();
                        }
                    }).show();
        }
    }

    private void showChanelDialog() {
        if (appCancelDialog == null) {
            appCancelDialog = new AppCancelDialog(this);
            appCancelDialog.builder().setTitle("提示").setContext("订单已被取消")
                    .LeftBtnClick("确定", new AppCancelDialog.OnBtnClickListener() {
                        @Override
                        public void onClick() {
                            appCancelDialog = null;
                            finish();
                        }
                    }).show();
        }
    }

    private void toCarCondition() {
        Bundle mBundle = new Bundle();
        // The next screen gets the order id under "ID" and the whole bean under "Data", the same
        // key this screen reads.
        mBundle.putInt("ID", dataBean.getId());
        mBundle.putSerializable("Data", dataBean);
        ActivityUtils.startActivityAndFinish(this, CarConditionActivity.class, mBundle);
    }

    private void toTransportOrderActivity() {
        Bundle mBundle = new Bundle();
        mBundle.putInt("ID", dataBean.getId());
        mBundle.putSerializable("Data", dataBean);
        ActivityUtils.startActivityAndFinish(this, TransportOrderActivity.class, mBundle);
    }
}
