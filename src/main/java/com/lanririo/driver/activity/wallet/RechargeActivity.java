/*
 * Lets a driver choose or type a recharge amount, pick a payment way, ask the server for an order,
 * and pass the returned order data to a payment SDK. Tapping a grid price or typing into etPrice
 * sets the amount, and btn_pay multiplies it by 100 and opens PayWayDialog. Choice 1 posts to
 * driverRecharge and choice 3 posts to the lianlianpay endpoint, and onClientSuccess routes each
 * reply by its exact URI. driverRecharge data goes to AlipayTool, while the other reply goes to
 * MobileSecurePayer, whose result comes back to mHandler as message 1. selectPosition is shared
 * state: the grid tap and the pay-way dialog both write it, and it is sent as pay_type and checked
 * again in doPay.
 */
package com.lanririo.driver.activity.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.mine.WebViewActivity;
import com.lanririo.driver.adapter.RechargeMoneyAdapter;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.bean.RechargeMoneyBean;
import com.lanririo.driver.bean.UnionPay;
import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.MD5;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.weight.BankCardDialog;
import com.lanririo.driver.weight.MyGridView;
import com.lanririo.driver.weight.PayWayDialog;
import com.lanririo.driver.weight.alipay.AlipayTool;
import com.lanririo.driver.weight.llpay.BaseHelper;
import com.lanririo.driver.weight.llpay.MobileSecurePayer;
import com.lanririo.driver.weight.llpay.PayOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 充值
 */

