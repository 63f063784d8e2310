/*
 * Holds a single int flag with a getter and setter. It reads 0 until set, and any int is accepted.
 */
package com.ralrerex.driver.bean;

public class RegisterBean {

    private int is_registered;

    public int getIs_registered() {
        return is_registered;
    }

    public void setIs_registered(int is_registered) {
        this.is_registered = is_registered;
    }
}
