/*
 * Holds the count of orders not yet traded; the count reads 0 when the response omits it.
 */
package com.ralnetra.response;

/**
 * Order counts from /api/user/order/statistics.
 */
public class OrderUnReadCountResp {

    private int noTradedTotal;

    public int getNoTradedTotal() {
        return noTradedTotal;
    }

    public void setNoTradedTotal(int noTradedTotal) {
        this.noTradedTotal = noTradedTotal;
    }
}
