package com.garlevel.securepay.token.activity;

import android.view.View;

/**
 * The card-management screen as a second entry, with its own unbind tap.
 */
public class BankcardManageActivity2 extends BankcardManageActivity {

    @Override
    protected View.OnClickListener unbindListener() {
        return new BankcardManage2ClickListener(this);
    }
}
