/*
 * Takes a new phone number for a driver account and checks it with the server before the
 * number-change flow continues. submit validates the input and posts it to checkPhoneInfo. A
 * number that is not yet registered moves on to VerifyCodeActivity with the change-phone action.
 * The screen listens on the event bus and closes when the phone-change event arrives, so it leaves
 * the back stack once the flow completes.
 */
package com.ralrerex.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.RegisterBean;
import com.ralrerex.driver.utils.Constants;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.ClickUtils;
import com.dalriza.common.utils.PhoneUtil;
import com.dalriza.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class NewPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_phone)
    EditText et_phone;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        // Event ACTION_PHONE_CHANGE closes this screen; every other event code is ignored.
        switch (event.getCode()) {
            case Constants.ACTION_PHONE_CHANGE:
                finish();
                break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_phone;
    }

    @OnClick(R.id.tv_ok)
    @Override
    public void onClick(View v) {
        // submit runs only for tv_ok and only when ClickUtils.isFastClick returns true.
        if (v.getId() == R.id.tv_ok && ClickUtils.isFastClick()) {
            submit();
        }
    }

    private void submit() {
        // Trimming means input of only spaces is reported as empty rather than as a bad format.
        String phone = et_phone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        // The format check runs only after the empty check, so each failure shows exactly one
        // toast.
        if (!PhoneUtil.isPhone(phone)) {
            ToastUtil.show("手机号格式不正确");
            return;
        }

        Map<String, String> map = new HashMap<>();
        // The server is asked about this number for the driver user type.
        map.put("usertype", "driver");
        map.put("phone", phone);
        OkUtil.post("/api/user/checkPhoneInfo", map, new JsonCallback<ResponseBean<RegisterBean>>() {
            @Override
            public void onSuccess(ResponseBean<RegisterBean> response) {
                // An is_registered value of 0 means the number is free. The phone, purpose "2" and
                // the FLOW_CHANGE_PHONE action go to the code screen. Any other value shows the
                // already-registered toast and stays here.
                if (response.getData().getIs_registered() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    bundle.putString("purpose", "2");
                    bundle.putInt("action", Constants.FLOW_CHANGE_PHONE);
                    ActivityRouter.startActivity(mContext, VerifyCodeActivity.class,bundle);
                } else {
                    ToastUtil.show("手机号已被注册");
                }
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

}
