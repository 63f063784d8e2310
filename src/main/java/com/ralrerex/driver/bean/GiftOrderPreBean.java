/*
 * Groups a GiftBean, a default AddressBean and two int totals, allnum and allprice. The totals are
 * ints, so they cannot hold a fractional amount. The nested beans stay null when absent.
 */
package com.ralrerex.driver.bean;

public class GiftOrderPreBean {

    private GiftBean infos;
    private AddressBean default_address;
    private int allnum;
    private int allprice;

    public GiftBean getInfos() {
        return infos;
    }

    public void setInfos(GiftBean infos) {
        this.infos = infos;
    }

    public AddressBean getDefault_address() {
        return default_address;
    }

    public void setDefault_address(AddressBean default_address) {
        this.default_address = default_address;
    }

    public int getAllnum() {
        return allnum;
    }

    public void setAllnum(int allnum) {
        this.allnum = allnum;
    }

    public int getAllprice() {
        return allprice;
    }

    public void setAllprice(int allprice) {
        this.allprice = allprice;
    }

}
