/*
 * Runs the SMS-code step shared by several account flows. The incoming bundle supplies phone,
 * purpose and action, initData requests a code at once, and the confirm button routes the typed
 * code by action. A code is requested for the bundle's phone when there is one, otherwise for the
 * logged-in user. A one-minute CountDownTimer, started only after a send succeeds, keeps the send
 * label disabled until it ends, and onDestroy cancels it. The screen also closes itself on certain
 * MessageEvents, so a later screen in the flow can dismiss it.
 */
package com.ralrerex.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.ClickUtils;
import com.dalriza.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_phone) TextView tv_phone;
    @BindView(R.id.et_code) EditText et_code;
    @BindView(R.id.tv_send) TextView tv_send;
    @BindView(R.id.tv_ok) TextView tv_ok;
    /**
     * Built once in initData; the send callbacks call start() on it, so initData must run before
     * any send reply arrives.
     */
    CountDownTimer countDownTimer;
    String phone,purpose;
    /**
     * The bundle received in initView; okClick adds "verify_code" to this same object and passes
     * it on, so the next screen also receives phone, purpose and action.
     */
    Bundle bundle;
    /**
     * Selects the okClick branch by comparison with the Constants.FLOW_* values; it is 0 when the
     * bundle has no "action" key.
     */
    int action=0;

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {

        this.bundle=bundle;
        phone= bundle.getString("phone");
        purpose= bundle.getString("purpose");
        action = bundle.getInt("action",0);
        // Same order as sendClick: the bundle's phone first, then the logged-in user's phone;
        // otherwise only a toast is shown and the label keeps its layout text.
        if(!TextUtils.isEmpty(phone)){
            tv_phone.setText("验证码至+86 "+phone);
        }else if(UserUtil.getInstance().isLogin()){
            tv_phone.setText("验证码至+86 "+ UserUtil.getInstance().getUserBean().getPhone());
        }else{
            ToastUtil.show("未获取到手机号");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected void initData() {
        // 60,000 ms in total with a tick every 1,000 ms; each tick shows the whole seconds left,
        // e.g. 42,300 ms left gives 42.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_send.setText((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                tv_send.setText("获取验证码");
                // Re-enables the send label, which the success callbacks disabled when they
                // started the timer.
                tv_send.setClickable(true);
            }
        };
        // Requests a code as soon as the screen opens; this reads phone, so initView must already
        // have set it.
        sendClick();
    }

    @OnClick({R.id.tv_send, R.id.tv_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                // The handlers run only when ClickUtils.isFastClick() returns true; clicks it
                // rejects are ignored.
                if (ClickUtils.isFastClick()) {
                    sendClick();
                }
                break;
            case R.id.tv_ok:
                if (ClickUtils.isFastClick()) {
                    okClick();
                }
                break;
        }
    }

    private void sendClick(){
        // A phone from the bundle selects the POST endpoint with explicit parameters; without one,
        // a logged-in user selects the GET endpoint that takes no parameters.
        if(!TextUtils.isEmpty(phone)){
            sendYzm();
        }else if(UserUtil.getInstance().isLogin()){
            sendYzmLogined();
        }else{
            ToastUtil.show("未获取到手机号");
        }
    }
    private void okClick(){
        // Trimmed, so a code of only spaces counts as empty and is rejected with a toast.
        String codeStr = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(codeStr)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        // FLOW_LOGIN logs in, FLOW_REGISTER and FLOW_FORGET_PSWD go to SetPasswordActivity,
        // FLOW_CHANGE_PHONE changes the phone, and FLOW_SEC_PSWD_FORGET_RENZHENG/
        // FLOW_SEC_PSWD_FORGET_WEIRENZHENG go to SecPswdSetActivity. Any other value does nothing
        // once a code has been entered.
        if(action==Constants.FLOW_LOGIN){
            login(codeStr);
        }else if(action==Constants.FLOW_REGISTER){
            // Adds the code to the incoming bundle rather than a new one, so phone, purpose and
            // action travel on to SetPasswordActivity too.
            bundle.putString("verify_code",codeStr);
            ActivityRouter.startActivity(this, SetPasswordActivity.class,bundle);
        }else if(action==Constants.FLOW_FORGET_PSWD){
            bundle.putString("verify_code",codeStr);
            ActivityRouter.startActivity(this, SetPasswordActivity.class,bundle);
        }else if(action==Constants.FLOW_CHANGE_PHONE){
            //修改手机号验证码
            changePhone(codeStr);
        }else if(action==Constants.FLOW_SEC_PSWD_FORGET_RENZHENG || action==Constants.FLOW_SEC_PSWD_FORGET_WEIRENZHENG){
            // Both security-password actions share this branch; the bundle passed on still holds
            // the original action value.
            bundle.putString("verify_code",codeStr);
            ActivityRouter.startActivity(this, SecPswdSetActivity.class,bundle);
        }

    }

    private void sendYzm(){
        // Body for the explicit-phone request: user type fixed to driver, plus phone and purpose
        // from the bundle.
        Map<String, String> map = new HashMap();
        map.put("user_type", "driver");
        map.put("phone", phone);
        map.put("purpose", purpose);
        OkUtil.post("/api/user/sendYzm", map, new JsonCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean response) {
                // Only a successful reply starts the countdown and disables the label; nothing
                // here disables it on failure, so the user can tap send again straight away.
                countDownTimer.start();
                tv_send.setClickable(false);
                tv_phone.setText("验证码已发送至+86 "+phone);
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });

    }


    private void sendYzmLogined(){
        Map<String, String> map = new HashMap();
        // The map stays empty, so no phone is sent; the label afterwards shows the phone from the
        // logged-in user's bean.
        OkUtil.get("/api/user/sendSmsCodeAfterLogin", map, new JsonCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean response) {
                countDownTimer.start();
                tv_send.setClickable(false);
                tv_phone.setText("验证码已发送至+86 "+ UserUtil.getInstance().getUserBean().getPhone());
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });

    }

    /**
     * `verifyCode` is the SMS code the user typed.
     */
    private void login(String verifyCode) { //验证码登录
        // Sends the installation id as device_code together with the bundle's phone and the typed
        // code; the phone field is used even when the label showed the logged-in user's number.
        Map<String, String> map = new HashMap<>();
        map.put("device_code", Installation.id(mContext));
        map.put("usertype", "driver");
        map.put("phone", phone);
        map.put("verify_code", verifyCode);
        OkUtil.post("/api/user/sjyzmLogin", map, new JsonCallback<ResponseBean<UserBean>>() {
            @Override
            public void onSuccess(ResponseBean<UserBean> userResponseBean) {
                ToastUtil.show("成功");
                // Stores the returned user first, then records the bundle's phone as the real
                // phone, then closes the screen.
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

    private void changePhone(String verifyCode) { //验证码修改手机号
        Map<String, String> map = new HashMap<>();
        // Submits the bundle's phone with the typed code; on success only the stored real phone is
        // updated, the user bean is left as it was.
        map.put("phone", phone);
        map.put("verify_code", verifyCode);
        OkUtil.post("/api/user/phoneSubmit", map, new JsonCallback<ResponseBean<UserBean>>() {
            @Override
            public void onSuccess(ResponseBean<UserBean> userResponseBean) {
                ToastUtil.show("成功");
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
        // Events ACTION_LOGIN, ACTION_PSWD_CHANGE and ACTION_SEC_PSWD_CHANGE all close this screen.
        if (event.getCode() == Constants.ACTION_LOGIN) {
            finish();
        }else if(event.getCode() == Constants.ACTION_PSWD_CHANGE){
            finish();
        }else if(event.getCode() == Constants.ACTION_SEC_PSWD_CHANGE){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initData created the timer; cancelling stops
        // pending ticks from writing to tv_send after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
