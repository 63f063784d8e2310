package com.dalriza.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

/**
 * 吐司（hjq Toast，CommonApp中初始化）；可在任意线程调用
 */
public class ToastUtil {
    /**
     * An empty or null message shows nothing. Off the main thread the toast is posted to it.
     */
    public static void show(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.show(msg);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(msg);
                }
            });
        }
    }
}
