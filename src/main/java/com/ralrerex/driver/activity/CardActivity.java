/*
 * Edits a bank card's details and returns the saved card to the caller. A card passed in the
 * launch bundle pre-fills the form if it has a number. Confirm checks that bank name, card number
 * and holder name are present, then opens SecPswdOldActivity with request code 1 to verify the
 * secondary password. Only a RESULT_OK for that request triggers submit, which posts the four
 * fields and, on success, copies them into the card and returns it under "bankCardBean".
 */
package com.ralrerex.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.BankCardBean;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.ClickUtils;
import com.dalriza.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class CardActivity extends BaseActivity {

    @BindView(R.id.et_bank)
    EditText et_bank;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_address)
    EditText et_address;
    /**
     * Starts as an empty, non-null card, so initData and the success callback can use it even when
     * the caller passed none.
     */
    BankCardBean bankCardBean = new BankCardBean();
    /**
     * Result intent, filled and returned only after a successful save.
     */
    Intent intent = new Intent();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        BankCardBean passed = (BankCardBean) bundle.getSerializable("bankCardBean");
        // keep the empty default bean when no card was passed in
        if (passed != null) {
            bankCardBean = passed;
        }
    }

    @Override
    protected void initData() {
        // The form is filled only when the card has a number. An empty default card leaves the
        // fields blank for new entry.
        if (bankCardBean != null && !TextUtils.isEmpty(bankCardBean.getNumber())) {
            et_bank.setText(bankCardBean.getBankname());
            et_code.setText(bankCardBean.getNumber());
            et_name.setText(bankCardBean.getName());
            et_address.setText(bankCardBean.getSubbranch());
        }
    }

    @OnClick({R.id.tv_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // The checks and the password step run only when ClickUtils.isFastClick returns
                // true.
                if (ClickUtils.isFastClick()) {
                    if (TextUtils.isEmpty(et_bank.getText().toString().trim())) {
                        ToastUtil.show("请填写银行名称");
                        return;
                    }
                    if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                        ToastUtil.show("请填写银行卡号");
                        return;
                    }
                    // The branch field is not checked, so it may be submitted empty.
                    if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                        ToastUtil.show("请填写姓名");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("verifySecPSWD", true);
                    // Request code 1 must match the check in onActivityResult, otherwise a
                    // verified password never leads to submit.
                    ActivityRouter.startActivityForResult((Activity) mContext, SecPswdOldActivity.class, 1, bundle);
                }
                break;
            default:
                break;
        }
    }

    private void submit() {
        // The values are captured now as final locals so the success callback stores exactly what
        // was sent, even if the fields change meanwhile.
        final String bank = et_bank.getText().toString().trim();
        final String code = et_code.getText().toString().trim();
        final String name = et_name.getText().toString().trim();
        final String subbranch = et_address.getText().toString().trim();

        Map<String, String> paramQuery = new HashMap<>();
        paramQuery.put("bankname", bank);
        paramQuery.put("number", code);
        paramQuery.put("name", name);
        paramQuery.put("subbranch", subbranch);



        // Posts the trimmed values under the keys bankname, number, name and subbranch.
        OkUtil.post("/withdraw/driverBankSave", paramQuery, new JsonCallback<ResponseBean<BankCardBean>>() {
            @Override
            public void onSuccess(final ResponseBean<BankCardBean> responseBean) {
                ToastUtil.show("成功");
                // The returned card is built from the submitted values, not from the response
                // data.
                bankCardBean.setBankname(bank);
                bankCardBean.setNumber(code);
                bankCardBean.setName(name);
                bankCardBean.setSubbranch(subbranch);
                intent.putExtra("bankCardBean", bankCardBean);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Submitting only on RESULT_OK for request 1 means a cancelled password check leaves the
        // form open and unsaved.
        if (resultCode == RESULT_OK && requestCode == 1) {
            submit();
        }
    }
}
