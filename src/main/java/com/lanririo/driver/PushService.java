/*
 * Extends JPush's JCommonService without adding any members.
 */
package com.lanririo.driver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
