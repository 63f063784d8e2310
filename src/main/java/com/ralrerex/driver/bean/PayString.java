/*
 * Holds the same three payment strings as PayMyString, but without an order number, as plain text
 * fields with getters and setters and no validation.
 */
package com.ralrerex.driver.bean;

public class PayString {


    private String alipayOrderString;
    private String wxpayOrderString;
    /**
     * balancePay reads null until set, and nothing here relates it to the other two strings or
     * requires any one of them to be present.
     */
    private String balancePay;

    public String getAlipayOrderString() {
        return alipayOrderString;
    }

    public void setAlipayOrderString(String alipayOrderString) {
        this.alipayOrderString = alipayOrderString;
    }

    public String getWxpayOrderString() {
        return wxpayOrderString;
    }

    public void setWxpayOrderString(String wxpayOrderString) {
        this.wxpayOrderString = wxpayOrderString;
    }

    public String getBalancePay() {
        return balancePay;
    }

    public void setBalancePay(String balancePay) {
        this.balancePay = balancePay;
    }
}
