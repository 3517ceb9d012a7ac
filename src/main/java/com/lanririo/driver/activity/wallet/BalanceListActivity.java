/*
 * Shows the driver's account entries as a paged list, where pull-to-refresh reloads the first page
 * and scrolling to the last row asks for the next page. initEvent sets up the list and sends the
 * first request. httpShowDetailList posts the current PageIndex and PageSize, and onClientSuccess
 * hands a "200" reply to GetListSuccess, which builds the adapter, replaces its data on page 1 or
 * appends later pages. PageIndex, bean and isLoading are shared by the scroll listener, onRefresh
 * and the reply handler; isLoading is cleared only when a success callback arrives.
 */
package com.lanririo.driver.activity.wallet;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.lanririo.driver.adapter.BalanceListAdapter;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.InComeBean;
import com.lanririo.driver.util.MyUtilHelper;

import org.json.JSONObject;

/**
 * 余额明细界面
 */
public class BalanceListActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener{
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
    /**
     * Page number sent as page_index, starting at 1; onRefresh resets it to 1 and the scroll
     * listener increments it.
     */
    private int PageIndex = 1;
    /**
     * Sent as page_size, and also used as the "more pages" test: a page that came back with
     * exactly this many items is taken to mean another page may exist.
     */
    private int PageSize = 10;
    private int Type = 0;
    private BalanceListAdapter adapter;
    /**
     * Most recently parsed reply page; the scroll listener reads its item count to decide whether
     * to request more.
     */
    private InComeBean bean;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_balance_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the back-button click through the generated
        // BalanceListActivity_ViewBinding.
        ButterKnife.bind(this);
    }
    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }
    @Override
    protected void initEvent() {
        tvTitle.setText("明细");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        swipeRefreshLayout.setOnRefreshListener(this);
        setRecyclerScroll(manager);
        // The spinner shown here is hidden again in onClientSuccess.
        showLoadingProgress(this);
        httpShowDetailList();
    }

    //加载更多
    boolean isLoading = false;

    private void setRecyclerScroll(final LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx横向移动，dy竖向移动
                //最后一个可见的item 位置
                if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    // While a pull-to-refresh is running no next page is requested, since the
                    // refresh reply will reset the list to page 1.
                    if (swipeRefreshLayout.isRefreshing()) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    // isLoading is set here and cleared only by the next success callback; on the
                    // short-page branch no request is sent, so it stays set until a refresh reply
                    // arrives.
                    if (!isLoading) {
                        isLoading = true;
                        // E.g. page 1 returning 10 items moves PageIndex to 2 and fetches it; a
                        // page of 7 items shows the "all loaded" toast instead.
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
        // The sign value is the stored driverId passed through MyUtilHelper.MD5; both fall back to
        // an empty string when no driverId is stored.
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId", "")));
        params.put("page_index", PageIndex);
        params.put("page_size", PageSize);
        // accountType is always sent as 3 from this screen.
        params.put("accountType", 3);
        startPostClientWithAtuhParams("https://pre.driver-api.example:8082/driveraccount/getDriverAccountDetailList", params);
    }

    @Override
    protected void onClientSuccess(String action, JSONObject jsonObject) {
        // These three resets run for every success callback, whatever the reply code, so a later
        // refresh or load-more can start again.
        hidenLoadingProgress();
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        try {
            String code = jsonObject.getString("code");
            // "200" is dispatched by request URL, "10000" or "40000" leads to the login screen,
            // and any other code shows the server's msg; a missing field ends in the catch and is
            // only printed.
            if (code.equals("200")) {
                switch (action) {
                    case "https://pre.driver-api.example:8082/driveraccount/getDriverAccountDetailList":
                        // The whole reply object is re-serialised so Gson can map it onto
                        // InComeBean.
                        String json = jsonObject.toString();
                        GetListSuccess(json);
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

    private void GetListSuccess(String json) {
        bean = new Gson().fromJson(json, InComeBean.class);
        // The first reply creates and attaches the adapter; later replies replace its data when
        // PageIndex is 1 and append otherwise.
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
        // The empty placeholder is judged only on page 1; any later page hides it.
        if (PageIndex == 1) {
            setNoMsg(bean.getData().size() == 0);
        } else {
            setNoMsg(false);
        }
    }

    //暂无消息提示
    private void setNoMsg(boolean isNo){
        llNo.setVisibility(isNo?View.VISIBLE:View.GONE);
    }

    @Override
    public void onRefresh() {
        showLoadingProgress(this);
        // Resetting to 1 makes GetListSuccess replace the adapter's data rather than append to it.
        PageIndex = 1;
        httpShowDetailList();
    }
}
