/*
 * Request holding a single int receive type, 0 when unset, with no check on its range.
 */
package com.ralnetra.request;

/***
 * 获取收货码请求
 *
 * */
public class GetShouCodeReq {

    private int receiveType;

    public int getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(int receiveType) {
        this.receiveType = receiveType;
    }
}
