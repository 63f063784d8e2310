package com.dalriza.common.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

/**
 * Android P 起，同一应用的多个进程不能共用 WebView 的数据目录。JPush 会在自己的进程里用到
 * WebView，所以非主进程要设置各自的目录后缀。必须在该进程第一次使用 WebView 之前调用。
 */
public class JpushBugFix {

    public static void webviewSetPath(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        // The main process keeps the default directory.
        String processName = Application.getProcessName();
        if (processName != null && !context.getPackageName().equals(processName)) {
            try {
                WebView.setDataDirectorySuffix(processName);
            } catch (IllegalStateException e) {
                // WebView was already used in this process; the suffix can no longer be set.
                LogUtil.e(e.getMessage());
            }
        }
    }
}
