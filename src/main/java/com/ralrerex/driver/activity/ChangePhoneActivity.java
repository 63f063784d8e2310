package com.ralrerex.driver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.utils.Constants;
import com.ralrerex.driver.utils.UserUtil;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.utils.ActivityRouter;

//换绑手机号原手机号
public class ChangePhoneActivity extends BaseActivity {
    /**
     * Bound by ChangePhoneActivity_ViewBinding, so it is null before binding and after unbind().
     */
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    /**
     * Must stay true, or onEventComing never receives events and this screen is not closed by code
     * ACTION_PHONE_CHANGE.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {

    }

    @Override
    protected void initData() {
        // Shows the phone number held by UserUtil as it is when this screen first loads.
        tv_phone.setText("您当前的手机号为 " + UserUtil.getInstance().getUserBean().getPhone());
    }

    @OnClick({R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                ActivityRouter.startActivity(this, NewPhoneActivity.class);
                break;
        }
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        // Only code ACTION_PHONE_CHANGE closes this screen; every other event code is ignored.
        if (event.getCode() == Constants.ACTION_PHONE_CHANGE) {
            finish();
        }
    }
}
