/*
 * Shows a full-width window pinned to the bottom of the screen that asks the server for one
 * order's status and reacts to the reply. httpSelectOrderSource posts the driver id, the order id
 * and an MD5 signature. onClientSuccess handles the JSON reply by matching the tag against that
 * same URL and passes a "200" reply to getStatusSuccess, which reads the driver status and
 * branches on it. The back key is ignored here.
 */
package com.lanririo.driver.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.OrderStatusBean;
import com.lanririo.driver.util.MyUtilHelper;

import org.json.JSONObject;

/**
 * 等待接单
 * */
public class WaitConditionActivity extends BaseAppActivity {

    /**
     * Starts at -1 and is sent both as the orderId parameter and as the input to the MD5
     * signature.
     */
    private int orderId = -1;   //参数


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wait_condition_acticity;
    }

    @Override
    protected void initEvent() {

    }

    private Display display;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();

        Window mWindow = getWindow();
        // Bottom-left gravity with MATCH_PARENT width and zero x/y offsets makes the window span
        // the full width along the bottom edge, because x and y are measured from the gravity
        // edges.
        mWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.x = 0;
        lp.y = 0;
        mWindow.setAttributes(lp);

    }


    /**
     * Not calling super stops the back key from finishing the activity.
     */
    @Override
    public void onBackPressed() {
        //返回键不做处理
    }

    @Override
    protected void onClientSuccess(String tag, JSONObject response) {
        hidenLoadingProgress();
        try {
            String code = response.getString("code");
            // A "200" code is dispatched by tag, "10000" or "40000" sends the user to login, and
            // any other code shows the server's msg. A reply without "code" throws, and the
            // exception is only printed.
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

    //获取状态成功
    private void getStatusSuccess(String response) {
        Gson gson = new Gson();
        OrderStatusBean bean = gson.fromJson(response, OrderStatusBean.class);
        int status = bean.getData().getDriverOrderSource();
        int customerOrderSource = bean.getData().getCustomerOrderSource();
        boolean isCarriageForward = bean.getData().isIsCarriageForward();
        // Statuses 3, 4 and 5 take no action here; any other value shows a toast, so status 7
        // shows "状态：7开发中".
        switch (status){
            case 3:

                break;
            case 4:

                break;
            case 5:
                break;

                default:
                    showToast(this, "状态：" + status + "开发中");
                    break;
        }
    }

    //--------------------------------------获取状态-------------------------------------------------
    private void httpSelectOrderSource() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("orderId", orderId);
        // The signature is the MD5 of the order id alone; the driver id is not part of it.
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("https://pre.api.example:8082/driverorder/selectOrderSource", params);
    }
}
