package com.ralrerex.driver.bean;

/**
 * A rich text from /api/text/textInfo, picked by its type key (about_us, driver_agreement...).
 */
public class HtmlBean {

    /**
     * The text as HTML.
     */
    private String content;

    public String getContent() {
        return content;
    }
}
