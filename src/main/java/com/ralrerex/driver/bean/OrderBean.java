/*
 * Holds the details of one order as plain mutable fields, each read and written through its own
 * getter and setter with no validation, conversion or cross-field checks. It implements
 * Serializable, and every field is a String or a primitive, so a whole instance can be written
 * through Java serialization as one object. Nothing is computed here: distances, amounts and times
 * arrive already formed from whoever fills the object. Each getter returns exactly what the
 * matching setter last stored. Unset String fields read as null and unset numeric fields read as
 * 0.
 */
package com.ralrerex.driver.bean;

import java.io.Serializable;

/**
 * Serialization relies on the default serialVersionUID, which is computed from the class shape.
 * Adding, removing or renaming a field therefore makes streams written with the earlier shape fail
 * to read back with InvalidClassException.
 */
public class OrderBean implements Serializable {

    private String temprateName;
    private String temperation;
    /**
     * vehicle is an int and vehicleName is text, and nothing here keeps the two consistent, so a
     * caller that changes one must update the other itself.
     */
    private int vehicle;
    private String capital;
    private String cargoDes;
    /**
     * temprate and temprateName are likewise independent fields: setting the int leaves the text
     * untouched, and the other way round.
     */
    private int temprate;
    private String vehicleName;
    private String driver;
    /**
     * status is a raw int with no range check, so any value, negatives included, is stored as
     * given, and an order whose status was never set reads 0.
     */
    private int status;
    /**
     * totalDriver is a double, so totals built by adding decimal amounts carry binary rounding
     * (0.1 + 0.2 gives 0.30000000000000004), and exact equality checks on computed totals can
     * fail.
     */
    private double totalDriver;

    /**
     * weight is held as text rather than a number, so any arithmetic needs parsing first, and
     * parsing throws on null or non-numeric text.
     */
    private String weight;

    /**
     * lbsDriverDistance is text and is kept separately from the int distance field; setting one
     * never changes the other.
     */
    private String lbsDriverDistance;

    /**
     * The district, province and city fields for origin and destination are all independent
     * strings, and no check ties a district to its province or city.
     */
    private String originDistrict;
    private String destinationDistrict;
    private String originProvince;
    private String destinationProvince;

    /**
     * Phone numbers here and below are stored as raw strings with no format or length check.
     */
    private String serviceStaffPhone;
    /**
     * cancelId reads 0 until set, so an order with no cancel id set is indistinguishable from one
     * explicitly set to 0.
     */
    private int cancelId;

    /**
     * autoReceiveDays has no lower bound, so zero or negative day counts are stored as given.
     */
    private int autoReceiveDays;
    private int paymode;
    /**
     * The earnest money amounts are text, so they keep whatever digits and formatting the source
     * supplied, with no rounding applied here.
     */
    private String earnestMoneyFirst;
    private String earnestMoneyLast;
    /**
     * The time fields in this class are longs whose unit is not fixed by this code. Each reads 0
     * until set, so 0 cannot be told apart from an explicitly stored zero.
     */
    private long earnestPaytime;
    private long reachPaytime;

    private String customerPhone;
    /**
     * currentLola, originLola and destinationLola are each one string, and no parsing or format
     * check is done on them here.
     */
    private String currentLola;
    private long picktime;
    private long cancelTime;
    private String originLola;
    private String destinationLola;
    private String remark;
    private String originAddress;
    private String destinationAddress;
    private long goloadtime;
    private String customerShowname;
    private long paytime;
    /**
     * orderno is a String, so two order numbers must be compared with equals(), since == compares
     * references.
     */
    private String orderno;
    private String origin;
    private String originCity;
    private String destination;
    private String destinationCity;
    private String cartype;
    /**
     * distance is an int, so unlike lbsDriverDistance it cannot hold a fraction; a value such as
     * 12.5 has to be rounded or truncated before it is passed to setDistance.
     */
    private int distance;

    /**
     * carloadTimeStart and carloadTimeEnd form a window, but nothing enforces start <= end:
     * setting start 200 and end 100 stores both as given.
     */
    private long carloadTimeStart;
    private long carloadTimeEnd;
    /**
     * startman/startphone and pickman/pickphone are two separate contact pairs, each stored
     * independently with no check that name and phone belong together.
     */
    private String startman;
    private String startphone;
    private String pickman;
    private String pickphone;

    public String getTemprateName() {
        return temprateName;
    }

    public void setTemprateName(String temprateName) {
        this.temprateName = temprateName;
    }

    public String getTemperation() {
        return temperation;
    }

    public void setTemperation(String temperation) {
        this.temperation = temperation;
    }

    public int getVehicle() {
        return vehicle;
    }

