package com.ralnetra.response;

/**
 * Answer of /api/order/confirm/receiveTransfer; callers only check that it is there.
 */
public class RechargeAccountsResp {

}
