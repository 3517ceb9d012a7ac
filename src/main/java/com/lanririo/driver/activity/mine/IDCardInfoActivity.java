/*
 * Shows the driver's name and ID number from shared preferences on a screen bound with Butter
 * Knife; the back button is its only action.
 */
package com.lanririo.driver.activity.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;

import org.json.JSONObject;

/**
 * 认证状态：实名认证的姓名和身份证号（登录、认证时存入 sp）
 */
public class IDCardInfoActivity extends BaseAppActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_id)
    TextView tvCustomerId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_id_card_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) looks up the annotated views in the window's decor view, so the
        // layout must already be set when it runs. The fields stay null until then.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
        tvTitle.setText("认证状态");
        // Missing keys show as empty text rather than failing.
        tvCustomerName.setText(sp.getString("driverName", ""));
        tvCustomerId.setText(sp.getString("idCardNo", ""));
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
    }
}
