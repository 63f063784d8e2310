/*
 * Collects a name and a number, then passes them on with the incoming bundle to
 * VerifyCodeActivity. initView stores the bundle, and verify adds "name" and "number" to that same
 * object, so whatever the caller put in it, such as an action value, reaches the code screen too.
 * The screen stays open behind the code screen and closes on ACTION_SEC_PSWD_CHANGE.
 */
package com.ralrerex.driver.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.utils.Constants;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.ClickUtils;
import com.dalriza.common.utils.ToastUtil;

public class VerifyNameActivity extends BaseActivity {
    @BindView(R.id.et_name) EditText et_name;
    @BindView(R.id.et_code) EditText et_code;
    Bundle bundle;

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        this.bundle=bundle;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_name;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // verify runs only when ClickUtils.isFastClick() returns true.
                if (ClickUtils.isFastClick()) {
                    verify();
                }
                break;
        }
    }


    private void verify(){
        // Both fields are trimmed and checked in order, so an empty name is reported before the
        // number is looked at, and nothing is passed on until both have text.
        String name = et_name.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            ToastUtil.show("请填写姓名");
            return;
        }

        String number = et_code.getText().toString().trim();
        if(TextUtils.isEmpty(number)){
            ToastUtil.show("请填写身份证号");
            return;
        }
        bundle.putString("name",name);
        bundle.putString("number",number);
        // Uses the stored bundle, so initView must have run before the first tap.
        ActivityRouter.startActivity(mContext, VerifyCodeActivity.class,bundle);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        // VerifyCodeActivity also closes on event ACTION_SEC_PSWD_CHANGE, so one event closes both
        // screens.
        if (event.getCode() == Constants.ACTION_SEC_PSWD_CHANGE) {
            finish();
        }
    }
}
