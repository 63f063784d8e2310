/*
 * Carries an order number together with three payment strings, one per payment path, as plain text
 * with a getter and setter each and no checks. Any field left unset by the source reads null.
 */
package com.ralrerex.driver.bean;

public class PayMyString {

    private String orderno;
    private String balancePay;
    private String alipayOrderString;
    private String wxpayOrderString;


    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getBalancePay() {
        return balancePay;
    }

    /**
     * balancePay is text rather than a boolean or number, so callers interpret its content
     * themselves.
     */
    public void setBalancePay(String balancePay) {
        this.balancePay = balancePay;
    }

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
}
