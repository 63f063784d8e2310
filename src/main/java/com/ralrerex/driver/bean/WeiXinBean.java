package com.ralrerex.driver.bean;

import java.io.Serializable;

/**
 * The WeChat account bound to the driver, from /wechat/getWxAppOpenid or built locally after a
 * bind. An empty openId means none is bound. Serializable for Bundles and event ACTION_WECHAT_BIND.
 */
public class WeiXinBean implements Serializable {

    private String openId;
    private String wxNickName;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }
}
