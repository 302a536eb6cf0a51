/*
 * Hosts two embedded list fragments, a customer list and an Xhs list, under one shared search box
 * and a pair of tab headers, and returns whichever entry the user picks to the calling activity.
 * initData reads two launch flags from the intent and looks up both fragments by id. It gives each
 * fragment the shared EditText, the receiving-goods flag and this activity as its item-click
 * listener. Tab clicks set clickView and swap which fragment, underline and add button are
 * visible, and typed text is routed to the fragment matching clickView. When a fragment calls back
 * through onMailItemClick, the bean and its view type are set as the result and the screen closes.
 */
package com.ralnetra.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ralnetra.R;
import com.ralnetra.response.MailShopBean;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.view.fragment.MailCustomerFragment;
import com.ralnetra.view.fragment.MailXhsFragment;
import com.ralnetra.view.listener.IMailCustomerListener;
import com.ralnetra.xiaoBaiLong.databinding.ActivityMailListBinding;

public class MailListActivity extends BaseActivity<ActivityMailListBinding> implements IMailCustomerListener {
    private static final String TAG = "MailListActivity";
    /** 从收货货道信息页面跳过来*/
    public static final String EXTRA_COME_RECEIVING_GOODS = "EXTRA_COME_RECEIVING_GOODS";
    /**
     * When true, initData restricts the customer fragment to customer type "4"; it defaults to
     * false when the extra is absent.
     */
    public static final String EXTRA_COME_HYSH = "EXTRA_COME_HYSH";//是否是从会员送货过来

    /**
     * Read once in initData and handed unchanged to both fragments; false when the caller sets no
     * extra.
     */
    private boolean isComeReceivingGoods;
    private boolean isComeMainHysh;
    private MailCustomerFragment khFragment;
    private MailXhsFragment xhsFragment;

    /**选择客户的界面将数据通过搜索页面传送到上一级页面*/
    public static final String EXTRA_RESULT = "result";
    /**
     * Carries the viewType int reported by whichever fragment fired onMailItemClick, so the caller
     * can tell which list the bean came from.
     */
    public static final String EXTRA_RESULT_TYPE = "resultType";

    private static final int CLICK_TYPE_KH = 1;
    private static final int CLICK_TYPE_XHS = 2;

    /**
     * Never initialised, so it starts at 0, which matches neither constant; until a tab is tapped,
     * typed text falls to the else branch and reaches the customer fragment.
     */
    private int clickView;

    public MailListActivity() {

    }

    @Override
    public void initData() {
        isComeReceivingGoods = getIntent().getBooleanExtra(EXTRA_COME_RECEIVING_GOODS, false);
        isComeMainHysh = getIntent().getBooleanExtra(EXTRA_COME_HYSH, false);
        // Both fragments are taken from the fragment manager by id rather than created here; each
        // cast assumes that id holds exactly that fragment type.
        khFragment = (MailCustomerFragment) getSupportFragmentManager().findFragmentById(R.id.aml_kh_fragment);
        khFragment.setComeReceivingGoods(isComeReceivingGoods);
        khFragment.setEditText(getMBinding().amlEtSearch);
        //来源是会员送货时限定客户类型
        if(isComeMainHysh){
            khFragment.setCustomerType("4");
        }
        khFragment.setIMailCustomerListener(this);

        xhsFragment = (MailXhsFragment) getSupportFragmentManager().findFragmentById(R.id.aml_xhs_fragment);
        xhsFragment.setComeReceivingGoods(isComeReceivingGoods);
        xhsFragment.setIMailCustomerListener(this);
        xhsFragment.setEditText(getMBinding().amlEtSearch);

        // Hides the tab selector when the in-memory session is a business expend role without
        // super role; with no way to switch, clickView stays 0 and all search text goes to the
        // customer fragment.
        if(PersistentInMemory.getInstance().isBusinessExpend() && !PersistentInMemory.getInstance().isSuperRole()){
            getMBinding().amlLlSelLayout.setVisibility(View.GONE);
        }

        getMBinding().aroIvBack.setOnClickListener(v -> finish());

        // Each tab handler sets clickView first so the next keystroke reaches the right fragment,
        // then applies the mirror image of the other handler's styling and visibility.
        getMBinding().amlRlKh.setOnClickListener(v -> {
            clickView =CLICK_TYPE_KH;
            getMBinding().amlTvKhText.setTextColor(getResources().getColor(R.color.black));
            getMBinding().amlTvKhText.getPaint().setFakeBoldText(true);
            getMBinding().amlTvXhsText.setTextColor(getResources().getColor(R.color.gray_6));
            getMBinding().amlTvXhsText.getPaint().setFakeBoldText(false);
            getMBinding().amlViewKhLine.setVisibility(View.VISIBLE);
            getMBinding().amlViewXhsLine.setVisibility(View.GONE);
            getMBinding().amlFlKhFragment.setVisibility(View.VISIBLE);
            getMBinding().amlFlXhsFragment.setVisibility(View.GONE);
            getMBinding().amlTvAddNewKh.setVisibility(View.VISIBLE);
            getMBinding().amlTvAddNewXhs.setVisibility(View.GONE);
        });

        getMBinding().amlRlXhs.setOnClickListener(v -> {
            clickView = CLICK_TYPE_XHS;
            getMBinding().amlTvKhText.setTextColor(getResources().getColor(R.color.gray_6));
            getMBinding().amlTvKhText.getPaint().setFakeBoldText(false);
            getMBinding().amlTvXhsText.setTextColor(getResources().getColor(R.color.black));
            getMBinding().amlTvXhsText.getPaint().setFakeBoldText(true);
            getMBinding().amlViewKhLine.setVisibility(View.GONE);
            getMBinding().amlViewXhsLine.setVisibility(View.VISIBLE);
            getMBinding().amlFlKhFragment.setVisibility(View.GONE);
            getMBinding().amlFlXhsFragment.setVisibility(View.VISIBLE);
            getMBinding().amlTvAddNewKh.setVisibility(View.GONE);
            getMBinding().amlTvAddNewXhs.setVisibility(View.VISIBLE);
        });

        getMBinding().amlEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cast assumes the search box sits in a FrameLayout; focus left-aligns it,
                // losing focus recentres it, and setLayoutParams re-applies the changed gravity.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getMBinding().amlEtSearch.getLayoutParams();
                if (hasFocus) {
                    layoutParams.gravity = Gravity.LEFT;
                } else {
                    layoutParams.gravity = Gravity.CENTER;
                }
                getMBinding().amlEtSearch.setLayoutParams(layoutParams);
            }
        });

        getMBinding().amlEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the fragment matching the current tab receives the keyword; switching tabs
                // does not resend existing text, so the newly shown fragment gets it on the next
                // change.
                if(clickView == CLICK_TYPE_XHS){
                    if(xhsFragment != null){
                        xhsFragment.setKeyword(s);
                    }
                }else{
                    if(khFragment != null){
                        khFragment.setKeyword(s);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getMBinding().amlTvAddNewKh.setOnClickListener(v -> startActivity(new Intent(getBaseContext(), AddKhActivity.class)));

        getMBinding().amlTvAddNewXhs.setOnClickListener(v -> startActivity(new Intent(getBaseContext(), AddXHSActivity.class)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mail_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onMailItemClick(int viewType, MailShopBean mailShopBean) {
        // The bean goes back under EXTRA_RESULT with RESULT_OK; the caller reads it in its result
        // callback after finish().
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT, mailShopBean);
        intent.putExtra(EXTRA_RESULT_TYPE, viewType);
        setResult(RESULT_OK,intent);
        finish();
    }
}
