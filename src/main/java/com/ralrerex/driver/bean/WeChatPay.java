package com.ralrerex.driver.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat payment request the server signs, parsed from wxpayOrderString and copied into the
 * OpenSDK's PayReq. "package" is a Java keyword, so that key lands in packageX.
 */
public class WeChatPay {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
