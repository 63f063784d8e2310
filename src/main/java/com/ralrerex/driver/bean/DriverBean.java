/*
 * Gathers a driver's registration data: name, number and its validity start and end, id photos,
 * driving licence and driving permit images with their second sides, head portrait, plate number,
 * vehicle code and name, and insurance data. The insurance kinds prefixed zr, jq and sy each pair
 * a picture string with an expiry stored as a long, and zr also has a zrInsurance string. The
 * class only stores values, and nothing checks that an expiry is set or that pictures and dates
 * agree.
 */
package com.ralrerex.driver.bean;

public class DriverBean {

    private String name;
    private String number;
    private String drivingLicence;
    private String headPortrait;
    private String drivingLicenceSecond;
    private String drivingPermitSecond;
    private String drivingPermit;
    private String plateNumber;
    private String zrInsurance;
    private String picZrInsurance;
    private String picJqInsurance;
    private String vehicleName;
    /**
     * vehicle is an int code and vehicleName is a separate string. Nothing in this class keeps the
     * two in step.
     */
    private int vehicle;
    private String idPhotoSecond;

    public String getIdPhoto() {
        return idPhoto;
    }

    public void setIdPhoto(String idPhoto) {
        this.idPhoto = idPhoto;
    }

    /**
     * idPhoto and idPhotoSecond are independent strings, so either side can be set without the
     * other.
     */
    public String getIdPhotoSecond() {
        return idPhotoSecond;
    }

    public void setIdPhotoSecond(String idPhotoSecond) {
        this.idPhotoSecond = idPhotoSecond;
    }

    private String idPhoto;

    public String getNumberValidDateEnd() {
        return numberValidDateEnd;
    }

    public void setNumberValidDateEnd(String numberValidDateEnd) {
        this.numberValidDateEnd = numberValidDateEnd;
    }

    public String getNumberValidDateStart() {
        return numberValidDateStart;
    }

    public void setNumberValidDateStart(String numberValidDateStart) {
        this.numberValidDateStart = numberValidDateStart;
    }

    /**
     * These validity dates are strings, while the insurance expiries below are long values, so
     * each needs its own parsing before a comparison.
     */
    private String numberValidDateStart;
    private String numberValidDateEnd;
    /**
     * Expiry values default to 0 when never set, so this class alone cannot tell 0 apart from a
     * missing expiry.
     */
    private long zrExpiresTime;
    private long jqExpiresTime;
    /**
     * Unlike zr, the sy kind has no separate text field next to its picture.
     */
    private String picSyInsurance;
    private long syExpiresTime;

    public long getZrExpiresTime() {
        return zrExpiresTime;
    }

    public void setZrExpiresTime(long zrExpiresTime) {
        this.zrExpiresTime = zrExpiresTime;
    }

    public long getJqExpiresTime() {
        return jqExpiresTime;
    }

    public void setJqExpiresTime(long jqExpiresTime) {
        this.jqExpiresTime = jqExpiresTime;
    }

    public long getSyExpiresTime() {
        return syExpiresTime;
    }

    public void setSyExpiresTime(long syExpiresTime) {
        this.syExpiresTime = syExpiresTime;
    }

    public String getPicSyInsurance() {
        return picSyInsurance;
    }

    public void setPicSyInsurance(String picSyInsurance) {
        this.picSyInsurance = picSyInsurance;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getDrivingLicenceSecond() {
        return drivingLicenceSecond;
    }

    public void setDrivingLicenceSecond(String drivingLicenceSecond) {
        this.drivingLicenceSecond = drivingLicenceSecond;
    }

    public String getDrivingPermitSecond() {
        return drivingPermitSecond;
    }

    public void setDrivingPermitSecond(String drivingPermitSecond) {
        this.drivingPermitSecond = drivingPermitSecond;
    }

    public int getVehicle() {
        return vehicle;
    }

    public void setVehicle(int vehicle) {
        this.vehicle = vehicle;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDrivingLicence() {
        return drivingLicence;
    }

    public void setDrivingLicence(String drivingLicence) {
        this.drivingLicence = drivingLicence;
    }

    public String getDrivingPermit() {
        return drivingPermit;
    }

    public void setDrivingPermit(String drivingPermit) {
        this.drivingPermit = drivingPermit;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getZrInsurance() {
        return zrInsurance;
    }

    public void setZrInsurance(String zrInsurance) {
        this.zrInsurance = zrInsurance;
    }

    public String getPicZrInsurance() {
        return picZrInsurance;
    }

    public void setPicZrInsurance(String picZrInsurance) {
        this.picZrInsurance = picZrInsurance;
    }

    public String getPicJqInsurance() {
        return picJqInsurance;
    }

    public void setPicJqInsurance(String picJqInsurance) {
        this.picJqInsurance = picJqInsurance;
    }
}
