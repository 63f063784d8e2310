/*
 * Holds service contact and link details as plain strings with a getter and setter each and no
 * checks. Every field reads null until set.
 */
package com.ralrerex.driver.bean;

public class ServiceBean {

    private String invoice_service_phone;//发票客服电话

    /**
     * web_url is stored as raw text and is not parsed or checked as a URL here.
     */
    private String web_url;
    private String car_service_verifyphone;

    /**
     * number and number_digital are separate strings kept independently, and nothing here keeps
     * them in step when one is changed.
     */
    private String number;

    private String number_digital;

    /**
     * time is free text, not a parsed time value, so any interval logic must parse it first.
     */
    private String time;

    public String getInvoice_service_phone() {
        return invoice_service_phone;
    }

    public void setInvoice_service_phone(String invoice_service_phone) {
        this.invoice_service_phone = invoice_service_phone;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String getCar_service_verifyphone() {
        return car_service_verifyphone;
    }

    public void setCar_service_verifyphone(String car_service_verifyphone) {
        this.car_service_verifyphone = car_service_verifyphone;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber_digital() {
        return number_digital;
    }

    public void setNumber_digital(String number_digital) {
        this.number_digital = number_digital;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
