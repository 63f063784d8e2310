package com.dalriza.common.utils;

import android.app.Activity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

/**
 * 全局共用的加载框，显示在当前Activity上（JsonCallback在请求开始时show、结束时dismiss）
 */
public class LoadingUtil {
    private static LoadingUtil instance;
    private BasePopupView loadingPopup;

    private LoadingUtil() {
    }

    public static synchronized LoadingUtil getInstance() {
        if (instance == null) {
            instance = new LoadingUtil();
        }
        return instance;
    }

    /**
     * Shows one dialog at a time: while one is showing, further calls do nothing. With no live
     * current activity nothing is shown.
     */
    public void show() {
        if (loadingPopup != null && loadingPopup.isShow()) {
            return;
        }
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        loadingPopup = new XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .asLoading()
                .show();
    }

    /**
     * Safe to call when nothing is showing.
     */
    public void dismiss() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
            loadingPopup = null;
        }
    }
}
