/*
 * Base Application that each app extends, supplying its main activity, login activity and host
 * through three abstract getters. onCreate stores the instance and those values in public static
 * fields, then sets up toasts, swipe-back, the LoadSir state pages, the popup colour and version
 * and device strings, so other code can read them statically once startup has run.
 * attachBaseContext runs earlier and, for one device brand below Android N, stops the finalizer
 * watchdog thread by reflection. The class is also passed to SmartSwipeBack as the swipe-back
 * filter, and it leaves that filter method to the subclass.
 */
package com.dalriza.common;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.billy.android.swipe.SmartSwipeBack;
import com.dalriza.common.utils.AppUtil;
import com.dalriza.common.widget.state.EmptyCallback;
import com.dalriza.common.widget.state.ErrorCallback;
import com.dalriza.common.widget.state.LoadingCallback;
import com.dalriza.common.widget.state.NoNetCallback;
import com.hjq.toast.ToastUtils;
import com.kingja.loadsir.core.LoadSir;
import com.lxj.xpopup.XPopup;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class CommonApp extends Application implements SmartSwipeBack.ActivitySwipeBackFilter {
    /**
     * Copied from BuildConfig when the class loads, so it cannot change at runtime.
     */
    public static final boolean isDebug = BuildConfig.IS_DEBUG;
    /**
     * Not assigned in this class; UpdateImageUtil reads it as the compression target directory.
     */
    public static String ImageDir;
    public static String token;//用户token
    public static Application mInstance;
    /**
     * Filled in onCreate from the abstract getters, so it is null before onCreate runs.
     */
    public static Class<?> mainActivity;//跳转到的主页面
    public static Class<?> loginActivity;//跳转到的登录页面

    public static String HOST;

    //版本信息
    public static String versionName;
    public static String versionCode;
    public static String systemVersion;
    public static String phoneModel;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so the watchdog is stopped as early as the app gets control.
        fixTimeoutException();
    }

    /**
     * 在 oppo 低版本系统上停止 FinalizerWatchdogDaemon，避免 finalize 超时抛出 TimeoutException
     */
    private void fixTimeoutException() {
        // Only devices of this brand (compared case-insensitively) below API 24 take this path;
        // all others skip it.
        if (Build.BRAND.equalsIgnoreCase("oppo") && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                // The watchdog class, its superclass's stop method and the singleton INSTANCE
                // field are looked up by name; any failure is caught and printed, and startup goes
                // on.
                Class<?> aClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                Method method = aClass.getSuperclass().getDeclaredMethod("stop");
                method.setAccessible(true);
                Field field = aClass.getDeclaredField("INSTANCE");
                field.setAccessible(true);
                method.invoke(field.get(null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // isLoggable returns false for every priority, so Logger prints nothing through this
        // adapter.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
        ToastUtils.init(this);
        // The getters are called once here; later changes to what they return are not picked up.
        mainActivity = getMainActivity();
        loginActivity = getLoginActivity();
        HOST = getHOST();
        //侧滑退出
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            SmartSwipeBack.activityBezierBack(this, this);
        } else {
            SmartSwipeBack.activitySlidingBack(this, this);
        }
        // Four state pages are registered, with Loading as the default, so a LoadService
        // registered with no status starts on the loading page.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new NoNetCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
        XPopup.setPrimaryColor(getResources().getColor(R.color.textPrimary));


        versionName = AppUtil.getVersionName(this);
        // Stored as a String so it can sit beside the other version fields.
        versionCode = String.valueOf(AppUtil.getVersionCode(this));
        systemVersion = android.os.Build.VERSION.RELEASE;
        phoneModel = android.os.Build.MODEL;

    }

    public abstract Class<?> getMainActivity();

    public abstract Class<?> getLoginActivity();

    public abstract String getHOST();


}
