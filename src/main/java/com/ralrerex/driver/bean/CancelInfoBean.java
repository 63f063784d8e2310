/*
 * Holds cancellation terms for each side: a minute value and a fee for the customer, and the same
 * pair for the driver. All four are strings, so callers parse them before comparing or
 * calculating, and a field that is never set stays null.
 */
package com.ralrerex.driver.bean;

public class CancelInfoBean {

    private String customer_cancel_minute;
    private String customer_cancel_fee;
    private String driver_cancel_minute;
    private String driver_cancel_fee;

    public String getCustomer_cancel_minute() {
        return customer_cancel_minute;
    }

    public void setCustomer_cancel_minute(String customer_cancel_minute) {
        this.customer_cancel_minute = customer_cancel_minute;
    }

    public String getCustomer_cancel_fee() {
        return customer_cancel_fee;
    }

    public void setCustomer_cancel_fee(String customer_cancel_fee) {
        this.customer_cancel_fee = customer_cancel_fee;
    }

    public String getDriver_cancel_minute() {
        return driver_cancel_minute;
    }

    public void setDriver_cancel_minute(String driver_cancel_minute) {
        this.driver_cancel_minute = driver_cancel_minute;
    }

    public String getDriver_cancel_fee() {
        return driver_cancel_fee;
    }

    public void setDriver_cancel_fee(String driver_cancel_fee) {
        this.driver_cancel_fee = driver_cancel_fee;
    }
}
