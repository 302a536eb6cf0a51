package com.ralnetra.view.listener;

import com.ralnetra.response.ReceivingOrderBean;

/**
 * Told when the transfer button of an order in a list is tapped.
 */
public interface IReceivingOrderListener {
    void onTransferOrderClick(ReceivingOrderBean bean);
}
