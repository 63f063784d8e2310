package com.ralrerex.driver.bean;

import java.io.Serializable;

/**
 * A gift-mall delivery address, as /api/Goodorder/addressList and orderConfirm send it. Province,
 * city and area hold the region ids as text; address is the street part only.
 */
public class AddressBean implements Serializable {

    private int id;
    private String consignee;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * 1 for the default address, 0 otherwise.
     */
    private int is_default;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }
}
