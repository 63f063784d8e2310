/*
 * Lets the user enter an amount and hands it back to the caller, while also showing two service
 * contact values fetched from the server. initView pre-fills the amount field from the launch
 * bundle, and initData starts the fetch that fills the two labels. Tapping the confirm view
 * returns the trimmed amount to the caller with RESULT_OK and closes the screen.
 */
package com.ralrerex.driver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.ServiceBean;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class BaoXianActivity extends BaseActivity {

    @BindView(R.id.et_count)
    EditText et_count;
    @BindView(R.id.phonetext)
    TextView phonetext;
    @BindView(R.id.phonetext1)
    TextView phonetext1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baoxian;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        // Falls back to an empty string when the caller passed no "text", so the field starts
        // blank rather than showing "null".
        et_count.setText(bundle.getString("text", ""));

    }

    @Override
    protected void initData() {
        getData();
    }

    @OnClick({R.id.tv_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Trimming first means input made only of spaces is rejected by the emptiness
                // check below.
                String count = et_count.getText().toString().trim();
                if (TextUtils.isEmpty(count)) {
                    ToastUtil.show("请填写责任险金额");
                    return;
                }
                Intent intent = new Intent();
                // The caller reads the amount from its onActivityResult under the key "content".
                intent.putExtra("content", count);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    //获取客服电话
    private void getData() {

        Map<String, String> paramQuery = new HashMap<>();
        // Sends an empty query. Only the success path updates the UI, filling phonetext from the
        // verify-phone value and phonetext1 from the number.
        OkUtil.get("/api/service/serviceInfo", paramQuery, new JsonCallback<ResponseBean<ServiceBean>>() {
            @Override
            public void onSuccess(final ResponseBean<ServiceBean> responseBean) {
                ServiceBean bean=responseBean.getData();
                phonetext.setText(bean.getCar_service_verifyphone());
                phonetext1.setText(bean.getNumber());
            }

        });
    }

}
