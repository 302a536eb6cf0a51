package com.garlevel.securepay.token.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garlevel.base.util.LogUtil;
import com.garlevel.base.util.ToastUtil;
import com.garlevel.securepay.token.task.JsonTask;
import com.garlevel.securepay.token.util.UiUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡管理: unbinds the card it was started for (extra card_no).
 */
public class BankcardManageActivity extends BaseActivity {

    public static final String EXTRA_CARD_NO = "card_no";
    static final String TRANSCODE_UNBIND = "bankcardunbind";

    /** The card waiting to be unbound; null once it is. */
    static class CardState {
        String pendingCardNo;
    }

    EditText cardNoInput;
    final CardState cardState = new CardState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = UiUtil.dp2px(this, 16);
        cardState.pendingCardNo = getIntent().getStringExtra(EXTRA_CARD_NO);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        cardNoInput = new EditText(this);
        cardNoInput.setText(cardState.pendingCardNo);
        root.addView(cardNoInput);
        Button unbind = new Button(this);
        unbind.setText("解除绑定");
        unbind.setOnClickListener(unbindListener());
        root.addView(unbind);
        setContentView(root);
    }

    protected View.OnClickListener unbindListener() {
        return new BankcardManageClickListener(this);
    }

    void submitUnbind(String cardNo) {
        JSONObject request = sessionRequest(TRANSCODE_UNBIND);
        try {
            request.put("card_no", cardNo);
        } catch (JSONException e) {
            LogUtil.loge("BankcardManage", e.getMessage());
        }
        new JsonTask(this) {
            @Override
            public void onSuccess(JSONObject result) {
                cardState.pendingCardNo = null;
                ToastUtil.showToast(BankcardManageActivity.this, "解绑成功", Toast.LENGTH_SHORT);
                setResult(RESULT_OK);
                finish();
            }
        }.execute(request);
    }
}
