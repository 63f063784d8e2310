/*
 * Wraps one int, sp_residue_degree, which is 0 until it is set.
 */
package com.ralrerex.driver.bean;

public class ErrorCountBean {

    private int sp_residue_degree;

    public int getSp_residue_degree() {
        return sp_residue_degree;
    }

    public void setSp_residue_degree(int sp_residue_degree) {
        this.sp_residue_degree = sp_residue_degree;
    }


}
