package com.ralrerex.driver.bean;

/**
 * A rich text from /api/text/textInfo, picked by its type key (about_us, driver_agreement...).
 */
public class HtmlBean {

    private String type;
    /**
     * The text as HTML.
     */
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
