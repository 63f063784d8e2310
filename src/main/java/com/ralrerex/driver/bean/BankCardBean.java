package com.ralrerex.driver.bean;

import java.io.Serializable;

/**
 * The driver's payout bank card, from /withdraw/driverBankInfo and saved by CardActivity. A card
 * counts as present only when number is non-empty. Serializable so it travels in Bundles and as
 * CardActivity's result.
 */
public class BankCardBean implements Serializable {

    private String bankname;//银行名称
    private String number;//卡号
    private String name;//持卡人
    private String subbranch;//开户支行

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubbranch() {
        return subbranch;
    }

    public void setSubbranch(String subbranch) {
        this.subbranch = subbranch;
    }
}
