package com.garlevel.securepay.token.activity;

import android.os.Bundle;
import android.text.InputType;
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
 * 修改绑定手机: a new mobile number, typed as "138 0013 8000", sent once it is valid.
 */
public class ChangeMobBindActivity extends BaseActivity {

    static final int VERIFY_NONE = 0;
    static final int VERIFY_INVALID = 1;
    static final String TRANSCODE_CHANGE_MOBILE = "changemobbind";

    EditText phoneInput;
    int verifyState = VERIFY_NONE;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = UiUtil.dp2px(this, 16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        phoneInput = new EditText(this);
        phoneInput.setHint("请输入新的手机号");
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.addTextChangedListener(new MobileTextWatcher(this));
        root.addView(phoneInput);
        submitButton = new Button(this);
        submitButton.setText("确定");
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        root.addView(submitButton);
        setContentView(root);
    }

    /** Shows or clears the invalid-number error. */
    void setVerifyState(int state) {
        verifyState = state;
        phoneInput.setError(state == VERIFY_INVALID ? "请输入正确的手机号" : null);
    }

    /** The number can be sent once it is a valid mobile number; a full but wrong one is marked. */
    void updateSubmitState() {
        String phone = phoneInput.getText().toString();
        boolean valid = UiUtil.isValidPhone(phone);
        submitButton.setEnabled(valid);
        setVerifyState(!valid && phone.length() >= 13 ? VERIFY_INVALID : VERIFY_NONE);
    }

    @Override
    void resetValidationState() {
        setVerifyState(VERIFY_NONE);
    }

    private void submit() {
        UiUtil.hideKeyboard(phoneInput);
        JSONObject request = sessionRequest(TRANSCODE_CHANGE_MOBILE);
        try {
            request.put("bind_mob", phoneInput.getText().toString().replace(" ", ""));
        } catch (JSONException e) {
            LogUtil.loge("ChangeMobBind", e.getMessage());
        }
        new JsonTask(this) {
            @Override
            public void onSuccess(JSONObject result) {
                ToastUtil.showToast(ChangeMobBindActivity.this, "修改成功", Toast.LENGTH_SHORT);
                setResult(RESULT_OK);
                finish();
            }
        }.execute(request);
    }
}
