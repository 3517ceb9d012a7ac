/*
 * Process-wide static store for the running NettyService, the login string that reconnects reuse,
 * and the flag that lets disconnect handling and retry runnables keep reconnecting. It also keeps
 * the last AMap location. NettyService stores itself and sets the flag in onCreate, and clears the
 * flag in onDestroy.
 */
package com.lanririo.driver.netty;

import com.amap.api.location.AMapLocation;
import com.lanririo.driver.service.NettyService;

public class AppCache {
    private static NettyService service;  // 全局 context
    private static String loginInfo;
    private static boolean needReLogin;//是否需要重连
    private static AMapLocation sLocation;

    public static NettyService getService(){
        return service;
    }
    public static void setService(NettyService s){
        service=s;
    }
    public static String getLoginInfo() {
        return loginInfo;
    }
    public static void setLoginInfo(String loginInfo) {
        AppCache.loginInfo = loginInfo;
    }
    public static boolean isNeedReLogin() {
        return needReLogin;
    }
    public static void setNeedReLogin(boolean needReLogin) {
        AppCache.needReLogin = needReLogin;
    }

    public static AMapLocation getsLocation() {
        return sLocation;
    }

    public static void setsLocation(AMapLocation sLocation) {
        AppCache.sLocation = sLocation;
    }
}
