package com.ralrerex.driver.bean;

/**
 * The driver's certification record (/api/auth/driverInfo; also the reply of driverRealmanSubmit
 * and driverSubmit). auth_status: 2 under review, 3 certified. realman_status: 1 while the
 * real-name step is still open. name and number are the certified real name and ID number.
 */
public class AuthBean {

    private DriverBean details;
    private int auth_status;
    private int realman_status;
    private String name;
    private String number;

    public DriverBean getDetails() {
        return details;
    }

    public int getAuth_status() {
        return auth_status;
    }

    public int getRealman_status() {
        return realman_status;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
