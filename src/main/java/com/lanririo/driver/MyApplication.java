/*
 * Runs at process start to set up the identity-verification, analytics and push SDKs, with
 * analytics and push logging on and the WeChat keys registered, then starts NettyService. It also
 * stores itself in a static field so that getMyApplication can give any code the application
 * context.
 */
package com.lanririo.driver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.security.rp.RPSDK;
import com.lanririo.driver.config.AppConfig;
import com.lanririo.driver.service.NettyService;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK and service calls so that getMyApplication returns non-null for code
        // they run; before onCreate it returns null.
        instance = this;
        RPSDK.initialize(this);
        /**
         分享配置统计信息上传统计分析
         */
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, AppConfig.UMConfigure, "umeng",
                UMConfigure.DEVICE_TYPE_PHONE, "");
        // 微信 appid appsecret
        PlatformConfig.setWeixin(AppConfig.wxAppId, AppConfig.wxAppSecret);

         /**
         *  极光推送
         *  调试模式
         */
        JPushInterface.setDebugMode(true);
        // 初始化 JPush
        JPushInterface.init(this);
        Log.e("JIGUANG",""+JPushInterface.getRegistrationID(this));
        // netty 服务开启
        startService(new Intent(this, NettyService.class));
    }

    // 获取自身的实例
    public static Context getMyApplication() {
        return instance;
    }

}
