package com.ralrerex.driver.bean;

/**
 * What the ID-card recognition read (OCRBean.ocr): name and number from the front (side A),
 * issuing office and validity period from the back (side B).
 */
public class OCRDetailBean {

    private String name;
    private String number;
    private String authority;
    private String timelimit;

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

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getTimelimit() {
        return timelimit;
    }

    public void setTimelimit(String timelimit) {
        this.timelimit = timelimit;
    }
}
