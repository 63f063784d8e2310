/*
 * A centered popup collects a reason for cancelling an order. The driver can type a reason or tap
 * one of the preset labels, which copies that label's text into the input. Confirm passes the
 * trimmed text to the listener and closes the popup. An empty reason shows a toast and leaves the
 * popup open, and cancel closes it without calling the listener.
 */
package com.ralrerex.driver.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrerex.driver.R;
import com.donkingliang.labels.LabelsView;
import com.dalriza.common.utils.ToastUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import java.util.ArrayList;
import java.util.List;

public class OrderCancelPopup extends CenterPopupView {

    TextView tv_content, tv_cancel, tv_confirm;
    EditText et_input;
    LabelsView labels1;
    private Context context;
    String content;

    public OrderCancelPopup(Context context, String content, OnInputConfirmListener listener) {
        super(context);
        this.context = context;
        this.content = content;
        this.listener = listener;
    }

    OnInputConfirmListener listener;

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_content = findViewById(R.id.tv_content);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        et_input = findViewById(R.id.et_input);
        labels1 = findViewById(R.id.labels1);
        // The message passed to the constructor fills the body text before the handlers are
        // attached.
        tv_content.setText(content);
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a reason of only spaces count as empty, so it is rejected the
                // same way as blank input.
                String reason = et_input.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.show("请选择或输入取消原因");
                } else {
                    // The listener is called before dismiss, so it receives the reason while the
                    // popup is still showing.
                    listener.onConfirm(reason);
                    dismiss();
                }
            }
        });
        // Label positions follow the order in which reasons are added here.
        presetReasons.add("订单不合适");
        presetReasons.add("联系不上发车人");
        presetReasons.add("找不到装车地点");
        presetReasons.add("车辆问题，无法拖运");
        presetReasons.add("客户要求减价或线下接单");
        labels1.setLabels(presetReasons);
        labels1.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The label's data is the same string passed to setLabels. It replaces whatever
                // was typed, and the driver can still edit it before confirming.
                et_input.setText((String)data);
            }
        });
    }

    List<String> presetReasons = new ArrayList<>();

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_confirm_dialog;
    }
}
