/*
 * Shows a single text field whose screen title, hint and starting text come from the launching
 * bundle. It hands the trimmed text back to the caller as the "content" extra with RESULT_OK.
 */
package com.ralrerex.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.utils.ToastUtil;

public class ContentActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText et_content;
    String title;
    String hint;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_content;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        // Missing keys fall back to an empty string, so the screen still opens, with a blank title
        // or hint.
        title = bundle.getString("title", "");
        hint = bundle.getString("hint", "");
        mTitleBar.getCenterTextView().setText(title);
        et_content.setHint(hint);
        et_content.setText(bundle.getString("text", ""));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                check();
                break;
        }
    }

    private void check() {
        // Because of the trim, input of only spaces counts as empty. In that case the hint is
        // shown as a toast and the screen stays open.
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(hint);
            return;
        }
        finishResult(content);
    }

    private void finishResult(String content) {
        setResult(RESULT_OK, new Intent().putExtra("content", content));
        finish();
    }
}
