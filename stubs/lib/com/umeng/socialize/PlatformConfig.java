/*
 * Stand-in for Umeng's PlatformConfig: registers a platform's app id and secret. With no WeChat
 * app or Umeng service here nothing reads them, so setWeixin() keeps nothing.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