    public void setVehicle(int vehicle) {
        this.vehicle = vehicle;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getCargoDes() {
        return cargoDes;
    }

    public void setCargoDes(String cargoDes) {
        this.cargoDes = cargoDes;
    }

    public int getTemprate() {
        return temprate;
    }

    public void setTemprate(int temprate) {
        this.temprate = temprate;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getOriginDistrict() {
        return originDistrict;
    }

    public void setOriginDistrict(String originDistrict) {
        this.originDistrict = originDistrict;
    }

    public String getDestinationDistrict() {
        return destinationDistrict;
    }

    public void setDestinationDistrict(String destinationDistrict) {
        this.destinationDistrict = destinationDistrict;
    }

    public String getLbsDriverDistance() {
        return lbsDriverDistance;
    }

    public void setLbsDriverDistance(String lbsDriverDistance) {
        this.lbsDriverDistance = lbsDriverDistance;
    }

    public String getOriginProvince() {
        return originProvince;
    }

    public void setOriginProvince(String originProvince) {
        this.originProvince = originProvince;
    }

    public String getDestinationProvince() {
        return destinationProvince;
    }

    public void setDestinationProvince(String destinationProvince) {
        this.destinationProvince = destinationProvince;
    }

    public String getServiceStaffPhone() {
        return serviceStaffPhone;
    }

    public void setServiceStaffPhone(String serviceStaffPhone) {
        this.serviceStaffPhone = serviceStaffPhone;
    }

    public int getCancelId() {
        return cancelId;
    }

    public void setCancelId(int cancelId) {
        this.cancelId = cancelId;
    }

    public int getAutoReceiveDays() {
        return autoReceiveDays;
    }

    public void setAutoReceiveDays(int autoReceiveDays) {
        this.autoReceiveDays = autoReceiveDays;
    }

    public int getPaymode() {
        return paymode;
    }

    public void setPaymode(int paymode) {
        this.paymode = paymode;
    }

    public String getEarnestMoneyFirst() {
        return earnestMoneyFirst;
    }

    public void setEarnestMoneyFirst(String earnestMoneyFirst) {
        this.earnestMoneyFirst = earnestMoneyFirst;
    }

    public String getEarnestMoneyLast() {
        return earnestMoneyLast;
    }

    public void setEarnestMoneyLast(String earnestMoneyLast) {
        this.earnestMoneyLast = earnestMoneyLast;
    }

    public long getEarnestPaytime() {
        return earnestPaytime;
    }

    public void setEarnestPaytime(long earnestPaytime) {
        this.earnestPaytime = earnestPaytime;
    }

    public long getReachPaytime() {
        return reachPaytime;
    }

    public void setReachPaytime(long reachPaytime) {
        this.reachPaytime = reachPaytime;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCurrentLola() {
        return currentLola;
    }

    public void setCurrentLola(String currentLola) {
        this.currentLola = currentLola;
    }

    public long getPicktime() {
        return picktime;
    }

    public void setPicktime(long picktime) {
        this.picktime = picktime;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getOriginLola() {
        return originLola;
    }

    public void setOriginLola(String originLola) {
        this.originLola = originLola;
    }

    public String getDestinationLola() {
        return destinationLola;
    }

    public void setDestinationLola(String destinationLola) {
        this.destinationLola = destinationLola;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOriginAddress() {
        return originAddress;
    }

    public void setOriginAddress(String originAddress) {
        this.originAddress = originAddress;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public long getGoloadtime() {
        return goloadtime;
    }

    public void setGoloadtime(long goloadtime) {
        this.goloadtime = goloadtime;
    }

    public String getCustomerShowname() {
        return customerShowname;
    }

    public void setCustomerShowname(String customerShowname) {
        this.customerShowname = customerShowname;
    }

    public String getStartman() {
        return startman;
    }

    public void setStartman(String startman) {
        this.startman = startman;
    }

    public String getStartphone() {
        return startphone;
    }

    public void setStartphone(String startphone) {
        this.startphone = startphone;
    }

    public String getPickman() {
        return pickman;
    }

    public void setPickman(String pickman) {
        this.pickman = pickman;
    }

    public String getPickphone() {
        return pickphone;
    }

    public void setPickphone(String pickphone) {
        this.pickphone = pickphone;
    }

    /**
     * These two setters are declared apart from their getters further down. The pairs still read
     * and write the same two carload time fields.
     */
    public void setCarloadTimeStart(long carloadTimeStart) {
        this.carloadTimeStart = carloadTimeStart;
    }

    public void setCarloadTimeEnd(long carloadTimeEnd) {
        this.carloadTimeEnd = carloadTimeEnd;
    }

    public long getPaytime() {
        return paytime;
    }

    public void setPaytime(long paytime) {
        this.paytime = paytime;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public long getCarloadTimeStart() {
        return carloadTimeStart;
    }

    public long getCarloadTimeEnd() {
        return carloadTimeEnd;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getOriginCity() {
        return originCity;
    }

    public void setOriginCity(String originCity) {
        this.originCity = originCity;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestinationCity() {
        return destinationCity;
    }

    public void setDestinationCity(String destinationCity) {
        this.destinationCity = destinationCity;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }


    /**
     * Returns the stored double unchanged, with no rounding or formatting applied.
     */
    public double getTotalDriver() {
        return totalDriver;
    }

    public void setTotalDriver(double totalDriver) {
        this.totalDriver = totalDriver;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
