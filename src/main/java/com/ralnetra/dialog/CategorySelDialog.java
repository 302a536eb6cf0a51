/*
 * Lets the user pick one category from chips in a FluidLayout and enter a contract unit price.
 * show() builds the chips from the bean list. A tap marks the bean with that name selected, clears
 * the others and rebuilds the chips. The selected chip is drawn orange and fills the price field
 * with that bean's unit price. Confirm requires a tapped category and a non-empty price, checks
 * the price against the category's maxPrice, rounds it to two decimals and passes both to the
 * listener. The sel flags are written on the beans of the list given to the constructor.
 */
package com.ralnetra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fynn.fluidlayout.FluidLayout;
import com.ralnetra.R;
import com.ralnetra.response.CategoryInfoBean;
import com.ralnetra.utils.DialogUtil;
import com.ralnetra.utils.DisplayUtil;

import java.math.BigDecimal;
import java.util.List;

public class CategorySelDialog extends Dialog {
    private static final String TAG = "CategorySelDialog";

    private Context mContext;
    private List<CategoryInfoBean> categoryInfoBeanList;

    private FluidLayout fluidLayout;
    private TextView tvUnit;
    private EditText editText;

    /**
     * Set only by a tap in processFluidClick. A bean already flagged sel when passed in is
     * highlighted, but confirm still asks for a category until one is tapped.
     */
    private CategoryInfoBean selCategoryInfoBean;
    private String price;

    public CategorySelDialog(Context context, List<CategoryInfoBean> categoryInfoBeanList, IOnCategoryClickListener listener) {
        super(context);
        this.mContext = context;
        this.categoryInfoBeanList = categoryInfoBeanList;
        this.listener = listener;
    }

    private IOnCategoryClickListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_category_sel);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        initDialog();
    }

    private void initDialog() {
        DialogUtil.adjustDialogLayout(this, true, false);
        fluidLayout = findViewById(R.id.fluid_layout);
        editText = findViewById(R.id.dcs_et_unit);
        tvUnit = findViewById(R.id.dcs_tv_unit);

        findViewById(R.id.dcs_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dcs_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selCategoryInfoBean == null) {
                    Toast.makeText(mContext, "请选择品类", Toast.LENGTH_LONG).show();
                    return;
                }
                // The typed text is kept in a field and replaced below by its rounded form when
                // the max-price check runs.
                price = editText.getText().toString();
                if (TextUtils.isEmpty(price)) {
                    Toast.makeText(mContext, "请输入签约单价", Toast.LENGTH_LONG).show();
                    return;
                }
                String maxPrice = selCategoryInfoBean.getMaxPrice();
                if (!TextUtils.isEmpty(maxPrice)) {
                    try {
                        BigDecimal bigDecimal2 = new BigDecimal(maxPrice);
                        BigDecimal bigDecimal3 = new BigDecimal(price);
                        // Rejects only when maxPrice is strictly smaller, so a price equal to the
                        // maximum is accepted. For example, max "10" rejects "12" but allows "10".
                        if (bigDecimal2.compareTo(bigDecimal3) == -1) {
                            Toast.makeText(mContext, "签约单价最多为" + maxPrice, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Rounds half up to two places. For example, "3.456" becomes "3.46" and
                        // "3" becomes "3.00".
                        bigDecimal3 = bigDecimal3.setScale(2, BigDecimal.ROUND_HALF_UP);
                        price = bigDecimal3.toString();
                    } catch (Exception e) {
                        Log.w(TAG, e);
                    }
                }

                if (listener != null) {
                    listener.onSure(selCategoryInfoBean, price);
                }

                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        processCategoryLayout();
    }

    private void processCategoryLayout() {
        // Clearing first makes each call a full rebuild rather than an append. It runs on every
        // show and after every tap.
        fluidLayout.removeAllViews();

        if (categoryInfoBeanList == null) {
            return;
        }
        for (int i = 0; i < categoryInfoBeanList.size(); i++) {
            CategoryInfoBean categoryInfoBean = categoryInfoBeanList.get(i);

            TextView tv = new TextView(mContext);

            int textColor = mContext.getResources().getColor(R.color.black);
            int sdColor = mContext.getResources().getColor(R.color.color_EAEAEA);
            int sdTextColor = mContext.getResources().getColor(R.color.color_EAEAEA);

            if (categoryInfoBean.isSel()) {
                textColor = mContext.getResources().getColor(R.color.color_FF8E2B);
                sdColor = mContext.getResources().getColor(R.color.color_fffbf0);
                sdTextColor = textColor;
                // Each rebuild overwrites the price field with the selected bean's unit price, so
                // text the user typed is replaced on the next tap. If several beans are flagged,
                // the last one's price wins.
                editText.setText(categoryInfoBean.getUnitPrice());
            }

            tv.setTextColor(textColor);

            tv.setText(categoryInfoBean.getName());
            tv.setTextSize(16);
            int padding = DisplayUtil.dip2px(mContext, 12);
            tv.setPadding(padding, DisplayUtil.dip2px(mContext, 2), padding, DisplayUtil.dip2px(mContext, 3));
            // mutate() gives this chip its own drawable state, so the stroke and colour set below
            // do not leak to other users of shap_4_bg.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shap_4_bg).mutate();
            tv.setBackground(drawable);
            // The cast requires shap_4_bg to inflate as a shape (GradientDrawable).
            GradientDrawable gradientDrawable = (GradientDrawable) tv.getBackground();
            //是否要两种风格
            gradientDrawable.setStroke(1, sdTextColor);
            gradientDrawable.setColor(sdColor);
            FluidLayout.LayoutParams lp = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 3, padding, 3);
            // The name is the only link back to the bean. If names are duplicated, every bean with
            // that name gets flagged, and selCategoryInfoBean ends as the last match.
            tv.setTag(categoryInfoBean.getName());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = (String) v.getTag();
                    processFluidClick(tag);
                }
            });
            fluidLayout.addView(tv, lp);
        }
    }

    private void processFluidClick(String tagStr) {
        for (int i = 0; i < categoryInfoBeanList.size(); i++) {
            CategoryInfoBean categoryInfoBean = categoryInfoBeanList.get(i);
            if (categoryInfoBean.getName().equals(tagStr)) {
                selCategoryInfoBean = categoryInfoBean;

                categoryInfoBean.setSel(true);
            } else {
                categoryInfoBean.setSel(false);
            }
            categoryInfoBeanList.set(i, categoryInfoBean);
        }

        processCategoryLayout();
    }

    public interface IOnCategoryClickListener {
        void onSure(CategoryInfoBean categoryInfoBean, String price);
    }

}
