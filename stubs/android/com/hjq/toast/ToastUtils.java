// Stand-in for hjq Toast (com.hjq.toast): shows one toast at a time from any thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * init must run first. Each show cancels the toast still on screen; calls from other threads are
 * posted to the main thread.
 */
public final class ToastUtils {

    private static Application application;
    private static Toast current;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    private static void showNow(CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils.init(Application) was not called");
        }
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        current.show();
    }
}
