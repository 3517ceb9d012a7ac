/*
 * Shows the driver's messages a page at a time. The first page loads on open, and pulling down
 * reloads page 1. Scrolling to the last row asks for the next page while the last response was a
 * full page. Each response replaces or extends the list depending on PageIndex, and isLoading
 * keeps scroll events from sending a second request until one is answered.
 */
package com.lanririo.driver.activity.msg;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.adapter.MsgListAdapter;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.MsgListBean;

import org.json.JSONObject;

/**
 * 消息列表，下拉刷新、滑到底加载下一页
 */
public class MsgListActivity extends BaseAppActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private View llNo;
    /**
     * 1-based page number sent as page_index; it is already advanced when a next-page request goes
     * out.
     */
    private int PageIndex = 1;
    private int PageSize = 10;
    private MsgListAdapter adapter;
    /**
     * Holds only the last parsed response, not the whole list; its size decides whether another
     * page may exist.
     */
    private MsgListBean bean;
    /**
     * Set when a next-page request is sent and cleared by any success response.
     */
    boolean isLoading = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_msg_list;
    }

    @Override
    protected void initEvent() {
        ((TextView) findViewById(R.id.tv_title)).setText("消息");
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        llNo = findViewById(R.id.ll_no);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        swipeRefreshLayout.setOnRefreshListener(this);
        setRecyclerScroll(manager);
        showLoadingProgress(this);
        httpGetMsgList();
    }

    //加载更多
    private void setRecyclerScroll(final LinearLayoutManager layoutManager) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Loads more only when scrolling down, when nothing is loading or refreshing, and
                // when the last row is visible.
                if (dy > 0 && !isLoading && !swipeRefreshLayout.isRefreshing()
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    // A full page means more may follow: with PageSize 10, a reply of 10 rows asks
                    // for page 2, while a reply of 7 shows the all-loaded toast instead.
                    if (bean.getData().size() == PageSize) {
                        isLoading = true;
                        PageIndex++;
                        httpGetMsgList();
                    } else {
                        showToast(mActivity, "已加载全部");
                    }
                }
            }
        });
    }

    private void httpGetMsgList() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("page_index", PageIndex);
        params.put("page_size", PageSize);
        startPostClientWithAtuhParams("https://server.example:8082/drivermessage/getMessageList", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {
        hidenLoadingProgress();
        // Every answer ends the spinner and the pull-refresh animation and frees the scroll
        // listener, whatever its code.
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        try {
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                switch (url) {
                    case "https://server.example:8082/drivermessage/getMessageList":
                        getListSuccess(jsonObject.toString());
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
        bean = new Gson().fromJson(json, MsgListBean.class);
        if (adapter == null) {
            adapter = new MsgListAdapter(this, bean);
            recyclerView.setAdapter(adapter);
        } else if (PageIndex == 1) {
            adapter.upDateBean(bean);
        } else {
            adapter.addList(bean);
        }
        //暂无消息提示
        llNo.setVisibility(PageIndex == 1 && bean.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes getListSuccess replace the list rather than append to it.
        PageIndex = 1;
        httpGetMsgList();
    }
}
