package com.ralrerex.driver.bean;

/**
 * One statement line (balance, unfinished income, deposit or invite award details). time is in
 * seconds; money is the signed amount as text; orderno may be empty when no order is involved.
 */
public class MingxiBean {

    private String orderno;
    private long time;
    private String money;
    private String name;

    public String getOrderno() {
        return orderno;
    }

    public long getTime() {
        return time;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }
}
