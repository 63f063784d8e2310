/*
 * Base activity that fixes the setup order for subclasses. onCreate registers with AppManager and,
 * if chosen, EventBus, then calls onInit, sets the layout, binds ButterKnife, makes the status bar
 * translucent, finds the title bar and content by resource name, and calls initView with the
 * intent extras. Last it calls initData, or, when needNet is true and there is no connection,
 * shows a dialog offering Wi-Fi settings instead. It also wraps runtime permission requests around
 * one PermissionListener, adds slide transitions to starting and finishing, and forwards EventBus
 * MessageEvents to onEventComing; onDestroy undoes both registrations.
 */
package com.dalriza.common.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.dalriza.common.CommonApp;
import com.dalriza.common.R;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.interfaces.PermissionListener;
import com.dalriza.common.utils.AppManager;
import com.dalriza.common.utils.NetUtil;
import com.dalriza.common.utils.statusbar.Eyes;
import com.kingja.loadsir.core.LoadService;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 增加eventBus功能（子类可选择　是关闭　还是开启）
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected CommonTitleBar mTitleBar;
    protected ViewGroup mContent;
    protected Context mContext;
    protected LoadService loadService;
    /**
     * Holds the listener of the latest request; a second request made before the first result
     * arrives replaces it.
     */
    private PermissionListener mListener;
    /**
     * Marks this class's own requests so onRequestPermissionsResult ignores other request codes.
     */
    private final int PERMISSION_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on only when the configured main activity has this exact class name;
        // CommonApp.onCreate must have set mainActivity first.
        if ("com.shangtu.driver.activity.MainActivity".equals(CommonApp.mainActivity.getName())) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        //AppManager加入Activity栈内
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        if (useEventBus()) {//如果用eventBus,进行注册
            EventBus.getDefault().register(this);
        }
        //==============初始化工作
        onInit();

        setContentView(getLayoutId());

        // Binding comes after setContentView so the bound views can be found.
        ButterKnife.bind(this);

        //状态栏透明
        Eyes.setTranslucent(this);

        // Looks up views, so it must follow setContentView.
        initTitle();
        Bundle extras = getIntent().getExtras();
        // Null extras become an empty Bundle, so initView never receives null.
        initView(savedInstanceState, extras == null ? new Bundle() : extras);
        // When offline, initData is not called here; the dialog only opens Wi-Fi settings.
        if (needNet() && !NetUtil.isNetworkConnected(this)) {
            networkWarning();
        } else {
            initData();
        }
    }

    /**
     * 提示网络连接
     */
    protected void networkWarning() {
        new XPopup.Builder(this).isDestroyOnDismiss(true).asConfirm("提示", "检测到当前无网络，请设置网络连接", "取消", "立即设置", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                goToWifiSetting();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        }, false).show();
    }

    /**
     * 加载Title
     */
    private void initTitle() {
        // Ids are found by name in the app's package, so any layout that uses the ids titleBar and
        // content is picked up; mTitleBar is null-checked before use.
        int titleId = getResources().getIdentifier("titleBar", "id", getPackageName());
        int contentId = getResources().getIdentifier("content", "id", getPackageName());
        mTitleBar = findViewById(titleId);
        mContent = findViewById(contentId);
        if (mTitleBar != null) {
            mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
                @Override
                public void onClicked(View v, int action, String extra) {
                    onTitleListener(v, action, extra);
                }
            });
        }
    }

    protected void onTitleListener(View v, int action, String extra) {
        // Only ACTION_LEFT_BUTTON is handled; subclasses override this to handle the others.
        switch (action) {
            case CommonTitleBar.ACTION_LEFT_BUTTON:
                // finish also plays the left slide transition from the override below.
                finish();
                break;
        }
    }

    /**
     * 只在界面初始化的时候调用一次
     */
    protected void onInit() {

    }

    protected abstract void initView(Bundle savedInstanceState, Bundle bundle);

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * 是否需要网络请求
     */
    protected boolean needNet() {
        return true;
    }

    /**
     * Below Android M the listener is told granted at once. Otherwise only the permissions not yet
     * granted are requested; for example, asking for camera and storage with camera already
     * granted requests only storage. If nothing is missing, onGranted runs at once without a
     * system dialog.
     */
    public void requestRuntimePermissions(String[] permissions, PermissionListener listener) {
        mListener = listener;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mListener.onGranted();
        } else {
            ArrayList<String> deniedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
            if (!deniedPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[deniedPermissions.size()]), PERMISSION_REQUEST_CODE);
            } else {
                mListener.onGranted();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE){
            // An empty result, as when the request is interrupted, calls neither listener method.
            if (grantResults != null && grantResults.length > 0) {
                final ArrayList<String> deniedPermissions = new ArrayList<>();
                for (int i = 0; i < grantResults.length; ++i) {
                    // permissions[i] pairs with grantResults[i], so the denied names are collected
                    // by index.
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i]);
                    }
                }
                if (deniedPermissions.isEmpty()) {
                    mListener.onGranted();
                } else {
                    // Any denial shows this dialog; choosing yes opens the app's settings without
                    // calling the listener, while cancel calls onDenied with the denied list.
                    new AlertDialog.Builder(this).setMessage("权限未开启，无法使用相关功能！现在是否去设置?").setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            goToAppPermission();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mListener.onDenied(deniedPermissions);
                        }
                    }).create().show();
                }
            }
        }
    }

    //跳转到应用权限界面
    protected void goToAppPermission() {
        Intent localIntent = new Intent();
        // This action string is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS, and the
        // package URI selects this app's page.
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(localIntent);
    }

    //跳转到WiFi设置界面
    protected void goToWifiSetting() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when useEventBus is true, mirroring onCreate, so useEventBus must
        // return the same value both times.
        if (useEventBus()) EventBus.getDefault().unregister(this);
        //AppManager栈内移除Activity
        AppManager.getAppManager().removeActivity(this);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        // Activity.startActivity routes through this method, so ordinary starts also get the right
        // push transition.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the title bar's left button, plays the left push transition.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    protected boolean useEventBus() {
        return false;
    }

    protected void postEvent(MessageEvent event) {
        // A null event is dropped instead of being posted.
        if (event == null) return;
        EventBus.getDefault().post(event);
    }

    /**
     * Final and on the main thread: subclasses handle events in onEventComing on the UI thread,
     * and they receive them only when useEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(MessageEvent event) {
        if (event == null) return;
        onEventComing(event);
    }

    protected void onEventComing(MessageEvent event) {

    }

}
