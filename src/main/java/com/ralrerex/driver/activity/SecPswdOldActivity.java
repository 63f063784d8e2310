/*
 * Checks the secondary password typed on the inherited six-box keypad against the server, then
 * either hands a result back or moves on to setting a new one. The keypad listener from
 * SecPswdSetActivity fills stringList and code. check only reads code, so a partial entry counts
 * as none. A wrong entry is reported with the tries left and wiped through clearCode, which resets
 * the same state the listener uses. forget asks the server which reset flow applies before opening
 * its screen.
 */
package com.ralrerex.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.DecidePswd;
import com.ralrerex.driver.bean.ErrorCountBean;
import com.ralrerex.driver.utils.Constants;
import com.ralrerex.driver.utils.HttpConst;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.MyException;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.ClickUtils;
import com.dalriza.common.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Entering the current 6-digit secondary password on the keypad, checked by the server. With the
 * extra "verifySecPSWD" (wallet screens, started for a result) a right password returns RESULT_OK;
 * with "action" FLOW_SEC_PSWD_CHANGE (change, from SettingActivity) it goes on to
 * SecPswdSetActivity with the password as "oldCode".
 */
public class SecPswdOldActivity extends SecPswdSetActivity {
    /**
     * When true, success ends this screen with RESULT_OK and the change branch is never reached.
     */
    boolean verifySecPSWD = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sec_pswd_old;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle extras) {
        // Runs first because it fills textViews, hooks up the keypad and sets the parent's title;
        // the title set below then replaces the parent's for FLOW_SEC_PSWD_CHANGE.
        super.initView(savedInstanceState, extras);
        verifySecPSWD = extras.getBoolean("verifySecPSWD", false);
        action = extras.getInt("action", 0);
        if (action == Constants.FLOW_SEC_PSWD_CHANGE) {
            mTitleBar.getCenterTextView().setText("修改二级密码");
        }
    }

    @OnClick({R.id.ll_code, R.id.tv_ok, R.id.tv_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_code:
                showKeyboard();
                break;
            case R.id.tv_ok:
                if (ClickUtils.isFastClick()) {
                    check();
                }
                break;
            case R.id.tv_forget:
                if (ClickUtils.isFastClick()) {
                    forget();
                }
                break;
        }
    }

    private void check() {
        // code stays empty until all six digits are in, so a partial entry gets the same prompt as
        // no entry.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入6位密码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("secondaryPassword", code);
        OkUtil.post(HttpConst.CHECK_SEC_PSWD, params, new JsonCallback<ResponseBean<ErrorCountBean>>() {
            @Override
            public void onSuccess(ResponseBean<ErrorCountBean> bean) {
                // If neither extra applies, success does nothing and the screen stays open.
                if (verifySecPSWD) {
                    setResult(RESULT_OK);
                    finish();
                } else if (action == Constants.FLOW_SEC_PSWD_CHANGE) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("action", Constants.FLOW_SEC_PSWD_CHANGE);
                    bundle.putString("oldCode", code);
                    // This screen is not finished here; the inherited onEventComing closes it when
                    // ACTION_SEC_PSWD_CHANGE arrives.
                    ActivityRouter.startActivity(mContext, SecPswdSetActivity.class, bundle);
                }
            }

            @Override
            protected void onError(Exception e) {
                // A wrong password comes back with the tries left as ErrorCountBean; other
                // failures keep the usual toast.
                Object data = e instanceof MyException ? ((MyException) e).getErrorBean().getData() : null;
                // The cast is reached only when data is non-null, which means e is a MyException.
                // A status of "401" also takes the default handling, even when data is present.
                if (data == null || "401".equals(((MyException) e).getErrorBean().status)) {
                    super.onError(e);
                    return;
                }
                Gson gson = new Gson();
                // data is an untyped Object, so it is turned into a JSON tree and read back to get
                // typed fields.
                ErrorCountBean count = gson.fromJson(gson.toJsonTree(data), ErrorCountBean.class);
                // Example: with 2 tries left the toast shows 2; at 0 the exception's own message
                // is shown instead.
                if (count.getSp_residue_degree() > 0) {
                    ToastUtil.show("二级密码错误，还可输入" + count.getSp_residue_degree() + "次");
                } else {
                    ToastUtil.show(e.getMessage());
                }
                // Runs in both branches, so the next attempt starts again at the first box.
                clearCode();
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

    /**
     * 忘记二级密码：the server decides whether the reset asks for the real name
     * (FLOW_SEC_PSWD_FORGET_RENZHENG) or only an SMS code (FLOW_SEC_PSWD_FORGET_WEIRENZHENG), as in
     * SettingActivity.
     */
    private void forget() {
        HashMap<String, String> params = new HashMap<>();
        OkUtil.post(HttpConst.DECIDE_FORGET_PASD, params, new JsonCallback<ResponseBean<DecidePswd>>() {
            @Override
            public void onSuccess(ResponseBean<DecidePswd> response) {
                // Any other type opens nothing.
                String type = response.getData().getType();
                if (type.equals("forgetSecondaryPassword")) {
                    //已实名并忘记二级密码
                    Bundle bundle = new Bundle();
                    bundle.putInt("action", Constants.FLOW_SEC_PSWD_FORGET_RENZHENG);
                    ActivityRouter.startActivity(mContext, VerifyNameActivity.class, bundle);
                } else if (type.equals("forgetSecondaryPasswordNoAuth")) {
                    //未实名并忘记二级密码
                    Bundle bundle = new Bundle();
                    bundle.putInt("action", Constants.FLOW_SEC_PSWD_FORGET_WEIRENZHENG);
                    ActivityRouter.startActivity(mContext, VerifyCodeActivity.class, bundle);
                }
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

    /**
     * Empties the boxes and opens the keypad for a new try.
     */
    private void clearCode() {
        // stringList must be emptied along with the boxes; at six entries the keypad listener
        // ignores new digits.
        stringList.clear();
        code = "";
        for (TextView textView : textViews) {
            textView.setText("");
        }
        // The keypad was hidden when the sixth digit went in, so it is reopened here.
        showKeyboard();
    }
}
