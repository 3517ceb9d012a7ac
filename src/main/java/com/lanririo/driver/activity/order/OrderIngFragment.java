/*
 * Shows the driver's in-progress orders as a paged list fetched by httpGetList with page_index and
 * page_size. Pull-to-refresh, an event-bus message with tag 29710 and a cancelled order each reset
 * PageIndex to 1 and reload. Scrolling to the last row asks for the next page when the previous
 * page was full. onClientSuccess sorts each successful reply by its request URL: list replies
 * replace or extend the adapter's data, and status replies choose the screen to open for the
 * tapped order, using the position and id the tap stored before sending the request.
 */
package com.lanririo.driver.activity.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.adapter.MyOrderAdapter;
import com.lanririo.driver.base.BaseAppFragment;
import com.lanririo.driver.bean.MyOrderBean;
import com.lanririo.driver.bean.OrderStatusBean;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Description: 进行中的订单
 */

public class OrderIngFragment extends BaseAppFragment implements SwipeRefreshLayout.OnRefreshListener {

    Unbinder unbinder;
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
     * PageIndex is one-based and grows by one per extra page. PageSize is also the test for more
     * data: only a page of exactly 10 rows allows another fetch.
     */
    private int PageIndex = 1, PageSize = 10, Type = 0;

    private MyOrderAdapter adapter;
    /**
     * Holds only the most recent page reply; its row count decides whether the scroll listener may
     * request another page.
     */
    private MyOrderBean bean;
    /**
     * Set when a scroll-triggered load starts and cleared on each successful reply, so repeated
     * scroll events don't send the same page request again.
     */
    boolean isLoading = false;
    private int orderStatus;
    /**
     * position and orderId are written by the row click before the status request and read by the
     * navigation helpers when its reply arrives; orderId is -1 until a row is tapped.
     */
    private int position = 0;
    private int orderId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the @BindView fields from the view the base class inflated, so
        // recyclerView and the others are usable from here on.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        // Paired with the unregister in onDestroy; EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        setRecyclerScroll(layoutManager);

