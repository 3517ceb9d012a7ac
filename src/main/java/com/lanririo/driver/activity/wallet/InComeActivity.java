/*
 * Lists the driver's income records page by page: initEvent shows the income total passed in the
 * starting intent and sends the first request, and each response is parsed in GetListSuccess,
 * which creates, replaces or extends the list adapter. A scroll listener asks for the next page
 * when the last row comes into view and the previous page was full, while pull-to-refresh goes
 * back to page 1. PageIndex, bean and isLoading are shared by the scroll listener, the refresh
 * handler and the response callback, which stops the loading indicator, the refresh spinner and
 * isLoading before it reads the result.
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

import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.adapter.BalanceListAdapter;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.InComeBean;
import com.lanririo.driver.util.MyUtilHelper;

import org.json.JSONObject;

public class InComeActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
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


    BalanceListAdapter adapter;
    /**
     * 1-based page number sent as page_index; GetListSuccess reads it to choose between replacing
     * the rows (page 1) and appending them (page 2 and up).
     */
    private int PageIndex = 1;
    /**
     * Rows asked for per request, and also the test for whether more pages may exist: a page of
     * exactly 10 rows allows another request, while fewer ends paging.
     */
    private int PageSize = 10;
    String income;
    /**
     * Holds only the most recent page, not the whole list; the scroll listener checks its size to
     * decide whether to page further.
     */
    InComeBean bean;
    private int Type = 0;

    @Override
    protected void initEvent() {
        // Requires the starting intent to carry an extras bundle with an "income" string;
        // MyWalletActivity supplies it as the already formatted income amount.
        income = getIntent().getExtras().getString("income");
        tvWithdrawNum.setText(income);
        StatusBarCompat.setStatusBarColor(this, 0xff1ea74b);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        swipeRefreshLayout.setOnRefreshListener(this);
        setRecyclerScroll(manager);
        showLoadingProgress(this);
        httpShowDetailList();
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
                // When the last visible row is the adapter's last item, for example position 9
                // with 10 items, the user has reached the bottom.
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                //自动加载更多
                if (lastPosition + 1 == adapter.getItemCount()) {
                    // No further page is requested while a pull-to-refresh is running.
                    if (swipeRefreshLayout.isRefreshing()) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }

                    // isLoading blocks repeat requests from the many onScrolled calls that arrive
                    // before the response comes back; onClientSuccess clears it.
                    if (!isLoading) {
                        isLoading = true;
                        // With PageSize 10, a last page of 10 rows moves PageIndex from, say, 2 to
                        // 3 and requests it; a page of 7 rows means the end was reached, so only a
                        // toast is shown.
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
        // The sign parameter is the MD5 of the same driverId read from preferences.
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId", "")));
        params.put("page_index", PageIndex);
        params.put("page_size", PageSize);
        params.put("accountType", 2);
        startPostClientWithAtuhParams("https://api.towing.example:8082/driveraccount/getDriverAccountDetailList", params);
    }

    boolean isLoading = false;

    @Override
    protected void onClientSuccess(String where, JSONObject jsonData) {
        hidenLoadingProgress();
        // These are reset before parsing, so error codes and parse failures also stop the spinners
        // and let scrolling request again.
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        try {
            String code = jsonData.getString("code");
            if (code.equals("200")) {
                switch (where) {
                    case "https://api.towing.example:8082/driveraccount/getDriverAccountDetailList"://收入明细列表
                        GetListSuccess(jsonData.toString());
                        break;
                }
            } else if (code.equals("40000") || code.equals("10000")) {
                // Either of these two codes sends the user to the login screen instead of showing
                // the list.
                toLoginActivity();
            } else {
                showToast(this, jsonData.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Gson maps the whole response body onto InComeBean; the first response creates the adapter,
     * after which page 1 replaces its rows and later pages are appended.
     */
    private void GetListSuccess(String body) {
        bean = new Gson().fromJson(body, InComeBean.class);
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
        // The empty-state layout appears only when page 1 has no rows; any later page keeps it
        // hidden, even when that page is empty.
        if (PageIndex == 1) {
            boolean isNO = bean.getData().size() == 0 ? true : false;
            setNoMsg(isNO);
        } else {
            setNoMsg(false);
        }


    }

    private void setNoMsg(boolean isNo) {
        llNo.setVisibility(isNo ? View.VISIBLE : View.GONE);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_in_come;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        showLoadingProgress(this);
        // Going back to page 1 makes GetListSuccess replace the rows rather than append them.
        PageIndex = 1;
        httpShowDetailList();
    }
}
