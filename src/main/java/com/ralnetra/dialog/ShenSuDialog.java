/*
 * Collects required text with an optional custom title and hint, and returns it to a listener on
 * confirm. The four-argument constructor stores title and hint. initDialog, run from onCreate,
 * applies them only when they are non-empty; otherwise the layout's own title and hint stay. If
 * confirm is pressed with empty input, the hint is reused as the warning toast, with a fixed
 * prompt as fallback.
 */
package com.ralnetra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnetra.R;
import com.ralnetra.utils.DialogUtil;

public class ShenSuDialog extends Dialog {

    private static final String TAG = "CurrencyDialog";
    private Context mContext;
    private IOnCurrencyClickListener listener;
    private String title;
    private String hint;

    /**
     * Leaves title and hint null, so the layout defaults and the fixed warning text are used.
     */
    public ShenSuDialog(Context context,IOnCurrencyClickListener listener) {
        super(context);
        mContext = context;
        this.listener = listener;
    }

    public ShenSuDialog(Context context,String title,String hint,IOnCurrencyClickListener listener) {
        super(context);
        mContext = context;
        this.title=title;
        this.hint=hint;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shensu);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initDialog();
    }

    private void initDialog() {
        DialogUtil.adjustDialogLayout(this, true, false);
        TextView tvTitle = findViewById(R.id.dc_title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Final so the confirm handler can read the entered text when clicked.
        final EditText etSs = findViewById(R.id.dc_et_ss);
        if (!TextUtils.isEmpty(hint)){
            etSs.setHint(hint);
        }

        findViewById(R.id.dcs_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dcs_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ss = etSs.getText().toString();
                if (TextUtils.isEmpty(ss)){
                    // Example: with the hint "Enter details", an empty confirm toasts "Enter
                    // details"; with a null or empty hint, the fixed prompt is shown instead.
                    String str = hint;
                    if (TextUtils.isEmpty(str)){
                        str = "请输入申诉原因";
                    }
                    Toast.makeText(getContext(), str, Toast.LENGTH_LONG).show();
                    return;
                }
                // The dialog closes after a non-empty entry whether or not a listener exists.
                if (listener != null){
                    listener.onSure(ss);
                }
                dismiss();
            }
        });
    }

    public interface IOnCurrencyClickListener {
        void onSure(String ss);
    }
}
