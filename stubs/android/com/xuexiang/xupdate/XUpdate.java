// Stand-in for XUpdate (com.xuexiang.xupdate): global update settings and the entry to a check.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

/**
 * Settings used: isGet (GET or POST for the check), the failure listener, the HTTP service and
 * debug (logs each failure). Wi-Fi only, auto mode and silent install are taken but not kept.
 */
public class XUpdate {

    static final String TAG = "XUpdate";

    private static XUpdate instance;

    boolean debug;
    boolean isGet = true;
    OnUpdateFailureListener failureListener;
    IUpdateHttpService httpService;

    private XUpdate() {
    }

    public static synchronized XUpdate get() {
        if (instance == null) {
            instance = new XUpdate();
        }
        return instance;
    }

    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public XUpdate isWifiOnly(boolean isWifiOnly) {
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        this.isGet = isGet;
        return this;
    }

    public XUpdate isAutoMode(boolean isAutoMode) {
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public XUpdate supportSilentInstall(boolean supportSilentInstall) {
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        this.httpService = httpService;
        return this;
    }

    public void init(Application application) {
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    void onFailure(UpdateError error) {
        if (debug) {
            Log.d(TAG, error.getDetailMsg());
        }
        if (failureListener != null) {
            failureListener.onFailure(error);
        }
    }
}
