/*
 * Turns a bank card query reply into fields of PaySignActivity. On success it stores the session
 * tag and certificate flag, rebuilds bankItems from "cardList", picks a selected card and calls
 * onBankItemsLoaded. A failure reply or a malformed list calls onQueryFailed unless the inherited
 * mReturnMerchant flag is set. When execution ends, it clears the activity's queryTask.
 */
package com.garlevel.securepay.token.activity;

import android.content.Context;
import android.view.View;

import com.garlevel.base.util.ToastUtil;
import com.garlevel.securepay.token.model.BankItem;
import com.garlevel.securepay.token.task.JsonTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BankCardQueryTask extends JsonTask{
    
    final PaySignActivity payActivity;
    /**
     * Copied to cardSessionTag only when a success reply is processed.
     */
    final String sessionTag;

    BankCardQueryTask(PaySignActivity a, Context context, String s) {
        super(context);
        payActivity = a;
        sessionTag = s;
    }

    @Override
    public void onFail(JSONObject jsonobject) {
        super.onFail(jsonobject);
        if(!mReturnMerchant)
            payActivity.onQueryFailed();
    }

    @Override
    protected void onPostExecute(JSONObject jsonObj) {
        super.onPostExecute(jsonObj);
        payActivity.queryTask = null;
    }

    @Override
    public void onSuccess(JSONObject jsonobject) {
        // A cancelled task leaves the activity untouched.
        if(isCancelled())
            return;
        payActivity.cardSessionTag = sessionTag;
        // certValidated is only ever raised here, so an earlier true survives a reply that lacks
        // the flag.
        if("1".equals(jsonobject.optString("flag_cert_vali")))
            payActivity.certValidated = true;
        // The list is replaced before parsing, so an empty or malformed list leaves the activity
        // with no cards rather than the previous ones.
        payActivity.bankItems = new ArrayList<BankItem>();
        try {
            // A missing "cardList" gives "", which the JSONArray constructor rejects; the catch
            // below logs it and reports the failure.
            JSONArray cardLists = new JSONArray(jsonobject.optString("cardList"));
            // An empty array shows a busy-retry toast and returns without calling
            // onBankItemsLoaded or onQueryFailed.
            if(cardLists.length()<=0){
                ToastUtil.showToast(payActivity, "系统繁忙，请稍候重试", 0);
                return;
            }
            BankItem item = null;
            JSONObject jsonObject = null;
            for (int i = 0; i < cardLists.length(); i++) {
                // getJSONObject throws if an element is not an object; that lands in the catch
                // below, and the cards parsed so far stay in bankItems.
                jsonObject = cardLists.getJSONObject(i);
                item = new BankItem();
                item.setCardNo(jsonObject.optString("cardno"));
                item.setBankName(jsonObject.optString("bankname"));
                item.setCardType(jsonObject.optString("cardtype"));
                item.setBankCode(jsonObject.optString("bankcode"));
                item.setCardLength(jsonObject.optString("cardlength"));
                item.setCardName(jsonObject.optString("cardname"));
                item.setFillElementFlag(jsonObject.optString("fill_element_flag"));
                String s = jsonObject.optString("agreementList");
                item.setAgreementList(payActivity.parseAgreementList(s));
                payActivity.bankItems.add(item);
            }

            // Only a lone card fills the info banner, showing the bank name, four spaces, then
            // getBankName of its bank code.
            if ((payActivity.bankItems.size() == 1)) {
                item = payActivity.bankItems.get(0);
                payActivity.bankInfoView.setVisibility(View.VISIBLE);
                String banCode = payActivity.getBankName(item.getBankCode());
                payActivity.bankInfoText.setText(item.getBankName() + "    " + banCode);
            }

            if (payActivity.bankItems == null || payActivity.bankItems.size() <= 0) {
                return;
            } else {
                payActivity.selectedBankItem = null;
                // When true, item still holds the last card built in the loop, so with three cards
                // the third becomes selected.
                if (payActivity.bankItems.size() > 0)
                    payActivity.selectedBankItem = item;

                if (payActivity.selectedBankItem == null) {
                    ToastUtil.showToast(payActivity, "请输入有效的银行卡号", 0);
                    return;
                }
                payActivity.onBankItemsLoaded();
                return;
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            if(!mReturnMerchant)
                payActivity.onQueryFailed();
        }
    }
}
