package com.ralrerex.driver.utils;

import android.text.TextUtils;

import com.ralrerex.driver.bean.UserBean;
import com.dalriza.common.CommonApp;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.utils.JsonUtil;
import com.dalriza.common.utils.SpUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * The logged-in user and the login token. Both are kept in SpUtil under Constants.KEY_USER and
 * KEY_TOKEN, so a login outlives a restart; the token also sits in CommonApp.token, which
 * JsonCallback sends as the Authorization header.
 */
public class UserUtil {
    private static volatile UserUtil sInstance;

    /**
     * Null while logged out.
     */
    private UserBean userBean;

    private UserUtil() {
    }

    public static UserUtil getInstance() {
        if (sInstance == null)
            synchronized (UserUtil.class) {
                if (sInstance == null) {
                    sInstance = new UserUtil();
                }
            }
        return sInstance;
    }

    /**
     * 启动时恢复登录状态. Runs in App.onCreate; a stored user without a token counts as logged out.
     */
    public void initLogin() {
        String token = SpUtil.getInstance().getStringValue(Constants.KEY_TOKEN);
        String json = SpUtil.getInstance().getStringValue(Constants.KEY_USER);
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(json)) {
            userBean = null;
            CommonApp.token = null;
            return;
        }
        try {
            userBean = JsonUtil.toBean(json, UserBean.class);
        } catch (Exception e) {
            userBean = null;
        }
        CommonApp.token = userBean == null ? null : token;
    }

    public boolean isLogin() {
        return userBean != null && !TextUtils.isEmpty(CommonApp.token);
    }

    /**
     * Never null: while logged out an empty UserBean is returned, whose strings are "".
     */
    public UserBean getUserBean() {
        return userBean != null ? userBean : new UserBean();
    }

    /**
     * 登录成功：保存用户和token, sets the push alias and tags, then posts ACTION_LOGIN (301).
     */
    public void login(UserBean bean) {
        userBean = bean;
        CommonApp.token = bean.getJwt();
        SpUtil.getInstance().setStringValue(Constants.KEY_TOKEN, bean.getJwt());
        save();
        initSDKUser();
        EventBus.getDefault().post(new MessageEvent<>(Constants.ACTION_LOGIN));
    }

    /**
     * Replaces the stored profile with a fresh one from the server. The token stays the one from
     * login when the profile carries none. Ignored while logged out, so a late reply does not log
     * the user back in.
     */
    public void updateUserBean(UserBean bean) {
        if (!isLogin() || bean == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.getJwt())) {
            bean.setJwt(CommonApp.token);
        }
        userBean = bean;
        save();
    }

    /**
     * Keeps the phone the user logged in or verified with under Constants.KEY_PHONE (it stays
     * after logout) and in the user, then posts ACTION_PHONE_CHANGE (313).
     */
    public void setRealPhone(String phone) {
        SpUtil.getInstance().setStringValue(Constants.KEY_PHONE, phone);
        if (userBean != null && !TextUtils.isEmpty(phone)) {
            userBean.setPhone(phone);
            save();
        }
        EventBus.getDefault().post(new MessageEvent<>(Constants.ACTION_PHONE_CHANGE));
    }

    /**
     * 退出登录：清除用户、token和推送别名标签, then posts ACTION_LOGIN_OUT (302). No request is made.
     */
    public void logout() {
        userBean = null;
        CommonApp.token = null;
        SpUtil.getInstance().removeValue(Constants.KEY_USER, Constants.KEY_TOKEN);
        JPushUtil.getInstance().cleanAliasAndTags();
        EventBus.getDefault().post(new MessageEvent<>(Constants.ACTION_LOGIN_OUT));
    }

    /**
     * 设置推送别名和标签: the alias is the userid; the tags are merged with the user's own in
     * JPushReceiver (sequence TAG_GET).
     */
    public void initSDKUser() {
        if (!isLogin()) {
            return;
        }
        JPushUtil.getInstance().initAlias(userBean.getUserid());
        JPushUtil.getInstance().initTags();
    }

    private void save() {
        SpUtil.getInstance().setStringValue(Constants.KEY_USER, new Gson().toJson(userBean));
    }
}
