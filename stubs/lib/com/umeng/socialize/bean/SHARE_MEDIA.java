/*
 * Stand-in for Umeng's SHARE_MEDIA: the share platforms the app names (WeChat chat and moments).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
