package com.ralnetra.push;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnetra.model.bean.EventMessage;
import com.ralnetra.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Description: 极光的自定义消息: a message whose extras carry a "status" (199-204) is handed to the
 * home screen as an EventMessage.
 */
public class MyJiGuanPushReceiver extends JPushMessageReceiver {
    private static final String TAG = "MyJiGuanPushReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtil.w(TAG, " onMessage() extra = " + customMessage.extra);
        try {
            JSONObject extra = JSON.parseObject(customMessage.extra);
            if (extra != null && extra.getInteger("status") != null) {
                EventBus.getDefault().post(new EventMessage(extra.getInteger("status")));
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "Exception: " + e);
        }
    }
}
