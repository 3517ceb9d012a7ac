/*
 * Stand-in for Umeng's UMShareConfig: share/authorisation settings. With no WeChat app here every
 * authorisation fails before any setting would matter, so it keeps nothing.
 */
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
