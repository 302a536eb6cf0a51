package com.ralnetra.model.bean;

/**
 * Description: 刷新分拣页面
 */
public class EventRefreshSortBean {
}
