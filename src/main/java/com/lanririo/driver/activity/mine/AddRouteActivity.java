/*
 * Lets the driver pick a start city, an end city, and start and end times, then posts all four to
 * EventBus with tag 29715 and closes. Picks are held in fields, where an empty id or a zero time
 * means not chosen yet. The next button refuses to post until all four are set. Cities come from a
 * JSON asset parsed once on first use; times come from a date dialog followed by a time dialog.
 */
package com.lanririo.driver.activity.mine;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.AllCityBean;
import com.lanririo.driver.util.GetJsonDataUtil;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.TimeTool;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 设置本次出车的顺路路线：出发城市、到达城市、出发和结束时间，经 EventBus 29715 交给首页
 */
public class AddRouteActivity extends BaseAppActivity implements View.OnClickListener {

    private TextView tvStartAddress, tvEndAddress, tvStartTime, tvEndTime;
    private List<AllCityBean> cityBeans;
    /**
     * Empty means no city picked; otherwise it holds the code of the chosen AllCityBean.
     */
    private String startCityId = "";
    private String endCityId = "";
    /**
     * Epoch milliseconds of the chosen moment, or 0 until a time is picked.
     */
    private long startTime = 0;
    private long endTime = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_route;
    }

    @Override
    protected void initEvent() {
        ((TextView) findViewById(R.id.tv_title)).setText("顺路路线");
        tvStartAddress = findViewById(R.id.tv_start_address);
        tvEndAddress = findViewById(R.id.tv_end_address);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        // All six views share this activity as their listener, and onClick tells them apart by id.
        int[] ids = {R.id.im_back, R.id.btn_start_address, R.id.btn_end_address, R.id.btn_start_time, R.id.btn_end_time, R.id.btn_next};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_start_address:
                showCityDialog(true);
                break;
            case R.id.btn_end_address:
                showCityDialog(false);
                break;
            case R.id.btn_start_time:
                showTimeDialog(true);
                break;
            case R.id.btn_end_time:
                showTimeDialog(false);
                break;
            case R.id.btn_next:
                // Checks run in this order, so only the first missing choice is reported per tap.
                if (startCityId.isEmpty()) {
                    showToast(this, "请选择出发城市");
                } else if (endCityId.isEmpty()) {
                    showToast(this, "请选择到达城市");
                } else if (startTime == 0) {
                    showToast(this, "请选择出发时间");
                } else if (endTime == 0) {
                    showToast(this, "请选择结束时间");
                } else {
                    Bundle bundle = new Bundle();
                    // Times travel as decimal strings of epoch milliseconds, not as longs.
                    bundle.putString("consignDate", String.valueOf(startTime));
                    bundle.putString("consignEndDate", String.valueOf(endTime));
                    bundle.putString("startCityId", startCityId);
                    bundle.putString("endCityId", endCityId);
                    // Posted just before finish, and nothing here waits for a reply; the route
                    // reaches whichever subscriber is registered for the event.
                    EventBus.getDefault().post(new MyEventBus(29715, bundle));
                    finish();
                }
                break;
        }
    }

    //城市列表取自 assets/b_city.json
    private void showCityDialog(boolean isStart) {
        // The asset is read and parsed only on the first open. The result is reused for every
        // later dialog, start or end.
        if (cityBeans == null) {
            String cityStr = new GetJsonDataUtil().getJson(this, "b_city.json");
            cityBeans = new Gson().fromJson(cityStr, new TypeToken<List<AllCityBean>>() {
            }.getType());
        }
        String[] names = new String[cityBeans.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cityBeans.get(i).getName();
        }
        // The dialog index doubles as the index into cityBeans, because names was filled in list
        // order.
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            if (isStart) {
                startCityId = cityBeans.get(which).getCode();
                tvStartAddress.setText(names[which]);
            } else {
                endCityId = cityBeans.get(which).getCode();
                tvEndAddress.setText(names[which]);
            }
        }).show();
    }

    //先选日期再选时刻，时间为毫秒时间戳
    private void showTimeDialog(boolean isStart) {
        Calendar calendar = Calendar.getInstance();
        // The date dialog opens on today. Choosing a date opens a time dialog preset to the
        // current hour and minute in 24-hour form.
        new DatePickerDialog(this, (datePicker, year, month, day) ->
                new TimePickerDialog(this, (timePicker, hour, minute) -> {
                    // The picker's month is zero-based like Calendar's, so it is passed through
                    // unchanged. For 5 March at 08:30 the call is set(year, 2, 5, 8, 30, 0), and
                    // with milliseconds cleared the stored value falls on a whole minute.
                    calendar.set(year, month, day, hour, minute, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    long time = calendar.getTimeInMillis();
                    if (isStart) {
                        startTime = time;
                        tvStartTime.setText(TimeTool.getTimeStamp2Date1000(time));
                    } else {
                        endTime = time;
                        tvEndTime.setText(TimeTool.getTimeStamp2Date1000(time));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show(),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
    }
}
