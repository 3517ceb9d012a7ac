/*
 * Shows the driver's orders in three tabs (unfinished, finished, cancelled) and, when an order id
 * arrives, opens the screen that matches that order's progress. An id comes either as the "ID"
 * intent extra read in initEvent or as event tag 29713 on the EventBus. Either path calls
 * httpGetDriverOrderInfo; its response fills dataBean and starts httpSelectOrderSource, whose
 * response getStatusSuccess turns into one of five target activities. orderId and dataBean are the
 * state shared along this chain, so the second request and the navigation always use the order
 * from the most recent id. MyOrderActivityOpen is true from initEvent until onDestroy.
 */
package com.lanririo.driver.activity.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.MyOrderBean;
import com.lanririo.driver.bean.OrderStatusBean;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseAppActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Index of the page selected in init; 0 is the first tab, the unfinished orders.
     */
    int position = 0; // ViewPage的index值
    /**
     * Static and public so other code can test whether this screen is alive; set in initEvent and
     * cleared in onDestroy.
     */
    public static boolean MyOrderActivityOpen = false;
    private int orderStatus = -1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The @BindView fields stay null until this call.
        ButterKnife.bind(this);

    }

    @Override
    protected void initEvent() {
        // Registration is needed for the EventBus(MyEventBus) subscriber to receive events and is
        // undone in onDestroy.
        EventBus.getDefault().register(this);

        tvTitle.setText("我的订单");
        MyOrderActivityOpen = true;

        // The tabs are set up whether or not an order id was passed.
        init();
        // A missing extra gives 0, which means no order, so no request is made.
        orderId = getIntent().getIntExtra("ID", 0);
        if (orderId != 0) {
            httpGetDriverOrderInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        MyOrderActivityOpen = false;
    }

    /**
     * Success is the string code "200"; codes "10000" and "40000" send the user to login, any
     * other code shows the server's msg. On success the URL picks the step of the two-request
     * chain. Any exception, such as a missing key or a bad JSON shape, is only printed, so the
     * chain stops and nothing opens.
     */
    @Override
    protected void onClientSuccess(String url, JSONObject response) {
        // Every response, failed or not, hides the loading indicator first.
        hidenLoadingProgress();
        try {
            String code = response.getString("code");
            if (!code.equals("200")) {
                if (code.equals("10000") || code.equals("40000")) {
                    // 没有token，或者token 过期
                    toLoginActivity();
                } else {
                    showToast(MyOrderActivity.this, response.getString("msg"));
                }
            } else {
                switch (url) {
                    // First step: keep the order details and only then ask for the progress state,
                    // because the target activities receive dataBean.
                    case "https://api.example:8082/driverorder/getOrderMinute":

                        String getOrderMinute = response.getString("data");
                        dataBean = new Gson().fromJson(getOrderMinute, MyOrderBean.DataBean.class);

                        httpSelectOrderSource();

                        break;
                    // Second step: the whole response, not just its data field, is parsed for the
                    // status.
                    case "https://api.example:8082/driverorder/selectOrderSource":

                        getStatusSuccess(response.toString());

                        break;
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Runs on the main thread because it starts a request that leads to new activities. Tag 29713
     * carries a new order id in its bundle; tag 29708 forces a new login; other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MyEventBus myEventBus) {
        if (myEventBus.getTag() == 29713) {

            // getInt gives 0 when the bundle lacks "ID", which skips the request.
            orderId = myEventBus.getBundle().getInt("ID");
            if (orderId != 0) {
                httpGetDriverOrderInfo();
            }
        } else if (myEventBus.getTag() == 29708) {
            // 重新登录
            toLoginActivity();
        }
    }

    /**
     * Starts at -1 but initEvent overwrites it from the intent before any request; both requests
     * and the navigation bundles read it.
     */
    int orderId = -1;
    /**
     * Filled by the getOrderMinute response and forwarded as "Data" to most target screens.
     */
    MyOrderBean.DataBean dataBean;

    /**
     * Driver id comes from the shared preferences, empty if absent; sign is computed by
     * MyUtilHelper.MD5 from the order id alone.
     */
    private void httpGetDriverOrderInfo() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("https://api.example:8082/driverorder/getOrderMinute", params);
    }

    /**
     * Same parameters as httpGetDriverOrderInfo; only the endpoint differs.
     */
    private void httpSelectOrderSource() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("orderId", orderId);
        params.put("sign", MyUtilHelper.MD5(orderId));
        startPostClientWithAtuhParams("https://api.example:8082/driverorder/selectOrderSource", params);
    }

    /**
     * 判断订单状态
     */
    private void getStatusSuccess(String result) {
        // The driver state picks the screen: 10 opens LetsGoActivity, 3 CarConditionActivity, 7
        // FinishTheOrderActivity. State 5 opens TransportOrderActivity only when carriage is
        // forwarded and the customer state is also 5; for example driver 5, forwarded, customer 3
        // opens WaitGoActivity. Any other state opens nothing.
        OrderStatusBean orderStatusBean = new Gson().fromJson(result, OrderStatusBean.class);
        int driverOrderSource = orderStatusBean.getData().getDriverOrderSource();
        int customerOrderSource = orderStatusBean.getData().getCustomerOrderSource();
        boolean isCarriageForword = orderStatusBean.getData().isIsCarriageForward();
        switch (driverOrderSource) {
            case 10://出发前往装货地点
                toLetsGoActivity();
                break;
            case 5://抵达装货地点
                if (isCarriageForword && customerOrderSource == 5) {
                    toTransportOrderActivity(); // 驾驶车辆前往卸货地点订单.
                } else {
                    toWaitGoActivity();
                }
                break;
            case 3://开启车况检测
                toCarCondition();
                break;
            case 7:
                toFinishTheOrderActivity();
                break;
        }
    }

    private void toLetsGoActivity() {
        Bundle bundle = new Bundle();
        // Unlike the other targets, LetsGoActivity gets a fixed status of 10 and no "ID" extra.
        bundle.putInt("status", 10);
        bundle.putSerializable("Data", dataBean);
        ActivityUtils.startActivity(this, LetsGoActivity.class, bundle);
    }

    private void toCarCondition() {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", orderId);
        bundle.putSerializable("Data", dataBean);
        ActivityUtils.startActivity(this, CarConditionActivity.class, bundle);
    }

    private void toTransportOrderActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", orderId);
        bundle.putSerializable("Data", dataBean);
        ActivityUtils.startActivity(this, TransportOrderActivity.class, bundle);
    }

    private void toFinishTheOrderActivity() {//到货确认单订单完成
        Bundle bundle = new Bundle();
        bundle.putInt("ID", orderId);
        // This target gets only the order id, not dataBean.
        ActivityUtils.startActivity(this, FinishTheOrderActivity.class, bundle);
    }

    private void toWaitGoActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("ID", orderId);
        bundle.putSerializable("Data", dataBean);
        ActivityUtils.startActivity(this, WaitGoActivity.class, bundle);
    }

    OrderIngFragment orderIngFragment;
    OrderEndFragment orderEndFragment;
    OrderCancelFragment orderCancelFragment;

    /**
     * Links the tab bar to the pager so the tabs take their titles from the adapter's
     * getPageTitle.
     */
    private void init() {
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        tabs.setupWithViewPager(viewpager);

        viewpager.setCurrentItem(position);
        // With three pages, a limit of 2 keeps all of them alive while any one is shown.
        viewpager.setOffscreenPageLimit(2); // 限制页面数量
        setupViewPager(viewpager);

    }


    /**
     * addFragment order sets tab order, and each fragment gets "type" 1, 2 or 3 as its argument to
     * tell it which list to show.
     */
    private void setupViewPager(ViewPager viewPager) {
        Adapter adapter = new Adapter(getSupportFragmentManager());
        orderIngFragment = new OrderIngFragment();
        orderEndFragment = new OrderEndFragment();
        orderCancelFragment = new OrderCancelFragment();

        adapter.addFragment(orderIngFragment, "未完成", 1);
        adapter.addFragment(orderEndFragment, "已完成", 2);
        adapter.addFragment(orderCancelFragment, "已取消", 3);
        viewPager.setAdapter(adapter);
    }

    /**
     * The back icon closes this screen.
     */
    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Holds fragments and titles in two parallel lists indexed by page position, so addFragment
     * must add to both together and run before the adapter is set on the pager.
     */
    private static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments1 = new ArrayList<>();
        private final List<String> mFragmentTitles1 = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
            Log.i("TAG", "FragmentManager====");
        }

        public void addFragment(Fragment fragment, String title, int type) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            // Arguments are attached before the adapter ever hands the fragment to the fragment
            // manager.
            fragment.setArguments(bundle);
            mFragments1.add(fragment);
            mFragmentTitles1.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same fragment instance each time rather than building a new one per
            // call.
            return mFragments1.get(position);
        }

        @Override
        public int getCount() {
            return mFragments1.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles1.get(position);
        }
    }

}
