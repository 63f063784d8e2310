package com.ralrerex.driver.activity;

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
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.ClickUtils;
import com.dalriza.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * First step of entering a new 6-digit secondary password on the keypad. The extras ("action"
 * FLOW_SEC_PSWD_SET_RENZHENG to FLOW_SEC_PSWD_FORGET_WEIRENZHENG, and "oldCode", "name", "number",
 * "verify_code" where the action has them) go on to SecPswdVerifyActivity with the entry added as
 * "code"; that screen asks for it again and submits.
 * SecPswdOldActivity takes its keypad from here.
 */
public class SecPswdSetActivity extends BaseActivity {
    @BindView(R.id.virtualKeyboardView)
    VirtualKeyboardView virtualKeyboardView;
    GridView gridView;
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
    ArrayList<Map<String, String>> valueList;
    /**
     * The six digit boxes in display order.
     */
    TextView[] textViews = new TextView[6];
    /**
     * Digits typed so far, one string per key, never more than 6.
     */
    List<String> stringList = new ArrayList<>();
    private Animation enterAnim;
    private Animation exitAnim;
    /**
     * The six digits joined, empty while fewer than six are typed.
     */
    String code = "";

    int action = 0;
    Bundle bundle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sec_pswd_set;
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

        bundle = extras;
        action = extras.getInt("action", 0);
        // Same titles as SecPswdVerifyActivity: FLOW_SEC_PSWD_CHANGE and the two
        // FLOW_SEC_PSWD_FORGET_* flows end with a new password, the two FLOW_SEC_PSWD_SET_* flows
        // keep the layout's title.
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
                if (ClickUtils.isFastClick()) {
                    next();
                }
                break;
        }
    }

    private void next() {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入6位密码");
            return;
        }
        Bundle next = new Bundle(bundle);
        next.putString("code", code);
        ActivityRouter.startActivity(mContext, SecPswdVerifyActivity.class, next);
    }

    /**
     * 点击事件
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions 0–8 and 10 are digits, 11 is backspace, 9 does nothing.
            if (position < 11 && position != 9) { //点击0~9按钮
                String digit = valueList.get(position).get("name");
                if (stringList.size() < 6) {
                    stringList.add(digit);
                    // Only the latest digit is readable; the one before it is masked.
                    textViews[stringList.size() - 1].setText(digit);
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
                    // Fewer than six digits again: nothing complete to go on with.
                    code = "";
                }
            }
        }
    };

    /**
     * 显示键盘
     */
    void showKeyboard() {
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
    void hideKeyboard() {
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
        // SecPswdVerifyActivity posts ACTION_SEC_PSWD_CHANGE once the password is saved.
        if (event.getCode() == Constants.ACTION_SEC_PSWD_CHANGE) {
            finish();
        }
    }
}
