package com.ralnetra.response;

/**
 * 合单付款：the trade number of combined orders.
 */
public class OrderIdByHeDanResp {

    private String tradeNo;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
