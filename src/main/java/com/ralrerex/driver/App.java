/*
 * Configures the application process at startup: it resolves the backend host, makes sure a
 * pictures directory exists under the app's external files, and then sets up the OkGo HTTP client,
 * the default SmartRefreshLayout header and footer, the XUpdate checker and the stored login, in
 * that order. It also tells the base application which activities are the main and login screens
 * and which activities onFilter excludes, and it installs MultiDex when the base context is
 * attached.
 */
package com.ralrerex.driver;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.ralrerex.driver.activity.LoginActivity;
import com.ralrerex.driver.activity.MainActivity;
import com.ralrerex.driver.activity.SettingActivity;
import com.ralrerex.driver.utils.UserUtil;
import com.dalriza.common.CommonApp;
import com.dalriza.common.activity.AppStart;
import com.dalriza.common.activity.Welcom;
import com.dalriza.common.utils.AppManager;
import com.dalriza.common.utils.LogUtil;
import com.dalriza.common.utils.ToastUtil;
import com.dalriza.common.version.OKGoUpdateHttpService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.bugly.crashreport.CrashReport;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class App extends CommonApp {
    /**
     * Shared by the read, write and connect timeouts in initOKGo, so each of those phases gets
     * 30000 ms, which is 30 seconds.
     */
    private final int TIMEOUT = 30000;

    public static String CustomerAPKURL; //用户升级apk地址

    @Override
    public String getHOST() {
        // The system property apis.host, when set, points the app at another backend.
        String host = System.getProperty("apis.host");
        // An unset or empty property falls back to the built-in URL, and any other value is
        // returned unchanged.
        return host != null && !host.isEmpty() ? host : "https://www.service-host.example/apis";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ImageDir is set from the app-specific external pictures directory before the other setup
        // steps run.
        ImageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        File file = new File(ImageDir);
        if (!file.exists()) {
            file.mkdir();
        }
        // 初始化网络
        initOKGo();
        //初始化刷新
        initSmartRefresh();
        // 初始化更新
        initXUpdate();
        // 初始化账户
        UserUtil.getInstance().initLogin();
    }

    public void initBugly() {
        // Turns on crash reporting for the given app id with debug output off, then tags reports
        // with the phoneModel value from the base class.
        CrashReport.initCrashReport(mInstance, "YOUR_BUGLY_APP_ID", false);
        CrashReport.setDeviceModel(mInstance, phoneModel);
    }

    /**
     * 初始化OkGo网络
     */
    private void initOKGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // Full request and response bodies are logged only when isDebug is true; otherwise the
        // interceptor prints nothing.
        httpLoggingInterceptor.setPrintLevel(isDebug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        httpLoggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(httpLoggingInterceptor);
        //超时时间设置
        builder.readTimeout(TIMEOUT, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS);   //全局的连接超时时间

        // With NO_CACHE and a retry count of 0, each request goes to the network once and is not
        // repeated automatically after a failure.
        OkGo.getInstance().init(App.this)                           //初始化
                .setOkHttpClient(builder.build())               //设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，不使用缓存
                .setCacheTime(-1)           //全局统一缓存时间

                .setRetryCount(0);                            //全局统一超时重连次数
    }

    /**
     * 初始化刷新
     */
    private void initSmartRefresh() {
        // These creators are static defaults, so every SmartRefreshLayout built after onCreate
        // gets this header and footer unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // The accent colour comes from the application's resources rather than the passed
                // context, so all screens share one colour; a finish duration of 0 means the
                // finished state is not held on screen.
                return new ClassicsHeader(context).setDrawableSize(14).setAccentColor(getResources().getColor(R.color.textxiaos)).setTextSizeTime(10).setFinishDuration(0).setTextSizeTitle(13);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(14).setAccentColor(getResources().getColor(R.color.textxiaos)).setFinishDuration(0).setTextSizeTitle(13);
            }
        });
    }

    /**
     * 初始化更新
     */
    private void initXUpdate() {
        XUpdate.get()
                .debug(isDebug)
                .isWifiOnly(false)               //不只在wifi下检查版本更新
                .isGet(true)                     //使用get请求检查版本
                .isAutoMode(false)               //非自动模式
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {
                    @Override
                    public void onFailure(UpdateError error) {
                        LogUtil.d("XUpdate: " + error.getDetailMsg());
                        try {
                            // Failures are shown only while SettingActivity is the current
                            // activity, and any exception thrown here, for example when there is
                            // no current activity, is caught and ignored.
                            if (AppManager.getAppManager().currentActivity().getComponentName().getClassName().equals(SettingActivity.class.getName())) {
                                // Taken together, the two branches show a toast for every code
                                // except 3001: code 2004 is shown, 3001 is dropped, and any other
                                // code, such as 1, is shown.
                                if (error.getCode() == 2004) {
                                    ToastUtil.show(error.toString());
                                } else if (error.getCode() != 3001) {
                                    ToastUtil.show(error.toString());
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                })
                .supportSilentInstall(false)     //不支持静默安装
                .setIUpdateHttpService(new OKGoUpdateHttpService())           //实现网络请求功能
                .init(this);
    }

    /**
     * 应用主界面
     */
    @Override
    public Class<?> getMainActivity() {
        return MainActivity.class;
    }

    @Override
    public Class<?> getLoginActivity() {
        return LoginActivity.class;
    }

    /**
     * 配置当前activity是否在调用栈显示
     */
    @Override
    public boolean onFilter(Activity activity) {
        // Returns false for MainActivity, AppStart and Welcom and true for every other activity;
        // LoginActivity, for example, gives true.
        return !(activity instanceof MainActivity) && !(activity instanceof AppStart) && !(activity instanceof Welcom);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context to be attached first, so it has to come after
        // super.attachBaseContext.
        MultiDex.install(this);
    }
}
