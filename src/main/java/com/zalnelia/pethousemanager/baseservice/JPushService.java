package com.zalnelia.pethousemanager.baseservice;

import cn.jpush.android.service.JCommonService;

/** 支持极光推送
 */

public class JPushService extends JCommonService {
}
