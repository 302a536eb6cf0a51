/*
 * Bottom-sheet dialog with a numeric keypad grid that builds an amount string in a TextView,
 * allowing at most two decimal places. Confirm hands the string to the listener and dismisses.
 * show() pins the window to the bottom at full width. The layout is built in the constructor, so
 * the views exist before show is called.
 */
package com.ralnetra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ralnetra.R;
import com.ralnetra.utils.DialogUtil;
import com.ralnetra.view.adapter.InputNumAdapter;

/**
 * @desc 数字键盘输入金额的底部弹窗
 */
public class BottomInputNumDialog extends Dialog {
    private static final String TAG = "BottomWheelViewOneDialog";

    private Context context;
    private String title;

    private GridView vercode_num_gv;
    private TextView etMoney;
    private TextView tvTitle;
    private TextView tvSure;

    public BottomInputNumDialog(Context context, String title, IOnInputMoneyViewListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
        this.title = title;
        this.listener = listener;
        initDialog();
    }


    private IOnInputMoneyViewListener listener;

    private void initDialog() {
        setContentView(R.layout.dialog_input_num);
        DialogUtil.adjustDialogLayout(this, true, false);

        vercode_num_gv = findViewById(R.id.aslic_vercode_num_gv);
        tvTitle = findViewById(R.id.din_tv_title);
        tvTitle.setText(title);
        etMoney = findViewById(R.id.din_et_money);
        tvSure = findViewById(R.id.din_tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The value is passed without validation, so it may be empty or end in a
                    // point, for example "12.".
                    String value = etMoney.getText().toString();
                    listener.onValueSure(value);
                }
                dismiss();
            }
        });
        vercode_num_gv.setAdapter(new InputNumAdapter(getContext()));
        vercode_num_gv.setVerticalScrollBarEnabled(false);
        vercode_num_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String yuan = etMoney.getText().toString();

                // Position 11 is the delete key. "0." is cleared as a whole because the zero key
                // produces it in one press on an empty field.
                if (position == 11) {
                    //删除最后一位
                    if (!TextUtils.isEmpty(yuan)) {
                        if ("0.".equals(yuan)) {
                            etMoney.setText("");
                        } else {
                            String mon = yuan.substring(0, yuan.length() - 1);
                            etMoney.setText(mon);
                        }
                    }
                } else {
                    // The substring from the point on includes the point itself, so a length over
                    // 2 means two decimals are already present. For example, "12.3" gives ".3" and
                    // accepts a key, while "12.34" gives ".34" and ignores it.
                    if (yuan.indexOf(".") > 0) {
                        if (yuan.substring(yuan.indexOf(".")).length() > 2) {
                            return;
                        }
                    }

                    // Position 9 is the decimal point. It is accepted only after at least one
                    // digit and only when no point exists yet.
                    if (position == 9) {
                        if (yuan.length() == 0) {
                            return;
                        } else {
                            if (yuan.indexOf(".") > 0) {
                                return;
                            }
                        }
                        etMoney.setText(yuan + ".");
                    } else if (position == 10) {
                        if (!TextUtils.isEmpty(yuan)) {
                            etMoney.setText(yuan + "0");
                        } else {
                            etMoney.setText("0.");
                        }
                    } else {
                        // Positions 0 to 8 map to digits 1 to 9. For example, position 4 appends
                        // "5".
                        etMoney.setText(yuan + (position + 1));
                    }
                }
            }
        });
    }


    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    public interface IOnInputMoneyViewListener {
        void onValueSure(String value);
    }

}
