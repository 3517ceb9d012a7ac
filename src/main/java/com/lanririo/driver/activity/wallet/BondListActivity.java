/*
 * Shows the driver's deposit account history as a paged, pull-to-refresh list and lets the driver
 * move the deposit into the balance or pay it. Each request goes through
 * startPostClientWithAtuhParams, and each reply handled here comes back to onClientSuccess, which
 * routes by request URI. The list reply feeds GetListSuccess, the transfer reply clears the shown
 * amount and reloads, and the payment reply hands its data to doPay. doPay picks Alipay, WeChat or
 * an immediate paySuccess from the pay type that httpPayMentGuarantee saved before sending.
 * PageIndex, isLoading and bean are shared by the scroll listener, refresh and reply handling.
 */
package com.lanririo.driver.activity.wallet;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanririo.driver.R;
import com.lanririo.driver.adapter.BalanceListAdapter;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.InComeBean;
import com.lanririo.driver.bean.MyWalletBean;
import com.lanririo.driver.bean.WeiXinPayData;
import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.weight.AppPayWayDialog;
import com.lanririo.driver.weight.alipay.AlipayTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BondListActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_withdraw_msg)
    TextView tvWithdrawMsg;
    @BindView(R.id.tv_withdraw_num)
    TextView tvWithdrawNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_no_tip)
    ImageView ivNoTip;
    @BindView(R.id.btn_function)
    TextView btnFunction;
    @BindView(R.id.ll_no)
    RelativeLayout llNo;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.btn_bond_pay)
    TextView btn_bond_pay;
    /**
     * 1-based page asked for next. Refresh, the transfer and a finished payment reset it to 1, so
     * the next reply replaces the list instead of appending to it.
     */
    private int PageIndex = 1;
    /**
     * Sent to the server, and also the end-of-data test: a page with fewer than 10 items means
     * nothing is left to load.
     */
    private int PageSize = 10;
    private int Type = 0;
    BalanceListAdapter adapter;
    /**
     * Last parsed page; the scroll listener checks its size to decide whether another page exists.
     */
    InComeBean bean;
    /**
     * Stops a second page request while scrolling; onClientSuccess clears it on every reply.
     */
    boolean isLoading = false;
    private AppPayWayDialog appPayWayDialog;
    private MyWalletBean myWalletBean;
    /**
     * Whether the account balance exceeds the deposit due; passed to the pay dialog through
     * setPayWay.
     */
    private boolean isBalance = true;
    /**
     * Pay type chosen in the dialog, stored before the request so doPay can branch on it when the
     * reply arrives; starts at 3.
     */
    private int pay = 3;
    /**
     * Set only just before a WeChat request, so the event handler reacts only to a payment this
     * screen started.
     */
    private boolean isThis = false;

    /**
     * Amount string from the intent, shown unchanged in tvWithdrawNum.
     */
    String income;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bond_list;
    }

    @Override
    protected void initEvent() {
        income = getIntent().getExtras().getString("income");
        myWalletBean = (MyWalletBean) getIntent().getSerializableExtra("walletBean");
        StatusBarCompat.setStatusBarColor(this, 0xFF1EA74B);
        tvWithdrawNum.setText(income);
        // Registers this activity so the @Subscribe method below receives events on the main
        // thread.
        EventBus.getDefault().register(this);
        msgApi = WXAPIFactory.createWXAPI(this, null);
        // The WeChat API object must be registered with the app id before sendWeiXin can send a
        // pay request through it.
        msgApi.registerApp(AppConfig.wxAppId);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The scroll listener is attached before the first load, and the first reply then creates
        // the adapter.
        setRecyclerScroll(manager);
        showLoadingProgress(this);
        httpShowDetailList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus myEventBus) {
        // Acts only when the tag matches and isThis is set. isThis is cleared first, so a repeated
        // event cannot run paySuccess twice.
        if (myEventBus.getTag() == 29701 && isThis) {
            isThis = false;
            paySuccess();
        }
    }

    private void setRecyclerScroll(LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Position plus one equals the item count once the last row is visible. For
                // example, with 10 items, position 9 gives 10.
                int lastItem = layoutManager.findLastVisibleItemPosition() + 1;
                if (lastItem == adapter.getItemCount()) {
                    // A refresh already reloads page 1, so paging is skipped while it runs.
                    if (swipeRefreshLayout.isRefreshing()) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    // isLoading stays true until a reply arrives. When the last page was short it
                    // is never cleared by a request, so the toast shows only once until the next
                    // reply.
                    if (!isLoading) {
                        isLoading = true;
                        // A full page of 10 suggests more data and loads the next page. A page of
                        // 7 means the list is complete, and the toast says all items are loaded.
                        if (bean.getData().size() == PageSize) {
                            PageIndex++;
                            httpShowDetailList();
                        } else {
                            showToast(mActivity, "已加载全部");
                        }
                    }
                }
            }
        });
    }

    private void httpShowDetailList() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        // The sign sent is the MD5 of the same driver id.
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId", "")));
        params.put("page_index", PageIndex);
        params.put("page_size", PageSize);
        params.put("accountType", 1);
        startPostClientWithAtuhParams("https://test.server.example:8082/driveraccount/getDriverAccountDetailList", params);
    }

    private void httpDepositToBalance() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId", "")));
        startPostClientWithAtuhParams("https://test.server.example:8082/driveraccount/depositToBalance", params);
    }

    @Override
    protected void onClientSuccess(String uri, JSONObject response) {
        // These resets run before the code is checked, so any reply ends the spinner, the refresh
        // and the paging lock.
        hidenLoadingProgress();
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        try {
            String code = response.getString("code");
            // Code "200" dispatches on the request URI. Codes "10000" and "40000" send the driver
            // to login, and any other code shows the server's msg.
            if (code.equals("200")) {
                switch (uri) {
                    case "https://test.server.example:8082/driveraccount/getDriverAccountDetailList":
                        GetListSuccess(response.toString());
                        break;
                    case "https://test.server.example:8082/driveraccount/depositToBalance":
                        // After the deposit moves to the balance, the shown amount drops to 0.0
                        // and page 1 reloads. Setting the freezing amount to 0 lets the pay button
                        // open the dialog again.
                        tvWithdrawNum.setText("0.0");
                        PageIndex = 1;
                        httpShowDetailList();
                        EventBus.getDefault().post(new MyEventBus(29709));
                        myWalletBean.getData().setFreezingAmount(0);
                        break;
                    case "https://test.server.example:8082/pay/dPayMentGuarantee":
                        doPay(response.getString("data"));
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else {
                showToast(this, response.getString("msg"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetListSuccess(String json) {
        // The first reply creates and attaches the adapter. Later replies replace the data on page
        // 1 or append it on later pages.
        bean = new Gson().fromJson(json, InComeBean.class);
        if (adapter == null) {
            adapter = new BalanceListAdapter(this, bean);
            recyclerView.setAdapter(adapter);
        } else {
            if (PageIndex == 1) {
                adapter.upDateBean(bean);
            } else {
                adapter.addList(bean);
            }
        }
        // The empty placeholder shows only when page 1 has no items, and a later page always hides
        // it.
        if (PageIndex == 1)
            setNoMsg(bean.getData().size() == 0);
        else
            setNoMsg(false);
    }

    private void setNoMsg(boolean isNo) {
        llNo.setVisibility(isNo ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        showLoadingProgress(this);
        PageIndex = 1;
        httpShowDetailList();
    }

    @OnClick({R.id.im_back, R.id.btn_save, R.id.btn_bond_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_save:
                showLoadingProgress(this);
                httpDepositToBalance();
                break;
            case R.id.btn_bond_pay:
                // A freezing amount of 0 means no deposit is held. Amounts are in cents: a margin
                // payment of 5000 shows as 50.0, and isBalance is true only if the balance is
                // strictly above 5000.
                if (myWalletBean.getData().getFreezingAmount() == 0) {
                    double num = ((double) myWalletBean.getData().getMarginPayment()) / 100.0d;
                    String text = MyUtilHelper.NumToMoney(myWalletBean.getData().getAccountBalance());
                    isBalance = myWalletBean.getData().getAccountBalance() > myWalletBean.getData().getMarginPayment();
                    showAppPayWayDialog("保证金", num, text);
                } else {
                    showToast(this, "已支付保证金 无需重复支付");
                }
                break;
        }
    }

    private void showAppPayWayDialog(String msg, double num, String text) {
        appPayWayDialog = new AppPayWayDialog(mActivity);
        appPayWayDialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setMsg(msg, num, text)
                .setPayWay(isBalance)
                .setPayBtnClick(new AppPayWayDialog.OnBtnClickListener() {
                    @Override
                    public void onClick(int pt) {
                        // The dialog reports the chosen pay type, and the guarantee request is
                        // sent with it.
                        showLoadingProgress(BondListActivity.this);
                        httpPayMentGuarantee(pt);
                    }
                }).show();
    }

    private void httpPayMentGuarantee(int pay_type) {
        // Stored first because doPay reads it when the reply to this request arrives.
        pay = pay_type;
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("pay_type", pay_type);
        startPostClientWithAtuhParams("https://test.server.example:8082/pay/dPayMentGuarantee", params);
    }

    private void doPay(String data) {
        // Type 1 starts Alipay and type 2 starts WeChat, each finishing through paySuccess. Type 3
        // calls paySuccess right away with no external payment step.
        switch (pay) {
            case 1:
                httpPay(data);
                break;
            case 2:
                isThis = true;
                sendWeiXin(new Gson().fromJson(data, WeiXinPayData.class));
                break;
            case 3:
                paySuccess();
                break;
        }
    }

    private void paySuccess() {
        // Marks the deposit as held by setting the freezing amount to the margin payment, so a
        // later pay click only shows the already-paid toast. It then shows that amount and reloads
        // page 1.
        PageIndex = 1;
        EventBus.getDefault().post(new MyEventBus(29709));
        myWalletBean.getData().setFreezingAmount(myWalletBean.getData().getMarginPayment());
        tvWithdrawNum.setText(MyUtilHelper.NumToMoney(myWalletBean.getData().getMarginPayment()));
        httpShowDetailList();
    }

    /**
     * 支付宝APP支付
     */
    private void httpPay(String payInfo) {
        AlipayTool aliPay = new AlipayTool(this);
        // Only aftersuccess finishes the flow; success does nothing, and failure only logs.
        aliPay.setPayResultListener(new AlipayTool.payResultListener() {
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
        aliPay.pay(payInfo);
    }

    private void sendWeiXin(WeiXinPayData data) {
        Log.e("package----->", data.getPackageX());
        // Each field of the server's pay data is copied into the WeChat request, which is then
        // sent through the API object registered in initEvent.
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();//微信支付分配的商户号
        request.prepayId = data.getPrepayid();//微信返回的支付交易会话ID
        request.packageValue = data.getPackageX();
        request.nonceStr = data.getNoncestr();//随机字符串
        request.timeStamp = data.getTimestamp();//时间戳
        request.sign = data.getSign();//签名

        msgApi.sendReq(request);
    }
}
