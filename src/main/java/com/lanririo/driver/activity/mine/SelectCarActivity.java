/*
 * Lists the driver's platform trucks in a two-column grid and, when opened with the selection
 * title, returns the tapped truck to the caller. Requests go out through the base activity's
 * startGetClientWithAtuhParams, and each reply comes back to onClientSuccess, which routes it by
 * URL. A list reply rebuilds or refreshes the adapter, and a delete reply reloads the list. Delete
 * prompts and reload requests arrive as EventBus messages, so the activity registers in initEvent
 * and unregisters in onDestroy.
 */
package com.lanririo.driver.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.login.BindingCarActivity;
import com.lanririo.driver.adapter.SelectCarAdapter;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.SelectCarBean;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.weight.AppNormalDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SelectCarActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_no_tip)
    ImageView ivNoTip;
    @BindView(R.id.btn_function)
    TextView btnFunction;
    @BindView(R.id.ll_no)
    RelativeLayout llNo;

    private int PageIndex = 1;
    private int PageSize = 10;
    private int Type = 0;
    boolean isLoading = false;
    SelectCarAdapter adapter;
    /**
     * Index into rightBtnStr for the right header text; at 0 it shows the first entry.
     */
    private int rightBtnType = 0;
    private String[] rightBtnStr = {"添加", "编辑", "保存"};
    /**
     * Read from the "ID" extra, -1 when absent, and handed to the adapter.
     */
    int id = -1;//传入的id号
    SelectCarBean bean;
    /**
     * Id of the truck awaiting deletion. It is set from the event before the confirm dialog opens
     * and is sent by httpDelCar.
     */
    int delID = -1;
    String title = "";
    /**
     * True only when the "title" extra equals the selection title; only then do item taps return a
     * result.
     */
    boolean intentType = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_car;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
        EventBus.getDefault().register(this);//订阅
        title = getIntent().getStringExtra("title");
        id = getIntent().getIntExtra("ID", -1);
        // equals is called on the literal, so a missing title extra yields false instead of a
        // NullPointerException.
        intentType = "车辆选择".equals(title);
        tvTitle.setText(title);
        tvRight.setText(rightBtnStr[rightBtnType]);
        tvRight.setTextColor(getResources().getColor(R.color.color_green2));
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        swipeRefreshLayout.setOnRefreshListener(this);


        // The spinner is hidden again in onClientSuccess.
        showLoadingProgress(this);
        httpFindPlatformtruckList();
    }

    @Override
    protected void onDestroy() {//解绑
        super.onDestroy();
        // Pairs with the register call in initEvent; without it the bus keeps a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void httpFindPlatformtruckList() {
        RequestParams params = new RequestParams();
        // An empty driverId is sent when none is stored.
        params.put("driverId", sp.getString("driverId", ""));
        String url = "https://api.tow.example:8082/platformtruck/findPlatformtruckList";
        startGetClientWithAtuhParams(url, params);
    }

    private void httpDelCar() {
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        // The sign and the truck id are both derived from delID, so delID must be set before this
        // runs.
        params.put("sign", MyUtilHelper.MD5(delID));
        params.put("platformtruckId", delID);
        params.put("is_delete", true);
        String url = "https://api.tow.example:8082/platformtruck/deletePlatformtruck";
        startGetClientWithAtuhParams(url, params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {
        hidenLoadingProgress();
        // Both loading indicators are reset before the code check, so they stop whether the reply
        // succeeds, fails or throws.
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        try {
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                // Matching is on exact strings. Each case must equal the URL used in its request
                // method, or the reply falls through silently.
                switch (url) {
                    case "https://api.tow.example:8082/platformtruck/findPlatformtruckList":
                        findListSuccess(jsonObject.toString());
                        break;
                    case "https://api.tow.example:8082/platformtruck/deletePlatformtruck":
                        showToast(this, "删除成功");
                        httpFindPlatformtruckList();
                        break;
                }
            } else if (!code.equals("10000") && !code.equals("40000")) {
                showToast(SelectCarActivity.this, jsonObject.getString("msg"));
            } else {
                toLoginActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findListSuccess(String json) {
        Gson gson = new Gson();
        // Parses the whole reply. An empty data list shows the empty-state layout and still
        // updates the adapter.
        bean = gson.fromJson(json, SelectCarBean.class);
        setNoMsg(bean.getData().size() == 0);
        // The adapter is built once with the passed-in id and mode; later loads only swap its
        // bean.
        if (adapter == null) {
            adapter = new SelectCarAdapter(this, bean, id, intentType);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.upDateBean(bean);
        }
        // Registered again after every load.
        adapter.setOnItemClickListener(new SelectCarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (intentType) {
                    // Values come from the adapter's bean at the tapped position, converted
                    // through MyUtilHelper.
                    int id = MyUtilHelper.intValueOf(adapter.bean.getData().get(position).getId());
                    int carType = MyUtilHelper.intValueOf(adapter.bean.getData().get(position).getPlatformtruckType());
                    String carritageWaynum = MyUtilHelper.valueOf(adapter.bean.getData().get(position).getPlateNumber());
                    toSetResult(id, carType, carritageWaynum);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//订阅方法
    public void EventBus(MyEventBus eventBus) {
        // Tag 29703 opens the confirm prompt, using the event's number as the truck id to delete;
        // 29702 just reloads the list. Other tags are ignored.
        if (eventBus.getTag() == 29703) {
            delID = eventBus.getNum();
            showDelDialog();
        } else  if (eventBus.getTag() == 29702) {
            httpFindPlatformtruckList();
        }
    }
    AppNormalDialog delDialog;
    private void showDelDialog() {
        delDialog = new AppNormalDialog(SelectCarActivity.this);
        delDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .setTitle("提示")
                .setContext("是否删除该板车")
                .LeftBtnClick("确定", new AppNormalDialog.OnBtnClickListener() {
                    @Override
                    public void onClick() {
                        httpDelCar();
                        delDialog.dismiss();
                    }
                })
                .RightBtnClick("取消", new AppNormalDialog.OnBtnClickListener() {
                    @Override
                    public void onClick() {
                        delDialog.dismiss();
                    }
                })
                .show();
    }


    //返回结果
    private void toSetResult(int id,int carType,String carritageWaynum) {
        Intent intent= new Intent();
        intent.putExtra("ID",id);
        intent.putExtra("carType",carType);
        intent.putExtra("PlateNumber",carritageWaynum);
        // Callers must check for result code 9700 and read the "ID", "carType" and "PlateNumber"
        // extras.
        this.setResult(9700,intent);
        this.finish();
    }

    private void setNoMsg(boolean isNo) {
        llNo.setVisibility(isNo ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onRefresh() {
        // The pull-to-refresh spinner is stopped when the reply reaches onClientSuccess.
        httpFindPlatformtruckList();
    }


    @OnClick({R.id.im_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                this.finish();
                break;
            case R.id.tv_right:
                Bundle bundle = new Bundle();
                // Opens the truck binding screen with intentType 1.
                bundle.putInt("intentType", 1);
                ActivityUtils.startActivity(SelectCarActivity.this, BindingCarActivity.class, bundle);
                break;
        }
    }


}
