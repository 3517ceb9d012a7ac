/*
 * Lists the driver's saved routes in a swipe-to-refresh RecyclerView and lets one be deleted. The
 * list is requested on open and on every pull. A delete starts from an EventBus event with tag
 * 29705 whose number is the route id, goes through a confirmation dialog, and on success reloads
 * the list. Both replies come back through onClientSuccess, which tells them apart by URL.
 */
package com.lanririo.driver.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.adapter.ByTheWayAdapter;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.ByTheWayBean;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.weight.AppNormalDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 顺路路线：司机出车时设置的路线列表，可删除
 */
public class ByTheWayActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private View llNo;
    private ByTheWayAdapter adapter;
    private AppNormalDialog delDialog;
    /**
     * Route id taken from the latest delete event, or -1 until one arrives. The delete request
     * runs only from the dialog shown after it is set.
     */
    private int delID = -1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_by_the_way;
    }

    @Override
    protected void initEvent() {
        // Registered here and unregistered in onDestroy, so events are delivered only while this
        // activity exists.
        EventBus.getDefault().register(this);//订阅
        ((TextView) findViewById(R.id.tv_title)).setText("顺路路线");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        llNo = findViewById(R.id.ll_no);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner shown for the first load is hidden by onClientSuccess when the reply
        // arrives.
        showLoadingProgress(this);
        httpGetRouteList();
    }

    @Override
    protected void onDestroy() {//解绑
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void httpGetRouteList() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        startPostClientWithAtuhParams("https://server.example:8082/driverroute/getRouteList", params);
    }

    private void httpDelRoute() {
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("sign", MyUtilHelper.MD5(delID));
        params.put("routeId", delID);
        startPostClientWithAtuhParams("https://server.example:8082/driverroute/deleteRoute", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {
        hidenLoadingProgress();
        // Stopped on every reply, whether it came from a pull, the first load or a delete.
        swipeRefreshLayout.setRefreshing(false);
        try {
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                switch (url) {
                    case "https://server.example:8082/driverroute/getRouteList":
                        // The whole reply, including code and msg, is handed to Gson to parse as a
                        // ByTheWayBean.
                        getListSuccess(jsonObject.toString());
                        break;
                    case "https://server.example:8082/driverroute/deleteRoute":
                        showToast(this, "删除成功");
                        // A successful delete triggers a fresh list request.
                        httpGetRouteList();
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else {
                showToast(this, jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getListSuccess(String json) {
        ByTheWayBean bean = new Gson().fromJson(json, ByTheWayBean.class);
        // The empty-state view shows when the data list has no items and hides otherwise.
        llNo.setVisibility(bean.getData().size() == 0 ? View.VISIBLE : View.GONE);
        // The adapter is created on the first successful load and afterwards only updated with new
        // beans, so the RecyclerView keeps a single adapter.
        if (adapter == null) {
            adapter = new ByTheWayAdapter(this, bean);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.upDateBean(bean);
        }
    }

    /**
     * Delivered on the main thread, so the dialog can be shown directly. Events with any other tag
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//订阅方法
    public void EventBus(MyEventBus eventBus) {
        if (eventBus.getTag() == 29705) {
            delID = eventBus.getNum();
            showDelDialog();
        }
    }

    private void showDelDialog() {
        delDialog = new AppNormalDialog(this);
        delDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .setTitle("提示")
                .setContext("是否删除该路线")
                .LeftBtnClick("确定", () -> {
                    httpDelRoute();
                    delDialog.dismiss();
                })
                .RightBtnClick("取消", () -> delDialog.dismiss())
                .show();
    }

    @Override
    public void onRefresh() {
        httpGetRouteList();
    }
}
