/*
 * Shows a QR code that encodes the current user's mobile number, id and name, the order id from
 * the intent and a fixed "transfer" type, serialized to JSON with fastjson.
 */
package com.ralnetra.view.activity;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.king.zxing.util.CodeUtils;
import com.ralnetra.R;
import com.ralnetra.model.bean.MyCodeInfo;
import com.ralnetra.model.bean.PersonalInfoBean;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.xiaoBaiLong.databinding.ActivitySortCodeBinding;

public class SortCodeActivity extends BaseActivity<ActivitySortCodeBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_sort_code;
    }

    @Override
    public void initData() {
        PersonalInfoBean personalInfoBean = PersistentInMemory.getInstance().getPersonalInfoBean();
        MyCodeInfo myCodeInfo = new MyCodeInfo();
        myCodeInfo.setMobile(personalInfoBean.getMobile());
        myCodeInfo.setType("transfer");
        myCodeInfo.setUserId(personalInfoBean.getId());
        myCodeInfo.setUsername(personalInfoBean.getName());
        myCodeInfo.setOrderId(getIntent().getStringExtra("orderId"));
        // CodeUtils renders this JSON as an 800-pixel QR bitmap, which Glide loads into the image
        // view; tapping the image closes the screen.
        String s = JSON.toJSONString(myCodeInfo);
        Glide.with(this).load(CodeUtils.createQRCode(s, 800)).into(getMBinding().ivCode);
        getMBinding().ivCode.setOnClickListener(v->finish());
    }
}
