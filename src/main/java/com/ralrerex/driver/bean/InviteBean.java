/*
 * Holds invite data: an award setting text, an invite URL, a QR code string, the total and
 * successful invite counts as ints, and the total award as a string. The counts are 0 and the
 * strings null when unset. Nothing here checks that invite_success stays at or below invite_sum.
 */
package com.ralrerex.driver.bean;

public class InviteBean {

    private String award_set;
    private String invite_url;
    private int invite_sum;
    private int invite_success;
    private String award_total;
    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getAward_set() {
        return award_set;
    }

    public void setAward_set(String award_set) {
        this.award_set = award_set;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }

    public int getInvite_sum() {
        return invite_sum;
    }

    public void setInvite_sum(int invite_sum) {
        this.invite_sum = invite_sum;
    }

    public int getInvite_success() {
        return invite_success;
    }

    public void setInvite_success(int invite_success) {
        this.invite_success = invite_success;
    }

    public String getAward_total() {
        return award_total;
    }

    public void setAward_total(String award_total) {
        this.award_total = award_total;
    }
}
