/*
 * Holds two QR code strings as plain text with getters and setters. Either reads null until set,
 * and neither is checked or decoded here.
 */
package com.ralrerex.driver.bean;

public class PayQRBean {

    private String wx_qrcode;
    private String ali_qrcode;


    public String getWx_qrcode() {
        return wx_qrcode;
    }

    public void setWx_qrcode(String wx_qrcode) {
        this.wx_qrcode = wx_qrcode;
    }

    public String getAli_qrcode() {
        return ali_qrcode;
    }

    public void setAli_qrcode(String ali_qrcode) {
        this.ali_qrcode = ali_qrcode;
    }
}
