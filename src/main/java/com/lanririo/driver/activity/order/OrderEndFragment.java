/*
 * Shows the signed-in driver's finished orders as a paged list, with pull-to-refresh, more pages
 * loaded on scroll, delete-after-confirm, and a tap that opens one order's details. initEvent
 * registers on the event bus, sets up the list, and asks for page 1. Each request goes out through
 * startPostClientWithAtuhParams, and its reply returns in onClientSuccess, which picks a handler
 * by the request URL. Page 1 replaces the adapter data and later pages are appended. A delete
 * begins with a bus event carrying the order id and a confirm in a dialog, and on success reloads
 * from page 1.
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
import com.lanririo.driver.adapter.MyOrderEndAdapter;
import com.lanririo.driver.base.BaseAppFragment;
import com.lanririo.driver.bean.MyOrderBean;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.weight.AppTipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OrderEndFragment extends BaseAppFragment implements SwipeRefreshLayout.OnRefreshListener{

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
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private MyOrderEndAdapter adapter;
    /**
     * Holds only the most recent parsed reply; the scroll listener checks its size against
     * PageSize.
     */
    private MyOrderBean bean;
    //分页当前页
    private int PageIndex = 1;
    //分页大小
    private int PageSize = 10;
    private int Type = 0;
    /**
     * Raised when a scroll reaches the end and lowered by every reply in onClientSuccess, so
     * scrolling sends no duplicate request while it is set.
     */
    boolean isLoading = false;

    private AppTipDialog appTipDialog;
    /**
     * Stays -1 until a delete event supplies an id, and is sent as-is by httpDelOrder.
     */
    private int orderId = -1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        swipeRefreshLayout.setOnRefreshListener(this);
        setRecyclerScroll(linearLayoutManager);
        httpGetList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void EventBus(MyEventBus bus){
        // 29712: ask to delete the given order
        if (bus.getTag()==29712){
            // Saved before the dialog so the confirm button deletes this order.
            orderId = bus.getNum();
            showTipDialog();
        }
        // 29710: reload the list from the first page
        if (bus.getTag()==29710){
            // With PageIndex back at 1, getListSuccess replaces the adapter data instead of
            // appending.
            PageIndex = 1;
            httpGetList();
        }
    }

    private void showTipDialog(){
        appTipDialog = new AppTipDialog(context);
        appTipDialog.builder().setTitle("删除订单")
                .setContext("删除后将不能查看订单")
                .LeftBtnClick("", new AppTipDialog.OnBtnClickListener() {
                    @Override
                    public void onClick() {

                    }
                }).RightBtnClick("", new AppTipDialog.OnBtnClickListener() {
            @Override
            public void onClick() {
                //deleteOrder
                swipeRefreshLayout.setRefreshing(true);
                // The spinner shown above is turned off when onClientSuccess gets the reply.
                httpDelOrder();
            }
        }).show();
    }

    private void setRecyclerScroll(final LinearLayoutManager layoutManager){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // For example, with 10 items a last visible position of 9 gives 9+1 == 10, so the
                // end is reached.
                if (lastVisibleItem+1==adapter.getItemCount()){
                    if (swipeRefreshLayout.isRefreshing()){
                        // During a pull-to-refresh no next page is requested.
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    if (isLoading){

                    }else {
                        isLoading = true;
                        // Only a full page suggests more rows: 10 items equal to PageSize moves
                        // PageIndex from 1 to 2 and requests again, while 4 items stops paging.
                        if (bean.getData().size()==PageSize){
                            PageIndex++;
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
        // Every reply that gets here clears both the spinner and the loading flag.
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        try {
            // The code is compared as text; a missing key throws and is caught at the end.
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                switch (url) {
                    // Each case string must equal the URL used by the matching request method, or
                    // its reply is ignored.
                    case "https://api.driver.example:8082/order/findOrderFinish":
                        getListSuccess(jsonObject.toString());
                        break;
                    case "https://api.driver.example:8082/order/deleteOrder":
                        // Reloading from page 1 after a delete removes the order from the shown
                        // list.
                        PageIndex = 1;
                        httpGetList();
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                // Codes 10000 and 40000 post bus tag 29708 instead of showing a toast.
                EventBus.getDefault().post(new MyEventBus(29708));
            } else {
                showToast(context, jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            // Errors are only printed; the view state was already reset above.
            e.printStackTrace();
        }
    }

    private void getListSuccess(String json){
        Gson gson = new Gson();
        bean = gson.fromJson(json,MyOrderBean.class);
        if (PageIndex==1){
            // The placeholder is shown only for an empty page 1; an empty later page keeps it
            // hidden.
            setNoMsg(bean.getData().size()==0);
        }else {
            setNoMsg(false);
        }
        // Built on the first reply only; after that, page 1 replaces the data and other pages are
        // appended.
        if (adapter==null){
            adapter = new MyOrderEndAdapter(getActivity(),bean);
            recyclerView.setAdapter(adapter);
        }else {
            if (PageIndex==1){
                adapter.upDateBean(bean);
            }else {
                adapter.addBean(bean);
            }
        }
        // Set again on every list reply, replacing the previous listener on the same adapter.
        adapter.setOnItemClickListener(new MyOrderEndAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                //toOrderInfoActivity
                toOrderInfoActivity(postion);
            }
        });
    }

    private void toOrderInfoActivity(int postion){
        Bundle bundle = new Bundle();
        // The row is read from the adapter's bean, not this fragment's bean field, which holds
        // only the latest reply; it is passed under the key "Data".
        bundle.putSerializable("Data",adapter.bean.getData().get(postion));
        ActivityUtils.startActivity(context, OrderInfoActivity.class,bundle);
    }

    private void setNoMsg(boolean isShow){
        llNo.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields and keeps the handle for onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, which the null check in onClientSuccess detects.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        PageIndex = 1;
        httpGetList();
    }

    private void httpGetList(){
        RequestParams params = new RequestParams();
        // An unset driverId is sent as an empty string.
        params.put("driverId",sp.getString("driverId",""));
        // The sign is MyUtilHelper.MD5 applied to the same driverId string.
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId","")));
        params.put("page_index",PageIndex);
        params.put("page_size",PageSize);
        startPostClientWithAtuhParams("https://api.driver.example:8082/order/findOrderFinish",params);
    }

    private void httpDelOrder(){
        RequestParams params = new RequestParams();
        params.put("driverId",sp.getString("driverId",""));
        params.put("orderId",orderId);
        // This sign is made from orderId, unlike the list request, which uses driverId.
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("https://api.driver.example:8082/order/deleteOrder",params);
    }
}
