/*
 * Holds one int, isNumberUsed, which is 0 until it is set. No mapping to a boolean is done here.
 */
package com.ralrerex.driver.bean;

public class IDCheckBean {

    private int isNumberUsed;

    public int getIsNumberUsed() {
        return isNumberUsed;
    }

    public void setIsNumberUsed(int isNumberUsed) {
        this.isNumberUsed = isNumberUsed;
    }
}
