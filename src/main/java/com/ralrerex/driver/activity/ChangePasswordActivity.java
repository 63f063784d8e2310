/*
 * Lets a logged-in user change the password by entering the old and new one, or open the
 * forgot-password flow instead. The confirm tap goes through a click guard and then submit(),
 * which checks both fields locally before posting to the change-password endpoint. On success the
 * screen shows a toast and closes.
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
import com.ralrerex.driver.utils.Constants;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.ClickUtils;
import com.dalriza.common.utils.PhoneUtil;
import com.dalriza.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_new_password)
    EditText et_new_password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView(Bundle bundle, Bundle extras) {
    }

    @Override
    protected void initData() {
    }

    /**
     * One handler serves both buttons and branches on the view id.
     */
    @OnClick({R.id.tv_ok, R.id.tv_forget})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_ok) {
            // submit() runs only when ClickUtils.isFastClick() returns true; otherwise the tap is
            // dropped.
            if (ClickUtils.isFastClick()) {
                submit();
            }
        } else if (id == R.id.tv_forget) {
            Bundle bundle = new Bundle();
            // The purpose "2" and action FLOW_FORGET_PSWD are passed to VerifyCodeActivity for the
            // forgot-password flow.
            bundle.putString("purpose", "2");
            bundle.putInt("action", Constants.FLOW_FORGET_PSWD);
            ActivityRouter.startActivity(this, VerifyCodeActivity.class, bundle);
        }
    }

    /**
     * Both inputs are trimmed before checking. The first failing check shows its toast and returns
     * without a request: empty old password, then empty new password, then a new password rejected
     * by PhoneUtil.isPassword.
     */
    private void submit() {
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("请输入旧密码");
            return;
        }
        String new_password = et_new_password.getText().toString().trim();
        if (TextUtils.isEmpty(new_password)) {
            ToastUtil.show("请输入新密码");
            return;
        }
        // Only the new password is checked against PhoneUtil.isPassword; the old one is sent as
        // typed after trimming.
        if (!PhoneUtil.isPassword(new_password)) {
            ToastUtil.show("新密码格式不正确");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("oldpassword", password);
        map.put("newpassword", new_password);

        // The success callback closes the screen. No failure handler is set here, so on failure
        // the screen stays open with the input kept.
        OkUtil.post("/api/user/changePassword", map, new JsonCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean bean) {
                ToastUtil.show("成功");
                finish();
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

}
