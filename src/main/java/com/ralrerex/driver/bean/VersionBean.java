/*
 * Holds version and download details as strings, each with a getter and setter and no parsing.
 * Every field reads null until set.
 */
package com.ralrerex.driver.bean;

public class VersionBean {

    /**
     * customerAndroidDownload and driverAndroidDownload are independent raw strings, and neither
     * is checked as a link.
     */
    private String customerAndroidDownload;
    /**
     * The force-update flag is text rather than a boolean, so callers compare its content
     * themselves, and a null value has to be handled before any comparison.
     */
    private String driverAndroidIsForceupdate;
    private String driverAndroidLog;
    private String driverAndroidVersionName;
    /**
     * The version number is held as text. Compared as strings, "10" sorts before "9", so ordering
     * versions needs numeric parsing first.
     */
    private String driverAndroidVersionNum;
    private String driverAndroidDownload;

    public String getCustomerAndroidDownload() {
        return customerAndroidDownload;
    }

    public void setCustomerAndroidDownload(String customerAndroidDownload) {
        this.customerAndroidDownload = customerAndroidDownload;
    }

    public String getDriverAndroidIsForceupdate() {
        return driverAndroidIsForceupdate;
    }

    public void setDriverAndroidIsForceupdate(String driverAndroidIsForceupdate) {
        this.driverAndroidIsForceupdate = driverAndroidIsForceupdate;
    }

    public String getDriverAndroidLog() {
        return driverAndroidLog;
    }

    public void setDriverAndroidLog(String driverAndroidLog) {
        this.driverAndroidLog = driverAndroidLog;
    }

    public String getDriverAndroidVersionName() {
        return driverAndroidVersionName;
    }

    public void setDriverAndroidVersionName(String driverAndroidVersionName) {
        this.driverAndroidVersionName = driverAndroidVersionName;
    }

    public String getDriverAndroidVersionNum() {
        return driverAndroidVersionNum;
    }

    public void setDriverAndroidVersionNum(String driverAndroidVersionNum) {
        this.driverAndroidVersionNum = driverAndroidVersionNum;
    }

    public String getDriverAndroidDownload() {
        return driverAndroidDownload;
    }

    public void setDriverAndroidDownload(String driverAndroidDownload) {
        this.driverAndroidDownload = driverAndroidDownload;
    }
}
