/*
 * Completes either registration or a login-password reset with the password typed into
 * et_password, chosen by the action extra. OK taps pass ClickUtils.isFastClick() before okClick
 * dispatches to register() or setPassword(). Registration and a logged-out reset both send the
 * phone, verify code and device id, then log in the returned user and store the phone. A logged-in
 * reset sends only the code and password.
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
import com.ralrerex.driver.bean.UserBean;
import com.ralrerex.driver.utils.Constants;
import com.ralrerex.driver.utils.Installation;
import com.ralrerex.driver.utils.UserUtil;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ClickUtils;
import com.dalriza.common.utils.PhoneUtil;
import com.dalriza.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Final step of registering (action FLOW_REGISTER) or resetting the login password (action
 * FLOW_FORGET_PSWD). Phone and verify code come in through the extras.
 */
public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_password)
    EditText et_password;
    /**
     * initView overwrites this from the extras, and okClick ignores any value other than the two
     * flows.
     */
    int action = 0;

    String phone;
    String verify_code;

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        // phone and verify_code stay null when the extras lack them, and are put into the request
        // maps as they are.
        phone = bundle.getString("phone");
        verify_code = bundle.getString("verify_code");
        action = bundle.getInt("action");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_ok)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                if (ClickUtils.isFastClick()) {
                    okClick();
                }
                break;
        }
    }

    private void okClick() {
        // Actions other than FLOW_REGISTER and FLOW_FORGET_PSWD are ignored.
        if (action == Constants.FLOW_REGISTER) {
            register();
        } else if (action == Constants.FLOW_FORGET_PSWD) {
            setPassword();
        }
    }

    private void setPassword() {
        // Trimmed, so an entry of only spaces fails the empty check.
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("请输入密码");
            return;
        }
        // PhoneUtil.isPassword decides the accepted format; register() applies only the empty
        // check.
        if (!PhoneUtil.isPassword(password)) {
            ToastUtil.show("密码格式不正确");
            return;
        }
        // A logged-in user sends only the verify code and password, posts event ACTION_PSWD_CHANGE,
        // and keeps the current session. Otherwise the request identifies the phone and device, and
        // the returned user is logged in.
        if (UserUtil.getInstance().isLogin()) {
            Map<String, String> params = new HashMap<>();
            params.put("verifyCode", verify_code);
            params.put("password", password);
            OkUtil.post("/api/user/forgetOldPassword", params, new JsonCallback<ResponseBean<UserBean>>() {
                @Override
                public void onSuccess(ResponseBean<UserBean> bean) {
                    ToastUtil.show("成功");
                    postEvent(new MessageEvent<>(Constants.ACTION_PSWD_CHANGE));
                    finish();
                }

                @Override
                public Context showLoadingDialog() {
                    return mContext;
                }
            });
        } else {
            Map<String, String> params = new HashMap<>();
            // Installation.id(mContext) identifies this device in the request.
            params.put("device_code", Installation.id(mContext));
            params.put("usertype", "driver");
            params.put("phone", phone);
            params.put("verify_code", verify_code);
            params.put("password", password);
            OkUtil.post("/api/user/forgetPassword", params, new JsonCallback<ResponseBean<UserBean>>() {
                @Override
                public void onSuccess(ResponseBean<UserBean> bean) {
                    ToastUtil.show("成功");
                    // Stores the returned user as the logged-in one, then records the phone typed
                    // on the earlier step.
                    UserUtil.getInstance().login(bean.getData());
                    UserUtil.getInstance().setRealPhone(phone);
                    finish();
                }

                @Override
                public Context showLoadingDialog() {
                    return mContext;
                }
            });
        }
    }

    private void register() {
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("请输入密码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Same fields as the logged-out reset, sent to the register endpoint instead.
        params.put("device_code", Installation.id(mContext));
        params.put("usertype", "driver");
        params.put("phone", phone);
        params.put("verify_code", verify_code);
        params.put("password", password);
        OkUtil.post("/api/user/register", params, new JsonCallback<ResponseBean<UserBean>>() {
            @Override
            public void onSuccess(ResponseBean<UserBean> bean) {
                ToastUtil.show("成功");
                // A successful registration logs the new user in right away, so no separate login
                // step follows.
                UserUtil.getInstance().login(bean.getData());
                UserUtil.getInstance().setRealPhone(phone);
                finish();
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }
}
