/*
 * Carries an int flag, need_alert, and a text. Nothing here limits which int values are valid.
 */
package com.ralrerex.driver.bean;

public class AlertInfo {

    private int need_alert;
    private String text;

    public int getNeed_alert() {
        return need_alert;
    }

    public void setNeed_alert(int need_alert) {
        this.need_alert = need_alert;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
