/*
 * Lets the driver enter an extra amount for an order and shows the new total as they type. The
 * base price arrives in the "price" extra in units one hundredth of the typed amount, so typed
 * values are multiplied by 100; for example price 5000 and input 20 show NumToMoney(7000). On
 * submit a non-zero extra goes out as event 29730 with the scaled amount and the order id, and the
 * screen closes either way.
 */
package com.lanririo.driver.activity.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 订单详情加价页面
 */
public class OrderAddPriceActivity extends BaseAppActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_add_price)
    EditText etAddPrice;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;

    /**
     * Order id and base price come from the launching intent, with 0 when absent.
     */
    int orderID = 0;
    int price = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_add_price_view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
        tvTitle.setText("加价");

        orderID = getIntent().getIntExtra("ID", 0);
        price = getIntent().getIntExtra("price", 0);

        // The base total is shown before any input is typed.
        tvSumPrice.setText(MyUtilHelper.NumToMoney(price));

        etAddPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed from the base price on every edit, so deleting digits lowers the
                // total instead of adding up.
                int add = MyUtilHelper.intValueOf(s.toString()) * 100;
                tvSumPrice.setText(MyUtilHelper.NumToMoney(price + add));
            }
        });
    }

    /**
     * Network responses are ignored by this screen.
     */
    @Override
    protected void onClientSuccess(String url, JSONObject response) {

    }

    @OnClick({R.id.im_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_submit:
                int add = MyUtilHelper.intValueOf(etAddPrice.getText().toString());
                // A zero extra posts no event, but the screen still closes.
                if (add != 0) {
                    Bundle bundle = new Bundle();
                    // Scaled by 100 the same way as the live total, so the receiver gets the extra
                    // in the base price's units.
                    bundle.putInt("price", add * 100);
                    bundle.putInt("ID", orderID);
                    EventBus.getDefault().post(new MyEventBus(29730, bundle));
                }
                finish();
                break;
        }
    }
}
