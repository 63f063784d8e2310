package com.ralrerex.driver.bean;

import java.io.Serializable;

/**
 * A province, city or county from /api/Goodorder/getRegion. The id is what an address stores; the
 * code is the parent key of the next level down.
 */
public class CityBean implements Serializable {

    private int id;
    private String code;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
