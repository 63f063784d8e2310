package com.ralrerex.driver.bean;

/**
 * A deposit payment order: its number (from /withdraw/depositSave) and the amount due as text.
 */
public class YaJinOrderBean {

    private String depositno;
    private String total;

    public String getDepositno() {
        return depositno;
    }

    public String getTotal() {
        return total;
    }
}
