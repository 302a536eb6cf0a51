// Stand-in for the CCB pay SDK (not served by any registry): no bank is reached; pay() answers at once
// through the listener's onFailed that the CCB app is not installed and nothing was paid.
package com.ccb.ifpaysdk.pay;

import android.app.Activity;

import com.ccb.ifpaysdk.listener.CcbPayResultListener;

public class CCBIfPaySDK {
    private final CcbPayResultListener listener;

    private CCBIfPaySDK(Builder builder) {
        listener = builder.listener;
    }

    public void pay() {
        if (listener != null) {
            listener.onFailed("未安装建设银行客户端，未支付");
        }
    }

    public static class Builder {
        private CcbPayResultListener listener;

        public Builder setActivity(Activity activity) {
            return this;
        }

        public Builder setListener(CcbPayResultListener listener) {
            this.listener = listener;
            return this;
        }

        /** The order's query string; unused, as nothing is sent. */
        public Builder setParams(String params) {
            return this;
        }

        public CCBIfPaySDK build() {
            return new CCBIfPaySDK(this);
        }
    }
}
