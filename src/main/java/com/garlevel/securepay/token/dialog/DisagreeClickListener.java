/*
 * Handles refusal of the first-run privacy prompt. It dismisses the dialog, finishes the host
 * activity, and reports the CODE1006 return code and message through BaseUtil.returnMerchant.
 */
package com.garlevel.securepay.token.dialog;

import android.view.View;

import com.garlevel.base.model.ReturnInfo;
import com.garlevel.base.util.BaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DisagreeClickListener implements View.OnClickListener{

    final FirstInDialog dialog;

    DisagreeClickListener(FirstInDialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // finish is requested before the result is built and sent, so returnMerchant runs with the
        // activity already finishing.
        dialog.context.finish();
        JSONObject obj = new JSONObject();
        try {
            obj.put("ret_code", ReturnInfo.CODE1006.retCode);
            obj.put("ret_msg", ReturnInfo.CODE1006.retMsg);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        BaseUtil.returnMerchant(obj);
    }
}
