package com.ralrerex.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.utils.HttpConst;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ClickUtils;
import com.dalriza.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈: the driver types a text and sends it; the screen closes once the server took it.
 */
public class ReportActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText et_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.tv_ok)
    public void onClick(View view) {
        // submit only runs when ClickUtils.isFastClick() returns true.
        if (view.getId() == R.id.tv_ok && ClickUtils.isFastClick()) {
            submit();
        }
    }

    private void submit() {
        // Trimmed first, so a text of spaces only counts as empty.
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入反馈内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        OkUtil.post(HttpConst.FEEDBACK, map, new JsonCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean bean) {
                ToastUtil.show("提交成功");
                // The screen closes only after the server accepted the text.
                finish();
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }
}
