/*
 * Shows the customer service phone number and hours, and dials the number when OK is tapped.
 * initData first fills the views from values cached in SpUtil and then requests the service info.
 * On success the request replaces serviceBean, refreshes the views and writes the new values back
 * to the cache for the next visit.
 */
package com.ralrerex.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.ServiceBean;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.PhoneUtil;
import com.dalriza.common.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;

public class ServiceActivity extends BaseActivity {
    /**
     * Built locally so a tap works before the request returns; initData sets only its number, from
     * the cache.
     */
    ServiceBean serviceBean = new ServiceBean();
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {

    }

    @Override
    protected void initData() {
        tv_phone.setText("客服电话：" + SpUtil.getInstance().getStringValue("KEY_SERVICE_PHONE"));
        tv_time.setText(SpUtil.getInstance().getStringValue("KEY_SERVICE_TIME"));
        serviceBean.setNumber(SpUtil.getInstance().getStringValue("KEY_SERVICE_PHONE"));
        getData();
    }

    @OnClick(R.id.tv_ok)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Dials getNumber_digital(), not the displayed getNumber(); until the request
                // succeeds the number comes from the locally built bean.
                PhoneUtil.call(mContext, serviceBean.getNumber_digital());
                break;
        }
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        OkUtil.get("/api/service/serviceInfo", params, new JsonCallback<ResponseBean<ServiceBean>>() {
            @Override
            public void onSuccess(ResponseBean<ServiceBean> bean) {
                // The lines below read from this new bean, so the views show the server's values.
                serviceBean = bean.getData();
                tv_phone.setText("客服电话：" + serviceBean.getNumber());
                tv_time.setText(serviceBean.getTime());
                SpUtil.getInstance().setStringValue("KEY_SERVICE_PHONE",serviceBean.getNumber());
                SpUtil.getInstance().setStringValue("KEY_SERVICE_TIME",serviceBean.getTime());
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }
}
