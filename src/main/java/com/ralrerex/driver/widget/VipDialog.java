/*
 * Shows a dialog with a title, a start time and an end time, all supplied by the caller. It
 * appears centered on a transparent window with a custom animation. Its only button closes it.
 */
package com.ralrerex.driver.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralrerex.driver.R;
import com.dalriza.common.utils.AllUtils;

/**
 * Shows a title plus start and end times formatted by AllUtils.secondsToDateTime. The queding
 * button dismisses it.
 */
public class VipDialog extends Dialog {
    private Context mContext;
    String titlestr, startTime, endTime;

    public VipDialog(Context context, String title, String startTime, String endTime) {
        super(context);
        mContext = context;
        titlestr = title;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vip_dialog);
        // setCanceledOnTouchOutside(true) also makes an Android dialog cancelable again. So after
        // these two calls, both the back key and an outside touch can close it.
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogAnim);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
        TextView title = findViewById(R.id.title);
        TextView time = findViewById(R.id.time);
        TextView time1 = findViewById(R.id.time1);
        title.setText(titlestr);
        // The start and end values are passed as strings to be converted from seconds, then placed
        // after a fixed label prefix.
        time.setText("开通时间：" + AllUtils.secondsToDateTime(startTime));
        time1.setText("截止时间：" + AllUtils.secondsToDateTime(endTime));
        findViewById(R.id.queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
