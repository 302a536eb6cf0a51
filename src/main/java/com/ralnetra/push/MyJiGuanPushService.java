package com.ralnetra.push;

import cn.jpush.android.service.JCommonService;

/**
 * Description: 极光的service集合
 */
public class MyJiGuanPushService extends JCommonService {

}