        // The first page loads at once; this progress dialog is hidden again in onClientSuccess.
        showLoadingProgress(context);
        httpGetList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once unbound, swipeRefreshLayout is null, which is what onClientSuccess checks before
        // touching views.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus event) {
        // Only tag 29710 triggers a reload from page 1; any other event is ignored here.
        if (event.getTag() == 29710) {
            PageIndex = 1;
            httpGetList();
        }
    }

    @Override
    public void onRefresh() {
        PageIndex = 1;
        httpGetList();
    }

    //设置上滑加载
    private void setRecyclerScroll(final LinearLayoutManager layoutManager) {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // True when the last row is visible, e.g. with 10 rows loaded when position 9
                // comes on screen.
                if (lastVisibleItem + 1 == adapter.getItemCount()) {
                    // While a refresh is running, no further page is requested.
                    if (swipeRefreshLayout.isRefreshing()) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                    } else if (!isLoading) {
                        isLoading = true;
                        // A shorter page leaves isLoading true, so no further scroll loads are
                        // tried until a later successful reply resets it.
                        if (bean.getData().size() == PageSize) {
                            PageIndex++;
                            // This spinner is stopped in onClientSuccess when the page arrives.
                            swipeRefreshLayout.setRefreshing(true);
                            httpGetList();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {
        hidenLoadingProgress();
        if (swipeRefreshLayout == null) { // the view is gone: the answer came after the screen was left
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        try {
            // Codes are compared as strings; JSONObject.getString also returns numeric codes as
            // text.
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                switch (url) {
                    case "https://server.example:8082/order/findOrderUndone":
                        getListSuccess(jsonObject.toString());
                        break;

                    case "https://server.example:8082/driverorder/selectOrderSource":
                        getStatusSuccess(jsonObject.toString());
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                // Codes 10000 and 40000 are only forwarded as an event with tag 29708 for another
                // subscriber; nothing is reloaded here.
                EventBus.getDefault().post(new MyEventBus(29708));
            } else {
                showToast(context, jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            // A parse failure is only logged; spinners and isLoading were already reset above.
            e.printStackTrace();
        }
    }

    /**
     * Maps the driver-side status of the tapped order to the screen that continues it. Example:
     * status 5 with isCarriageForward true and customer source 5 opens TransportOrderActivity,
     * while status 5 with any other combination opens WaitGoActivity. Statuses 22, 23 and 24 toast
     * a cancel message and reload page 1; an unlisted status only shows a toast.
     */
    private void getStatusSuccess(String json) {
        OrderStatusBean bean = new Gson().fromJson(json, OrderStatusBean.class);
        int status = bean.getData().getDriverOrderSource();
        // Stored so toLetsGoActivity can pass it on.
        orderStatus = status;
        int customerOrderSource = bean.getData().getCustomerOrderSource();
        boolean isCarriageForward = bean.getData().isIsCarriageForward();

        switch (status) {
            case 3:
                toCarCondition();
                break;

            case 4:
                toCarCondition();
                break;

            case 5:
                if (isCarriageForward && customerOrderSource == 5) {
                    toTransportOrderActivity();
                } else {
                    toWaitGoActivity();
                }
                break;

            case 6:
                toTransportOrderActivity();
                break;

            case 7:
                toFinishTheOrderActivity();
                break;

            case 10:
                toLetsGoActivity();
                break;

            case 22:
                orderCancel();
                break;

            case 23:
                orderCancel();
                break;

            case 24:
                orderCancel();
                break;

            default:
                showToast(context, "状态：" + status + "开发中");
        }
    }

    private void orderCancel() {
        showToast(context, "该订单已被取消");
        PageIndex = 1;
        httpGetList();
    }

    /**
     * this.bean is replaced by the new page alone. On page 1 an empty list shows the empty-state
     * layout; later pages always hide it, even if empty. The adapter is created once, then given
     * the page as a replacement on page 1 or as an addition otherwise.
     */
    private void getListSuccess(String json) {
        bean = new Gson().fromJson(json, MyOrderBean.class);
        if (PageIndex == 1) {
            setNoMsg(bean.getData().size() == 0);
        } else {
            setNoMsg(false);
        }

        if (adapter == null) {
            adapter = new MyOrderAdapter(getActivity(), bean);
            recyclerView.setAdapter(adapter);
        } else {
            if (PageIndex == 1) {
                adapter.upDateBean(bean);
            } else {
                adapter.addBean(bean);
            }
        }

        // The listener reads the adapter's own data, so a click position counts across all
        // appended pages.
        adapter.setOnItemClickListener(new MyOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                position = i;
                // Read from the adapter's bean rather than this.bean, since this.bean holds only
                // the latest page and its indices would not match.
                orderId = adapter.bean.getData().get(i).getId();
                showLoadingProgress(context);
                httpSelectOrderSource();
            }
        });
    }

    private void setNoMsg(boolean show) {
        llNo.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    //到发单页面
    private void toLetsGoActivity() {
        Bundle bundle = new Bundle();
        // Unlike the other helpers, this passes the status instead of the order id.
        bundle.putInt("status", orderStatus);
        bundle.putSerializable("Data", adapter.bean.getData().get(position));
        ActivityUtils.startActivity(context, LetsGoActivity.class, bundle);
    }

    //到车况页面
    private void toCarCondition() {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", orderId);
        bundle.putSerializable("Data", adapter.bean.getData().get(position));
        ActivityUtils.startActivity(context, CarConditionActivity.class, bundle);
    }

    //到接单页面
    private void toTransportOrderActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", orderId);
        bundle.putSerializable("Data", adapter.bean.getData().get(position));
        ActivityUtils.startActivity(context, TransportOrderActivity.class, bundle);
    }

    //到完成订单页面
    private void toFinishTheOrderActivity() {
        // Only the id is passed here, without the row data.
        Bundle bundle = new Bundle();
        bundle.putInt("ID", orderId);
        ActivityUtils.startActivity(context, FinishTheOrderActivity.class, bundle);
    }

    //到等待页
    private void toWaitGoActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", orderId);
        bundle.putSerializable("Data", adapter.bean.getData().get(position));
        ActivityUtils.startActivity(context, WaitGoActivity.class, bundle);
    }

    private void httpGetList() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        // sign is the MD5 of the same driver id string sent in driverId.
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId", "")));
        params.put("page_index", PageIndex);
        params.put("page_size", PageSize);
        startPostClientWithAtuhParams("https://server.example:8082/order/findOrderUndone", params);
    }

    //查询订单最新状态
    private void httpSelectOrderSource() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("orderId", orderId);
        // Here sign is the MD5 of the order id instead of the driver id.
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("https://server.example:8082/driverorder/selectOrderSource", params);
    }

}
