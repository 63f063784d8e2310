package com.ralrerex.driver.bean;

/**
 * The parameters of an Alipay sign-in, from /api/Withdraw/getAliAuthParams. OrderInfoUtil2_0 turns
 * them into the auth info handed to AuthTask.
 */
public class AliInfoBean {

    private String pid;
    private String app_id;
    private String target_id;
    private String sign_type;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }
}
