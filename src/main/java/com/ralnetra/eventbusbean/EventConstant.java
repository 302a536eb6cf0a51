/*
 * Int codes that identify event kinds, here refresh requests for unread message counts.
 */
package com.ralnetra.eventbusbean;

public class EventConstant {
    // 刷新未读消息
    public static final int TYPE_REFRESH_UN_READ = 0x01;

    // 刷新 条目 未读消息数目
    public static final int TYPE_REFRESH_UN_READ_DETAIL = 0x02;
}
