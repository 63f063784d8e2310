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
import com.ralrerex.driver.bean.DecidePswd;
import com.ralrerex.driver.bean.ErrorCountBean;
import com.ralrerex.driver.utils.HttpConst;
import com.ralrerex.driver.widget.VirtualKeyboardView;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.MyException;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.ClickUtils;
import com.dalriza.common.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entering the current 6-digit secondary password on the keypad, checked by the server. With the
 * extra "verifySecPSWD" (wallet screens, started for a result) a right password returns RESULT_OK;
 * with "action" 408 (change, from SettingActivity) it goes on to SecPswdSetActivity with the
 * password as "oldCode".
 */
public class SecPswdOldActivity extends BaseActivity {
    @BindView(R.id.virtualKeyboardView)
    VirtualKeyboardView virtualKeyboardView;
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
    private ArrayList<Map<String, String>> valueList;
    /**
     * The six digit boxes in display order.
     */
    private TextView[] textViews = new TextView[6];
    /**
     * Digits typed so far, one string per key, never more than 6.
     */
    private List<String> stringList = new ArrayList<>();
    private Animation enterAnim;
    private Animation exitAnim;
    /**
     * The six digits joined, empty while fewer than six are typed.
     */
    String code = "";

    boolean verifySecPSWD = false;
    int action = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sec_pswd_old;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle extras) {
        textViews[0] = tv_code1;
        textViews[1] = tv_code2;
        textViews[2] = tv_code3;
        textViews[3] = tv_code4;
        textViews[4] = tv_code5;
        textViews[5] = tv_code6;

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

        verifySecPSWD = extras.getBoolean("verifySecPSWD", false);
        action = extras.getInt("action", 0);
        if (action == 408) {
            mTitleBar.getCenterTextView().setText("修改二级密码");
        }
    }

    @Override
    protected void initData() {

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
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入6位密码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("secondaryPassword", code);
        OkUtil.post(HttpConst.CHECK_SEC_PSWD, params, new JsonCallback<ResponseBean<ErrorCountBean>>() {
            @Override
            public void onSuccess(ResponseBean<ErrorCountBean> bean) {
                if (verifySecPSWD) {
                    setResult(RESULT_OK);
                    finish();
                } else if (action == 408) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("action", 408);
                    bundle.putString("oldCode", code);
                    ActivityRouter.startActivity(mContext, SecPswdSetActivity.class, bundle);
                }
            }

            @Override
            protected void onError(Exception e) {
                // A wrong password comes back with the tries left as ErrorCountBean; other
                // failures keep the usual toast.
                Object data = e instanceof MyException ? ((MyException) e).getErrorBean().getData() : null;
                if (data == null || "401".equals(((MyException) e).getErrorBean().status)) {
                    super.onError(e);
                    return;
                }
                Gson gson = new Gson();
                ErrorCountBean count = gson.fromJson(gson.toJsonTree(data), ErrorCountBean.class);
                if (count.getSp_residue_degree() > 0) {
                    ToastUtil.show("二级密码错误，还可输入" + count.getSp_residue_degree() + "次");
                } else {
                    ToastUtil.show(e.getMessage());
                }
                clearCode();
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

    /**
     * 忘记二级密码：the server decides whether the reset asks for the real name (409) or only an SMS
     * code (410), as in SettingActivity.
     */
    private void forget() {
        HashMap<String, String> params = new HashMap<>();
        OkUtil.post(HttpConst.DECIDE_FORGET_PASD, params, new JsonCallback<ResponseBean<DecidePswd>>() {
            @Override
            public void onSuccess(ResponseBean<DecidePswd> response) {
                String type = response.getData().getType();
                if (type.equals("forgetSecondaryPassword")) {
                    //已实名并忘记二级密码
                    Bundle bundle = new Bundle();
                    bundle.putInt("action", 409);
                    ActivityRouter.startActivity(mContext, VerifyNameActivity.class, bundle);
                } else if (type.equals("forgetSecondaryPasswordNoAuth")) {
                    //未实名并忘记二级密码
                    Bundle bundle = new Bundle();
                    bundle.putInt("action", 410);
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
        stringList.clear();
        code = "";
        for (TextView textView : textViews) {
            textView.setText("");
        }
        showKeyboard();
    }

    /**
     * 点击事件
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions 0–8 and 10 are digits, 11 is backspace, 9 does nothing.
            if (position < 11 && position != 9) { //点击0~9按钮
                String amout = valueList.get(position).get("name");
                if (stringList.size() < 6) {
                    stringList.add(amout);
                    // Only the latest digit is readable; the one before it is masked.
                    textViews[stringList.size() - 1].setText(amout);
                    if (stringList.size() > 1) {
                        textViews[stringList.size() - 2].setText("*");
                    }
                }
                if (stringList.size() == 6) {
                    hideKeyboard();
                    code = "";
                    for (String string : stringList) {
                        code += string;
                    }
                }
            } else if (position == 11) { //点击退格键
                if (stringList.size() > 0) {
                    stringList.remove(stringList.size() - 1);
                    textViews[stringList.size()].setText("");
                    // Fewer than six digits again: nothing complete to check.
                    code = "";
                }
            }
        }
    };

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        int visibility = virtualKeyboardView.getVisibility();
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
        virtualKeyboardView.setVisibility(View.GONE);
    }

    /**
     * 加载动画
     */
    private void initAnim() {
        enterAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        exitAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        // 304: a new password was saved (changed or reset), so this entry is done with.
        if (event.getCode() == 304) {
            finish();
        }
    }
}
