/*
 * Confirms a six-digit secondary password on an on-screen keypad and sends it to the server. The
 * first entry arrives in the extras as "code", plus "oldCode" for a change. The digits typed here
 * build codeConfirm through the grid's item listener. submit() requires codeConfirm to equal code,
 * then picks the endpoint and parameters from the "action" extra. Tapping ll_code slides the
 * keypad in, and it slides out after the sixth digit or when its back area is tapped.
 */
package com.ralrerex.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.utils.Constants;
import com.ralrerex.driver.widget.VirtualKeyboardView;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ClickUtils;
import com.dalriza.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecPswdVerifyActivity extends BaseActivity {
    @BindView(R.id.virtualKeyboardView)
    VirtualKeyboardView virtualKeyboardView;
    /**
     * Key grid taken from virtualKeyboardView; its item clicks drive all digit entry and deletion.
     */
    private GridView gridView;
    @BindView(R.id.tv_code1)
    TextView tv_code1;
    @BindView(R.id.tv_code2)
    TextView tv_code2;
    @BindView(R.id.tv_code3)
    TextView tv_code3;
    @BindView(R.id.tv_code4)
    TextView tv_code4;
    @BindView(R.id.tv_code5)
    TextView tv_code5;
    @BindView(R.id.tv_code6)
    TextView tv_code6;
    /**
     * Key data indexed by grid position; each map's "name" entry is the digit entered for that
     * key.
     */
    private ArrayList<Map<String, String>> valueList;
    /**
     * The six digit boxes in typing order, so textViews[i] shows the digit at stringList index i.
     */
    private TextView[] textViews = new TextView[6];
    /**
     * Digits typed so far, never more than six; its size is also the index of the next empty box.
     */
    private List<String> stringList = new ArrayList<>();
    private Animation enterAnim;
    private Animation exitAnim;
    /**
     * The entry passed in from the previous step; this, not codeConfirm, is the value sent once
     * the two match.
     */
    String code = "";
    String oldCode = "";
    /**
     * The six typed digits joined, or empty whenever fewer than six are present.
     */
    String codeConfirm = "";

    int action = 0;
    /**
     * Kept so submit() can read name, number and verify_code for the forget flows.
     */
    Bundle bundle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sec_pswd_verify;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle extras) {
        textViews[0] = tv_code1;
        textViews[1] = tv_code2;
        textViews[2] = tv_code3;
        textViews[3] = tv_code4;
        textViews[4] = tv_code5;
        textViews[5] = tv_code6;

        virtualKeyboardView = findViewById(R.id.virtualKeyboardView);
        // The grid listener reads digits from this list, so it is fetched before the listener is
        // attached.
        valueList = virtualKeyboardView.getValueList();
        virtualKeyboardView.getLayoutBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
        gridView = virtualKeyboardView.getGridView();

        gridView.setOnItemClickListener(onItemClickListener);
        initAnim();


        bundle = extras;
        // Defaults to empty, so without a "code" extra any six typed digits fail the match in
        // submit().
        code = extras.getString("code", "");
        oldCode = extras.getString("oldCode", "");
        // getInt defaults to 0, which matches none of the flow constants tested here only if they
        // are all non-zero.
        action = extras.getInt("action", 0);
        // Actions FLOW_SEC_PSWD_CHANGE, FLOW_SEC_PSWD_FORGET_RENZHENG and
        // FLOW_SEC_PSWD_FORGET_WEIRENZHENG all end with a new password, so they get this title.
        // Actions FLOW_SEC_PSWD_SET_RENZHENG and FLOW_SEC_PSWD_SET_SETTING keep the title from the
        // layout.
        if (action == Constants.FLOW_SEC_PSWD_CHANGE
                || action == Constants.FLOW_SEC_PSWD_FORGET_RENZHENG
                || action == Constants.FLOW_SEC_PSWD_FORGET_WEIRENZHENG) {
            mTitleBar.getCenterTextView().setText("设置新二级密码");
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_code, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_code:
                showKeyboard();
                break;
            case R.id.tv_ok:
                // submit() runs only when ClickUtils.isFastClick() returns true.
                if (ClickUtils.isFastClick()) {
                    submit();
                }
                break;
        }
    }

    private void submit() {
        // Empty means fewer than six digits, since codeConfirm is filled only at six and cleared
        // by backspace.
        if (TextUtils.isEmpty(codeConfirm)) {
            ToastUtil.show("请再次输入6位密码");
            return;
        }
        // Example: code "123456" with typed "123465" stops here and nothing is sent.
        if (!codeConfirm.equals(code)) {
            ToastUtil.show("两次输入的密码不一致");
            return;
        }
        Map<String, String> params = new HashMap<>();

        // FLOW_SEC_PSWD_SET_RENZHENG and FLOW_SEC_PSWD_SET_SETTING set the password, and
        // FLOW_SEC_PSWD_CHANGE changes it using oldCode. FLOW_SEC_PSWD_FORGET_RENZHENG resets it
        // with name, number and verify code, and FLOW_SEC_PSWD_FORGET_WEIRENZHENG resets it with
        // the verify code only. Any other action sends nothing. Every success posts event
        // ACTION_SEC_PSWD_CHANGE and closes the screen.
        if (action == Constants.FLOW_SEC_PSWD_SET_RENZHENG
                || action == Constants.FLOW_SEC_PSWD_SET_SETTING) {
            params.put("secondaryPassword", code);
            params.put("secondaryPasswordComfirm", code);
            OkUtil.post("/api/user/setSecondaryPassword", params, new JsonCallback<ResponseBean<Object>>() {
                @Override
                public void onSuccess(ResponseBean<Object> bean) {
                    ToastUtil.show("成功");
                    postEvent(new MessageEvent<>(Constants.ACTION_SEC_PSWD_CHANGE));
                    finish();
                }

                @Override
                public Context showLoadingDialog() {
                    return mContext;
                }
            });
        } else if (action == Constants.FLOW_SEC_PSWD_CHANGE) {
            params.put("oldsecondarypassword", oldCode);
            params.put("newsecondarypassword", code);
            OkUtil.post("/api/user/changeSecondaryPassword", params, new JsonCallback<ResponseBean<Object>>() {
                @Override
                public void onSuccess(ResponseBean<Object> bean) {
                    ToastUtil.show("成功");
                    postEvent(new MessageEvent<>(Constants.ACTION_SEC_PSWD_CHANGE));
                    finish();
                }

                @Override
                public Context showLoadingDialog() {
                    return mContext;
                }
            });
        } else if (action == Constants.FLOW_SEC_PSWD_FORGET_RENZHENG) {
            // Read with empty defaults, so a missing extra is sent as an empty string.
            params.put("name", bundle.getString("name", ""));
            params.put("number", bundle.getString("number", ""));
            params.put("verify_code", bundle.getString("verify_code", ""));
            params.put("secondary_password", code);
            OkUtil.post("/api/user/forgetSecondaryPassword", params, new JsonCallback<ResponseBean<Object>>() {
                @Override
                public void onSuccess(ResponseBean<Object> bean) {
                    ToastUtil.show("成功");
                    postEvent(new MessageEvent<>(Constants.ACTION_SEC_PSWD_CHANGE));
                    finish();
                }

                @Override
                public Context showLoadingDialog() {
                    return mContext;
                }
            });
        } else if (action == Constants.FLOW_SEC_PSWD_FORGET_WEIRENZHENG) {
            params.put("verify_code", bundle.getString("verify_code", ""));
            params.put("secondary_password", code);
            OkUtil.post("/api/user/forgetSecondaryPasswordNoAuth", params, new JsonCallback<ResponseBean<Object>>() {
                @Override
                public void onSuccess(ResponseBean<Object> bean) {
                    ToastUtil.show("成功");
                    postEvent(new MessageEvent<>(Constants.ACTION_SEC_PSWD_CHANGE));
                    finish();
                }

                @Override
                public Context showLoadingDialog() {
                    return mContext;
                }
            });
        }
    }

    /**
     * 点击事件
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions 0–8 and 10 enter a digit, 11 deletes, and position 9 or anything above 11
            // does nothing.
            if (position < 11 && position != 9) { //点击0~9按钮

                String digit = valueList.get(position).get("name");
                // Digits past the sixth are dropped, which keeps stringList within the six boxes.
                if (stringList.size() < 6) {
                    stringList.add(digit);
                    // The new digit shows in its box and the previous box is masked; typing 4 then
                    // 7 leaves box one "*" and box two "7".
                    textViews[stringList.size() - 1].setText(digit);
                    if (stringList.size() > 1) {
                        textViews[stringList.size() - 2].setText("*");
                    }
                }
                // Checked after each digit; at six the keypad hides and codeConfirm is rebuilt
                // from scratch, so typing 1 to 6 gives "123456".
                if (stringList.size() == 6) {
                    hideKeyboard();
                    codeConfirm = "";
                    for (String string : stringList) {
                        codeConfirm += string;
                    }
                }
            } else {
                if (position == 11) { //点击退格键
                    if (stringList.size() > 0) {
                        stringList.remove(stringList.size() - 1);
                        // After the removal the size equals the index of the box just vacated, so
                        // that box is cleared.
                        textViews[stringList.size()].setText("");
                        // Clearing it makes submit() reject until all six digits are entered
                        // again.
                        codeConfirm = "";
                    }
                }
            }
        }
    };

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        int visibility = virtualKeyboardView.getVisibility();
        // Skips the enter animation when the keypad is already visible, so repeated taps on
        // ll_code do not restart it.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            virtualKeyboardView.setFocusable(true);
            virtualKeyboardView.setFocusableInTouchMode(true);
            virtualKeyboardView.startAnimation(enterAnim);
            virtualKeyboardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 关闭键盘
     */
    private void hideKeyboard() {
        virtualKeyboardView.startAnimation(exitAnim);
        // Set to GONE, which showKeyboard() checks for before showing the keypad again.
        virtualKeyboardView.setVisibility(View.GONE);
    }

    /**
     * 加载动画
     */
    private void initAnim() {
        // Must run before either keypad method, since both pass these animations to
        // startAnimation; initView calls it during setup.
        enterAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        exitAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
    }

}
