package com.ralnetra.model.bean;

/**
 * Description: 获取骑手信息
 */
public class GetRiderInfoMessage {
}
