package com.ralrerex.driver.bean;

/**
 * Answer of /api/Goodorder/addAddress: the new address's id, as text.
 */
public class AddAddressResp {

    private String id;

    public String getId() {
        return id;
    }
}
