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

    public String getNumber() {
        return number;
    }

    public String getAuthority() {
        return authority;
    }

    public String getTimelimit() {
        return timelimit;
    }
}