public class RechargeActivity extends BaseAppActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.recharge_grid_view)
    MyGridView rechargeGridView;
    @BindView(R.id.btn_recharge)
    TextView btnRecharge;
    @BindView(R.id.btn_pay)
    TextView btnPay;

    private RechargeMoneyAdapter adapter;
    private List<RechargeMoneyBean> beanList;
    /**
     * Amount from etPrice times 100, set on each btn_pay click; it is sent as "amount" and hashed
     * into "amountMd5".
     */
    private int amount;
    private BankCardDialog bankCardDialog;
    private PayWayDialog payWayDialog;
    /**
     * Built during field initialisation, so it uses the looper of the thread that constructs the
     * activity; MobileSecurePayer posts its result here.
     */
    private Handler mHandler = createHandler();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recharge;
    }
    /**
     * Grid labels, index-aligned with intPrices; a tap shows prices[i] highlighted and writes
     * intPrices[i] into etPrice.
     */
    String[] prices = new String[]{"￥3000", "￥2000", "￥1000", "￥500", "￥300", "￥100"};
    String[] intPrices = new String[]{"3000", "2000", "1000", "500", "300", "100"};
    /**
     * Bank names that showBankCardDialog lists as card items.
     */
    String[] tests = {"中国银行", "招商银行", "工商银行", "农业银行", "农村信用社"};
    @Override
    protected void initEvent() {
        tvTitle.setText("充值");
        // The list must exist before the adapter is created with it.
        setList();
        adapter = new RechargeMoneyAdapter(this, beanList);
        rechargeGridView.setAdapter(adapter);

        rechargeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before setList so the rebuilt list marks the tapped item; e.g. position 2
                // selects "￥1000" and fills etPrice with "1000".
                selectPosition = position;
                setList();
                adapter.setNotifyDataSetChanged(beanList);
                etPrice.setText(intPrices[position]);
                // Puts the caret after the filled digits so further typing appends.
                etPrice.setSelection(intPrices[position].length());
            }
        });
    }

    /**
     * Rebuilds a new list with one bean per price, and only the bean whose index equals
     * selectPosition is marked selected, so -1 selects none.
     */
    private void setList() {
        beanList = new ArrayList<>();
        for (int i = 0; i < prices.length; i++) {
            RechargeMoneyBean bean = new RechargeMoneyBean();
            bean.setMoney(prices[i]);
            bean.setSelect(i == selectPosition);
            beanList.add(bean);
        }
    }


    /**
     * Only reached from pay-way choice 1, so pay_type is 1 here; e.g. 500 entered gives amount
     * 50000 and amountMd5 = MD5 of 50000 joined with AppConfig.MD5_Key.
     */
    private void httpDriverRecharge() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("amount", amount);
        params.put("pay_type", selectPosition);
        params.put("amountMd5", MD5.Md5(amount + AppConfig.MD5_Key));

        // This URL must match the case label in onClientSuccess exactly, because replies are
        // routed by string equality on it.
        startPostClientWithAtuhParams("https://api.example:8082/pay/driverRecharge", params);

    }

    /**
     * Sends the driverId from preferences plus fixed field values; a "200" reply's data goes to
     * lianlianPay.
     */
    private void httpLianLianRecharge() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("money_order", 1);
        params.put("acct_name", "张三");
        params.put("id_no", "110101199001010000");
        params.put("flag_chnl", "0");
        params.put("card_no", "6200000000000000000");

        startPostClientWithAtuhParams("https://api.example:8082/lianlianpay/test", params);

    }

    @Override
    protected void onClientSuccess(String uri, JSONObject jo) {
        // Hidden before any branch, so every reply, including one that fails to parse, clears the
        // loading state.
        hidenLoadingProgress();
        try {
            // "200" routes by URI, "10000" or "40000" sends the user to login, and any other code
            // shows the server msg; a missing key throws and is only printed.
            String code = jo.getString("code");
            if (code.equals("200")) {
                switch (uri) {
                    case "https://api.example:8082/pay/driverRecharge":
                        doPay(jo.getString("data"));
                        break;
                    case "https://api.example:8082/lianlianpay/test":
                        lianlianPay(jo.getString("data"));
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else {
                showToast(this, jo.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 1: 支付宝
    private void doPay(String data) {
        // Only selectPosition 1 starts the Alipay flow; any other value leaves the data unused.
        switch (selectPosition) {
            case 1:
                httpPay(data);
                break;
        }

    }


    /**
     * The success callback is empty; aftersuccess clears the entered amount and posts
     * MyEventBus(29709) on the default EventBus, while failure only logs.
     */
    private void httpPay(String data) {
        AlipayTool aliPay = new AlipayTool(this);
        aliPay.setPayResultListener(new AlipayTool.payResultListener() {
            @Override
            public void success() {
            }

            @Override
            public void aftersuccess() {
                Log.e("Tag", "支付成功后");
                etPrice.setText("");
                EventBus.getDefault().post(new MyEventBus(29709));
            }

            @Override
            public void failure() {
                Log.e("Tag", "支付失败");
            }
        });
        aliPay.pay(data);
    }

    /**
     * The Handler's handleMessage reads msg.obj as a String, then acts only when what is 1, the
     * code lianlianPay passes to payAuth.
     */
    private Handler createHandler() {
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                String strRet = (String) msg.obj;


                switch (msg.what) {
                    case 1: { // 处理连连支付返回的消息结果
                        JSONObject objContent = BaseHelper.string2JSON(strRet);
                        // optString returns "" for missing keys, so an absent ret_code takes the
                        // failure branch and shows ret_msg.
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");


                        if ("0000".equals(retCode)) {// 支付成功
                            BaseHelper.showDialog(RechargeActivity.this, "提示",
                                    "支付成功", R.drawable.ic_dialog_alert);

                        } else if ("2008".equals(retCode)) {
                            // 处理中
                            String result_pay = objContent
                                    .optString("result_pay");
                            // A "2008" reply whose result_pay is anything other than PROCESSING
                            // shows no dialog at all.
                            if ("PROCESSING".equalsIgnoreCase(result_pay)) {
                                BaseHelper
                                        .showDialog(
                                                RechargeActivity.this,
                                                "提示",
                                                objContent
                                                        .optString("ret_msg"),
                                                R.drawable.ic_dialog_alert);

                            }

                        } else {// 失败
                            BaseHelper.showDialog(RechargeActivity.this, "提示",
                                    retMsg, R.drawable.ic_dialog_alert);

                        }
                        break;
                    }

                }
                super.handleMessage(msg);
            }
        };

        return handler;
    }

    /**
     * Parses the server's order JSON into UnionPay, copies it into a PayOrder, and serialises that
     * for payAuth; the result arrives in mHandler with what = 1.
     */
    private void lianlianPay(String data) {
        // 解悉JSON字符串封装成对象
        Gson gSon = new Gson();
        UnionPay unionPay = gSon.fromJson(data, UnionPay.class);

        PayOrder payOrder = constructGesturePayOrder(unionPay);

        MobileSecurePayer msp = new MobileSecurePayer();
        // The 1 here must match the case in createHandler, or the result is never shown.
        msp.payAuth(BaseHelper.toJSONString(payOrder), mHandler,
                1, this, false);
    }


    /**
     * Field-by-field copy with no conversion; every value, including sign, is passed on exactly as
     * the server returned it.
     */
    private PayOrder constructGesturePayOrder(UnionPay unionPay) {
        PayOrder order = new PayOrder();
        /** 商户业务类型 */
        order.setBusi_partner(unionPay.getBusi_partner());
        order.setNo_order(unionPay.getNo_order());
        /** 商户订单时间 */
        order.setDt_order(unionPay.getDt_order());

        /** 商品名称 */
        order.setName_goods(unionPay.getName_goods());

        order.setNotify_url(unionPay.getNotify_url());

        /** 签名方式 */
        order.setSign_type(unionPay.getSign_type());

        /** 交易有效期 */
        order.setValid_order(unionPay.getValid_order());

        /** 商户的唯一的用户ID */
        order.setUser_id(unionPay.getUser_id());
        /** 证件号 */
        order.setId_no(unionPay.getId_no());
        /** 证件姓名 */
        order.setAcct_name(unionPay.getAcct_name());

        /** 支付金额 */
        order.setMoney_order(unionPay.getMoney_order());

        order.setInfo_order(unionPay.getInfo_order());

        order.setRisk_item(unionPay.getRisk_item());
        order.setOid_partner(unionPay.getOid_partner());
        order.setSign(unionPay.getSign());
        order.setId_type(unionPay.getId_type());
        order.setCard_no(unionPay.getCard_no());

        return order;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the views up in this activity's window and attaches the click
        // handlers, so it runs after super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * -1 means no grid item is highlighted; later it also holds the chosen pay-way position.
     */
    int selectPosition = -1;

    @OnClick({R.id.im_back, R.id.btn_recharge, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_recharge:
                toWebViewActivity();
                break;
            case R.id.btn_pay:
                // Parses the trimmed text and multiplies by 100, e.g. "300" gives 30000; if the
                // result is not positive, no dialog appears.
                amount = MyUtilHelper.intValueOf(etPrice.getText().toString().trim())*100;
                if (amount > 0) {
                    showPayWayDialog();
                }
                break;
        }
    }

    /**
     * Opens WebViewActivity with the recharge agreement URL from resources under "Url" and its
     * title under "title".
     */
    private void toWebViewActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("Url", getString(R.string.url_recharge));
        bundle.putString("title", "充值协议");
        ActivityUtils.startActivity(this, WebViewActivity.class, bundle);
    }

    //    PayWayDialog
    private void showPayWayDialog() {
        // A new dialog is built on each call; positions 1 and 3 show progress and send their
        // request, and other positions only overwrite selectPosition.
        payWayDialog = new PayWayDialog(this);
        payWayDialog.builder()
                .setTitle("选择支付方式")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .payClick(new PayWayDialog.OnPayWayClickListener() {
                    @Override
                    public void onClick(int position) {
                        selectPosition = position;
                        if (selectPosition == 1) {
                            showLoadingProgress(RechargeActivity.this);
                            httpDriverRecharge();
                        } else if (selectPosition == 3) {
                            showLoadingProgress(RechargeActivity.this);
                            httpLianLianRecharge();
                        }
                    }
                })
                .show();
    }


    //    BankCardDialog
    private void showBankCardDialog(String price) {
        // The title shows the given price text; tapping the new-card entry or a card item only
        // shows a toast.
        String title = "待支付金额￥" + price;
        ArrayList<String> testNum = new ArrayList<>(Arrays.asList(tests));
        bankCardDialog = new BankCardDialog(this);
        bankCardDialog.builder()
                .setTitle(title)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addCardItems(testNum)
                .newCardItem(new BankCardDialog.OnNewCardClickListener() {
                    @Override
                    public void onNewCardClick() {
                        showToast(RechargeActivity.this, "添加新卡");
                    }
                })
                .payClick(new BankCardDialog.OnCardItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        showToast(RechargeActivity.this, "卡" + position);
                    }
                })
                .show();
    }


}
