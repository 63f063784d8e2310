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
import com.ralrerex.driver.utils.HttpConst;
import com.ralrerex.driver.utils.Installation;
import com.ralrerex.driver.utils.UserUtil;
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

/**
 * 登录：phone and password here; SMS-code login (FLOW_LOGIN), register (FLOW_REGISTER) and a
 * forgotten password (FLOW_FORGET_PSWD) go through VerifyCodeActivity with the typed phone. Closes
 * on event ACTION_LOGIN, which UserUtil.login posts wherever the login completes.
 */
public class LoginActivity extends BaseActivity {

    /**
     * SMS purposes sent to /api/user/sendYzm through VerifyCodeActivity. "2" is the one the other
     * screens use for a forgotten password.
     */
    private static final String PURPOSE_REGISTER = "1";
    private static final String PURPOSE_FORGET = "2";
    private static final String PURPOSE_LOGIN = "3";

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle extras) {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_ok, R.id.tv_code_login, R.id.tv_register, R.id.tv_forget, R.id.tv_xieyi, R.id.tv_yinsi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                if (ClickUtils.isFastClick()) {
                    login();
                }
                break;
            case R.id.tv_code_login:
                verifyCode(PURPOSE_LOGIN, Constants.FLOW_LOGIN);
                break;
            case R.id.tv_register:
                verifyCode(PURPOSE_REGISTER, Constants.FLOW_REGISTER);
                break;
            case R.id.tv_forget:
                verifyCode(PURPOSE_FORGET, Constants.FLOW_FORGET_PSWD);
                break;
            case R.id.tv_xieyi:
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务协议");
                ActivityRouter.startActivity(mContext, HtmlTextActivity.class, bundle);
                break;
            case R.id.tv_yinsi:
                bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                ActivityRouter.startActivity(mContext, HtmlTextActivity.class, bundle);
                break;
        }
    }

    /**
     * The typed phone, or null after a toast when it is empty or not a phone number.
     */
    private String checkedPhone() {
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return null;
        }
        if (!PhoneUtil.isPhone(phone)) {
            ToastUtil.show("手机号格式不正确");
            return null;
        }
        return phone;
    }

    /**
     * VerifyCodeActivity sends the code on opening and, after the code, logs in (FLOW_LOGIN) or
     * opens SetPasswordActivity to register (FLOW_REGISTER) or to set a new password
     * (FLOW_FORGET_PSWD).
     */
    private void verifyCode(String purpose, int action) {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("purpose", purpose);
        bundle.putInt("action", action);
        ActivityRouter.startActivity(mContext, VerifyCodeActivity.class, bundle);
    }

    private void login() { //密码登录
        final String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("请输入密码");
            return;
        }
        if (!PhoneUtil.isPassword(password)) {
            ToastUtil.show("密码格式不正确");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("device_code", Installation.id(mContext));
        map.put("usertype", "driver");
        map.put("phone", phone);
        map.put("password", password);
        OkUtil.post(HttpConst.SJMM_LOGIN, map, new JsonCallback<ResponseBean<UserBean>>() {
            @Override
            public void onSuccess(ResponseBean<UserBean> userResponseBean) {
                ToastUtil.show("登录成功");
                UserUtil.getInstance().login(userResponseBean.getData());
                UserUtil.getInstance().setRealPhone(phone);
                finish();
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        // ACTION_LOGIN: logged in here or deeper in the stack (SMS login, register, reset
        // password).
        if (event.getCode() == Constants.ACTION_LOGIN) {
            finish();
        }
    }
}
