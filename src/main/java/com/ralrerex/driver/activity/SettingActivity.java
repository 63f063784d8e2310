/*
 * Settings screen for the driver app: it opens a second-password flow chosen by the server, shows
 * the agreement and privacy pages, checks for updates, and handles logout and account
 * cancellation. When a user is logged in, initView shows the account rows and asks JPush for the
 * current tags under a loading popup. onEventComing later receives that answer, sets the
 * order-push switch, and only then attaches the switch listener. Because of that order, the
 * switch's first value does not run the enable or disable logic. Row clicks arrive through onClick
 * from the generated binding, which dispatches on the view id.
 */
package com.ralrerex.driver.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.DecidePswd;
import com.ralrerex.driver.utils.Constants;
import com.ralrerex.driver.utils.CustomUpdateParser;
import com.ralrerex.driver.utils.HttpConst;
import com.ralrerex.driver.utils.JPushUtil;
import com.ralrerex.driver.utils.UserUtil;
import com.dalriza.common.CommonApp;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.suke.widget.SwitchButton;
import com.xuexiang.xupdate.XUpdate;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 系统设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_login_out)
    TextView tv_login_out;
    @BindView(R.id.rl_notice)
    RelativeLayout rl_notice;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;

    @BindView(R.id.rl_password)
    RelativeLayout rl_password;
    @BindView(R.id.rl_verify_password)
    RelativeLayout rl_verify_password;
    @BindView(R.id.rl_xieyi)
    RelativeLayout rl_xieyi;
    @BindView(R.id.rl_yinsi)
    RelativeLayout rl_yinsi;
    /**
     * Created only on the logged-in path of initView, so it stays null for logged-out users;
     * onEventComing checks for null before dismissing it.
     */
    LoadingPopupView loadingPopupView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        // When logged out, none of these rows are changed here, so they keep their layout
        // visibility, and no tag query is sent.
        if (UserUtil.getInstance().isLogin()) {
            rl_notice.setVisibility(View.VISIBLE);
            rl_password.setVisibility(View.VISIBLE);
            rl_verify_password.setVisibility(View.VISIBLE);
            rl_xieyi.setVisibility(View.VISIBLE);
            rl_yinsi.setVisibility(View.VISIBLE);
            tv_login_out.setVisibility(View.VISIBLE);
            // The loading popup blocks the screen until the TAG_CHECK event in onEventComing fills
            // the switch and dismisses it.
            loadingPopupView = new XPopup.Builder(mContext)
                    .asLoading();
            loadingPopupView.show();
            // TAG_CHECK here matches the event code onEventComing waits for. Change both together.
            JPushInterface.getAllTags(mContext, Constants.TAG_CHECK);
        }
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.rl_password, R.id.rl_verify_password, R.id.rl_xieyi, R.id.rl_yinsi,
            R.id.rl_update, R.id.rl_about_us, R.id.tv_login_out, R.id.zhuxiaozhanghao})
    public void onClick(View view) {
        // rl_notice is not in the click list, because the switch inside it handles its own changes
        // through the listener set in onEventComing.
        switch (view.getId()) {
            case R.id.rl_password:
                ActivityRouter.startActivity(mContext, ChangePasswordActivity.class);
                break;
            case R.id.rl_verify_password:
                decide();
                break;
            case R.id.rl_xieyi:
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务协议");
                ActivityRouter.startActivity(mContext, HtmlTextActivity.class, bundle);
                break;
            case R.id.rl_yinsi:
                // The Bundle declared in the rl_xieyi case is in scope for the whole switch, so
                // this case assigns a fresh one instead of declaring another; both cases open the
                // same HTML screen and differ only in the title.
                bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                ActivityRouter.startActivity(mContext, HtmlTextActivity.class, bundle);
                break;
            case R.id.rl_update:
                // The update check fetches HOST plus NEW_VERSION and hands the response to
                // CustomUpdateParser; XUpdate handles the rest of the prompt and download.
                XUpdate.newBuild(mContext)
                        .updateUrl(CommonApp.HOST + HttpConst.NEW_VERSION)
                        .updateParser(new CustomUpdateParser())
                        .update();
                break;
            case R.id.rl_about_us:
                ActivityRouter.startActivity(mContext, AboutActivity.class);
                break;
            case R.id.tv_login_out:
                // Logging out needs confirmation; the cancel listener is empty, so cancelling only
                // closes the dialog.
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .asConfirm("确定退出？", "", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                loginOut();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false)
                        .show();
                break;
            case R.id.zhuxiaozhanghao:
                // Account cancellation also needs confirmation before zhuxiao sends the request.
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .asConfirm("确定注销？", "", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                zhuxiao();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Runs when the user turns the switch on. If system notifications are already enabled, order
     * push is turned on at once. Otherwise a prompt offers the notification settings, and order
     * push is not enabled on that path.
     */
    private void checkNotification() {
        boolean isEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!isEnabled) {
            new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .setPopupCallback(new SimpleCallback(){
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            // This runs on every dismissal, whether the user picks cancel or
                            // settings, so the switch goes back to off; the user has to turn it on
                            // again after granting permission.
                            switchButton.setChecked(false);
                            super.onDismiss(popupView);
                        }
                    })
                    .asConfirm("", "请在“通知”中打开通知权限", "取消", "去设置", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            try {
                                Intent localIntent = new Intent();
                                //直接跳转到应用通知设置的代码：
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                    localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                                    localIntent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                                    localIntent.putExtra("app_package", getPackageName());
                                    localIntent.putExtra("app_uid", getApplicationInfo().uid);
                                } else {
                                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                }
                                startActivity(localIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            }
                        }
                    }, null, false)
                    .show();
        } else {
            JPushUtil.getInstance().setNewOrder(true);
        }
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // Only TAG_CHECK events are handled here; the data is cast directly to Boolean, so that
        // event must carry a Boolean.
        if (event.getCode() == Constants.TAG_CHECK) {
            // The checked state is set before the listener is attached, so loading the current
            // value does not call checkNotification or setNewOrder.
            switchButton.setChecked((Boolean) event.getData());
            // A new listener is attached on every TAG_CHECK event and replaces the previous one.
            switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    if (isChecked) {
                        checkNotification();
                    } else {
                        JPushUtil.getInstance().setNewOrder(false);
                    }
                }
            });
            // smartDismiss is only called when a popup exists and is showing, so a TAG_CHECK event
            // for a logged-out user or a repeated event does nothing here.
            if (loadingPopupView != null && loadingPopupView.isShow()) {
                loadingPopupView.smartDismiss();
            }
        }
    }

    @Override
    protected boolean useEventBus() {
        // Returning true lets this screen receive MessageEvents through onEventComing, which the
        // switch setup depends on.
        return true;
    }

    /**
     * 二级密码
     */
    private void decide() {
        // The request has no parameters; the server decides the second-password state for the
        // current user by itself.
        HashMap<String, String> params = new HashMap<>();
        OkUtil.post("/api/user/decideSecondaryPassword", params, new JsonCallback<ResponseBean<DecidePswd>>() {
            @Override
            public void onSuccess(ResponseBean<DecidePswd> response) {
                // The server's type picks both the next screen and the action code passed to it
                // (FLOW_SEC_PSWD_SET_SETTING to FLOW_SEC_PSWD_FORGET_WEIRENZHENG). An unrecognised
                // type opens nothing.
                String type = response.getData().getType();
                // For example, a type of changeSecondaryPassword opens SecPswdOldActivity with
                // action FLOW_SEC_PSWD_CHANGE.
                if (type.equals("setSecondaryPassword")) {
                    //未设置二级密码
                    Bundle bundle = new Bundle();
                    bundle.putInt("action", Constants.FLOW_SEC_PSWD_SET_SETTING);
                    ActivityRouter.startActivity(mContext, SecPswdSetActivity.class, bundle);
                } else if (type.equals("changeSecondaryPassword")) {
                    //已设置二级密码
                    Bundle bundle = new Bundle();
                    bundle.putInt("action", Constants.FLOW_SEC_PSWD_CHANGE);
                    ActivityRouter.startActivity(mContext, SecPswdOldActivity.class, bundle);
                } else if (type.equals("forgetSecondaryPassword")) {
                    //已实名并忘记二级密码
                    Bundle bundle = new Bundle();
                    bundle.putInt("action", Constants.FLOW_SEC_PSWD_FORGET_RENZHENG);
                    ActivityRouter.startActivity(mContext, VerifyNameActivity.class, bundle);
                } else if (type.equals("forgetSecondaryPasswordNoAuth")) {
                    //未实名并忘记二级密码
                    Bundle bundle = new Bundle();
                    bundle.putInt("action", Constants.FLOW_SEC_PSWD_FORGET_WEIRENZHENG);
                    ActivityRouter.startActivity(mContext, VerifyCodeActivity.class, bundle);
                }
            }

        });
    }

    /**
     * Cancels the account on the server. Only on success does it clear the local login, return to
     * MainActivity and close this screen. The toast shows the server's message.
     */
    private void zhuxiao() {
        HashMap<String, String> params = new HashMap<>();
        OkUtil.get("/api/user/cancelAccount", params, new JsonCallback<ResponseBean<JSONObject>>() {
            @Override
            public void onSuccess(ResponseBean<JSONObject> response) {
                ToastUtil.show(response.getMsg());
                UserUtil.getInstance().logout();
                ActivityRouter.startActivity(mContext, MainActivity.class);
                finish();
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

    /**
     * Logout is local only: no request is sent. It clears the user session and opens MainActivity
     * with index 2. Unlike zhuxiao, it does not call finish on this screen.
     */
    private void loginOut() {
        ToastUtil.show("已退出");
        UserUtil.getInstance().logout();
        Bundle bundle = new Bundle();
        bundle.putInt("index", 2);
        ActivityRouter.startActivity(mContext, MainActivity.class, bundle);
    }


}
