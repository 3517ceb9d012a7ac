/*
 * Shows the app version and the customer service number, and asks for confirmation before dialling
 * that number when the call button is tapped. No network requests are made here, so
 * onClientSuccess is left empty.
 */
package com.lanririo.driver.activity.mine;

import android.widget.TextView;

import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.util.MyUtilHelper;

import org.json.JSONObject;

/**
 * 关于我们：版本号和客服电话
 */
public class AboutActivity extends BaseAppActivity {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    protected void initEvent() {
        // Read once and reused for both the displayed text and the dialog message.
        String tel = getResources().getString(R.string.customer_service_tel);
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本：" + MyUtilHelper.versionName(this));
        ((TextView) findViewById(R.id.tv_tel)).setText(tel);
        findViewById(R.id.im_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_tel).setOnClickListener(v -> showTipDialog("拨打电话", "是否拨打客服电话：" + tel));
    }

    /**
     * Reads the number again from the same string resource, so the call goes to the number shown
     * in the dialog.
     */
    @Override
    protected void tipDialogSure() {
        //电话拨打
        startCallBase(getResources().getString(R.string.customer_service_tel));
    }

    @Override
    protected void onClientSuccess(String url, JSONObject json) {
    }
}
