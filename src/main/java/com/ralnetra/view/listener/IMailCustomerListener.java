package com.ralnetra.view.listener;

import com.ralnetra.response.MailShopBean;

/**
 * A contact picked in the contact list: viewType 1 is a customer, 2 a seller (销货商).
 */
public interface IMailCustomerListener {
    void onMailItemClick(int viewType, MailShopBean mailShopBean);
}
