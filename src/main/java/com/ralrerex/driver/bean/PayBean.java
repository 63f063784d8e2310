package com.ralrerex.driver.bean;

/**
 * A payment method the server offers for an order: alias "wechat" or "alipay".
 */
public class PayBean {

    private String alias;

    public String getAlias() {
        return alias;
    }
}
