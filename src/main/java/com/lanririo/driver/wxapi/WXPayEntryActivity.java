/*
 * Receives WeChat's answer to a pay request: the SDK reads the launching intent and calls back
 * onReq or onResp. Only a successful pay answer is posted on the default EventBus as event 29701,
 * and the screen finishes right away without showing anything.
 */
package com.lanririo.driver.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.util.MyEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果：WeChat opens this screen with a payment's answer; a paid answer is posted as event 29701.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Answers of other types, and pay answers that failed or were cancelled, post nothing, so
        // subscribers only ever hear of a success.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new MyEventBus(29701));
        }
    }
}
