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

    public String getApp_id() {
        return app_id;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getSign_type() {
        return sign_type;
    }
}
