package com.lanririo.driver.netty;

/**
 * NettyService only sets UNLOGIN and CONNECTING.
 */
public enum LoginStatus {
    UNLOGIN,    // 未登录
    CONNECTING, // 正在建立连接
    LOGINING,   // 正在登录
    LOGINED,   // 已登录



}
