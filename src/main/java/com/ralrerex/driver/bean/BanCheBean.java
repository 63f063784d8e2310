/*
 * Holds a type's id and display name, read only through getters; missing keys leave 0 and null.
 */
package com.ralrerex.driver.bean;

/**
 * A refrigerated-vehicle type from /api/vehicle/vehicleInfo.
 */
public class BanCheBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
