/*
 * Backs the route release screen: binds the header and the address and time rows through Butter
 * Knife, titles the header, and handles taps and server replies. A tap on the back image closes
 * the screen. The reply handler checks the JSON code and shows the server message for most
 * failures.
 */
package com.lanririo.driver.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;

import org.json.JSONObject;

public class ReleaseRouteActivity extends BaseAppActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.btn_start_address)
    LinearLayout btnStartAddress;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.btn_end_address)
    LinearLayout btnEndAddress;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.btn_start_time)
    LinearLayout btnStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.btn_end_time)
    LinearLayout btnEndTime;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_release_route;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate relies on the layout being in place by then; a missing
        // required view makes the bind throw.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
        tvTitle.setText("路线发布");
    }

    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {
        // Hidden first so the spinner goes away even when the parsing below throws.
        hidenLoadingProgress();
        try {
            // getString throws if "code" is missing; the catch below prints and swallows it.
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                switch (url) {
                    case "https://api.tow.example:8082/driver/login":

                        break;
                }
            } else if (!code.equals("10000") && !code.equals("40000")) {
                showToast(ReleaseRouteActivity.this, jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.im_back, R.id.btn_next, R.id.btn_start_address, R.id.btn_end_address, R.id.btn_start_time, R.id.btn_end_time})
    public void onViewClicked(View view) {
        // One handler serves every bound id, told apart by the clicked view's id.
        switch (view.getId()) {
            case R.id.im_back:
                this.finish();
                break;
            case R.id.btn_next://下一步
                break;
            case R.id.btn_start_address:
                break;
            case R.id.btn_end_address:
                break;
            case R.id.btn_start_time:
                break;
            case R.id.btn_end_time:
                break;
        }
    }
}
