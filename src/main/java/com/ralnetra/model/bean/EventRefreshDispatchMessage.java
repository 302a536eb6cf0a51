package com.ralnetra.model.bean;

/**
 * Description:刷新调度单页面
 */
public class EventRefreshDispatchMessage {
}
