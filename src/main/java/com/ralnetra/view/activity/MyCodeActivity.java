/*
 * Shows the signed-in user's name and a QR code built from their details. initData reads the
 * cached personal info, fills a MyCodeInfo with mobile, id, name and type "transfer", serialises
 * it to JSON and passes it to execGenerateCode. That method runs CreateQRCodeService in an async
 * task and puts the returned bitmap into the image view. With no cached info, only the back button
 * is wired.
 */
package com.ralnetra.view.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ralnetra.R;
import com.ralnetra.asynctask.IDataPopulate;
import com.ralnetra.asynctask.IExecutor;
import com.ralnetra.asynctask.StandardJsonServiceAsyncTask;
import com.ralnetra.model.bean.MyCodeInfo;
import com.ralnetra.model.bean.PersonalInfoBean;
import com.ralnetra.utils.PersistentInMemory;
import com.ralnetra.view.base.BaseActivity;
import com.ralnetra.view.service.CreateQRCodeService;
import com.ralnetra.xiaoBaiLong.databinding.ActivityMyCodeBinding;

/**
 * 我的二维码
 * */
public class MyCodeActivity extends BaseActivity<ActivityMyCodeBinding> {
    private final static String TAG = "MyCodeActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_code;
    }

    @Override
    public void initData() {

        getMBinding().amcIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        PersonalInfoBean personalInfoBean = PersistentInMemory.getInstance().getPersonalInfoBean();
        if(personalInfoBean != null){
            getMBinding().amcTvName.setText(personalInfoBean.getName());

            MyCodeInfo myCodeInfo = new MyCodeInfo();
            myCodeInfo.setMobile(personalInfoBean.getMobile());
            myCodeInfo.setType("transfer");
            myCodeInfo.setUserId(personalInfoBean.getId());
            myCodeInfo.setUsername(personalInfoBean.getName());
            // The JSON string itself is the QR payload, so any field added to MyCodeInfo changes
            // the encoded content.
            execGenerateCode(JSON.toJSONString(myCodeInfo));
        }
    }

    /**
     * 生成二维码
     * */
    private void execGenerateCode(String content){
        CreateQRCodeService service = new CreateQRCodeService(MyCodeActivity.this, content);
        StandardJsonServiceAsyncTask<Bitmap> serviceAsyncTask;
        serviceAsyncTask = new StandardJsonServiceAsyncTask<Bitmap>(service, new IDataPopulate<Bitmap>() {
            @Override
            public void onData(IExecutor<Bitmap> provider, Bitmap result) {
                // A null bitmap leaves the image view as the layout left it.
                if(result != null){
                    getMBinding().amcIvCode.setImageBitmap(result);
                }
            }
        }, this, TAG);
        serviceAsyncTask.exec();
    }
}
