// Stand-in for ShareSDK (cn.sharesdk.framework.Platform): sign-in through a social platform. Only
// WeChat is used. Signing in is a service not rebuilt here: showUser answers on the main thread with
// the account the system properties give, "signin.wechat.openid" and "signin.wechat.nickname", and
// cancels when "signin.wechat.openid" is not set. The authorisation flag is kept in memory; the SSO
// setting is taken but not kept.
package cn.sharesdk.framework;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.sharesdk.wechat.friends.Wechat;

import com.mob.MobSDK;

import java.util.HashMap;

public class Platform {
    /** The action code showUser reports with. */
    private static final int ACTION_USER_INFO = 8;
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final String name;
    private PlatformActionListener listener;
    private boolean authValid;

    Platform(String name) {
        this.name = name;
    }

    /** True when the platform's own app is installed (for WeChat: com.tencent.mm). */
    public boolean isClientValid() {
        if (!Wechat.NAME.equals(name)) {
            return false;
        }
        try {
            MobSDK.getContext().getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthValid() {
        return authValid;
    }

    public void removeAccount(boolean removeCookie) {
        authValid = false;
    }

    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Authorises and reports the user: "openid" and "nickname" in the result map. */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l == null) {
                    return;
                }
                String openid = Wechat.NAME.equals(name) ? System.getProperty("signin.wechat.openid") : null;
                if (TextUtils.isEmpty(openid)) {
                    l.onCancel(Platform.this, ACTION_USER_INFO);
                    return;
                }
                authValid = true;
                HashMap<String, Object> user = new HashMap<>();
                user.put("openid", openid);
                user.put("nickname", System.getProperty("signin.wechat.nickname", ""));
                l.onComplete(Platform.this, ACTION_USER_INFO, user);
            }
        });
    }
}
