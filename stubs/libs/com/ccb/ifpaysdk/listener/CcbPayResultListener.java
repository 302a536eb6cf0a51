// Stand-in for the CCB pay SDK (not served by any registry): told how a CCBIfPaySDK payment ended.
package com.ccb.ifpaysdk.listener;

import java.util.Map;

public interface CcbPayResultListener {
    void onSuccess(Map<String, String> result);

    void onFailed(String msg);
}
