/*
 * Base OkGo callback that stamps app and device headers on each request, converts the body into T
 * with JsonConvert, and turns failures into toasts. OkGo calls onStart, then convertResponse, then
 * onSuccess or onError, then onFinish, which hides the loading indicator that onStart may show.
 * Exceptions thrown by a subclass's onSuccess go through the same error path.
 */
package com.dalriza.common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalriza.common.CommonApp;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.AppManager;
import com.dalriza.common.utils.CommonConst;
import com.dalriza.common.utils.LoadingUtil;
import com.dalriza.common.utils.LogUtil;
import com.dalriza.common.utils.TimeUtil;
import com.dalriza.common.utils.ToastUtil;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用JSON回调
 */
public abstract class JsonCallback<T> implements Callback<T> {

    /**
     * Conversion target. It is set by the Type constructor, or, when neither it nor clazz is
     * given, read once from the subclass's type argument and cached here.
     */
    private Type type;
    private Class<T> clazz;

    /**
     * A subclass using this constructor must fix T in its declaration, e.g. new
     * JsonCallback<List<Foo>>() {...}, because convertResponse reads T from
     * getGenericSuperclass().
     */
    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract void onSuccess(T t);

    /**
     * A non-null return turns on the loading indicator in onStart; the returned value is only
     * null-checked.
     */
    public Context showLoadingDialog() {
        return null;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (showLoadingDialog() != null) {
            LoadingUtil.getInstance().show();
        }
        request.headers("Authorization", CommonApp.token);
        request.headers("platform", "android");
        // usertype is driver only when the package name equals the driver package literal, and
        // customer otherwise.
        request.headers("usertype", CommonApp.mInstance.getPackageName().equals("com.ralrerex.driver") ? "driver" : "customer");
        request.headers("version-name", CommonApp.versionName);//当前app版本名称
        request.headers("version-num", CommonApp.versionCode);//当前app版本号
        request.headers("platform-version-num", CommonApp.systemVersion);//当前平台版本号(手机系统版本号)
        request.headers("phone-model", CommonApp.phoneModel);//手机型号
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // Precedence is explicit type, then clazz, then the generic type argument, which is stored
        // so the reflection runs once per instance.
        if (type == null) {//如果为空，则判断为class 否则type
            if (clazz != null) {
                return new JsonConvert<T>(clazz).convertResponse(response);
            } else {
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            }
        }
        return new JsonConvert<T>(type).convertResponse(response);
    }

    @Override
    public final void onSuccess(com.lzy.okgo.model.Response<T> response) {
        // A failure in the subclass handler is logged and handed to onError(Exception), so it
        // shows as a toast rather than a crash.
        try {
            onSuccess(response.body());
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            onError(e);
        }
    }

    @Override
    public final void onError(com.lzy.okgo.model.Response response) {
        Exception exception = (Exception) response.getException();
        LogUtil.e(exception.getMessage());
        // Status 401 from the server means the session expired: subscribers get
        // ACTION_LOGIN_EXPIRED and the login activity is started from the current one.
        if (exception instanceof MyException && "401".equals(((MyException) exception).getErrorBean().status)) {
            EventBus.getDefault().post(new MessageEvent<>(CommonConst.ACTION_LOGIN_EXPIRED));
            ActivityRouter.startActivity(AppManager.getAppManager().currentActivity(), CommonApp.loginActivity);
        } else if (exception instanceof JsonSyntaxException) {
            CrashReport.putUserData(CommonApp.mInstance,"request"
                    , response.getRawCall().request().tag() + " " + TimeUtil.millis2String(System.currentTimeMillis()));
            CrashReport.postCatchedException(response.getException());
        }
        // Runs for every error, 401 included; the overload below shows no toast for 401.
        onError(exception);
    }

    protected void onError(Exception e) {
        if (!(e instanceof MyException) || !"401".equals(((MyException) e).getErrorBean().status)) {
            if (e instanceof MyException && !"401".equals(((MyException) e).getErrorBean().status)) {
                ToastUtil.show(((MyException) e).getErrorBean().getMsg());
            } else if (e instanceof UnknownHostException) {
                // An unresolved host with a connected network points to the server; without one,
                // the device is offline.
                ConnectivityManager manager = (ConnectivityManager) CommonApp.mInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    ToastUtil.show("服务器连接异常，请稍后再试");//网络正常但无法连接服务器
                } else {
                    ToastUtil.show("请求失败，请检查网络设置");//无网络
                }
            } else if (e instanceof SocketTimeoutException) {
                ToastUtil.show("服务器请求超时，请稍后再试");//请求超时
            } else if (e instanceof SocketException) {
                ToastUtil.show("服务器连接异常：" + e.getMessage());//连接异常
            } else if (e instanceof JsonSyntaxException) {//Json解析异常
                ToastUtil.show("Json解析异常");
            } else if (e instanceof HttpException) {//服务器异常
                ToastUtil.show("服务器异常，请稍后再试");
            } else {
                // Unclassified errors are also sent to crash reporting.
                CrashReport.postCatchedException(e);
                ToastUtil.show("错误");
            }
        }
    }

    @Override
    public void onCacheSuccess(com.lzy.okgo.model.Response<T> response) {

    }

    @Override
    public void onFinish() {
        // Runs after success or error, whether or not the indicator was shown.
        LoadingUtil.getInstance().dismiss();
    }

    @Override
    public void uploadProgress(Progress progress) {

    }

    @Override
    public void downloadProgress(Progress progress) {

    }
}
