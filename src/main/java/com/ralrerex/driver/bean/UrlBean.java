/*
 * Describes one link entry: display text, a url string, an Integer link type and three alternative
 * link target strings, all stored and returned unchanged.
 */
package com.ralrerex.driver.bean;

public class UrlBean {

    private String text;
    private String url;
    /**
     * link_type is a boxed Integer, so it can be null as distinct from 0. Unboxing a null, as in
     * int t = bean.getLink_type(), throws NullPointerException.
     */
    private Integer link_type;
    /**
     * The inside-Android, inside-iOS and outside targets are separate strings, and nothing here
     * selects one of them based on link_type.
     */
    private String link_inside_android;
    private String link_inside_ios;
    private String link_outside;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getLink_type() {
        return link_type;
    }

    public void setLink_type(Integer link_type) {
        this.link_type = link_type;
    }

    public String getLink_inside_android() {
        return link_inside_android;
    }

    public void setLink_inside_android(String link_inside_android) {
        this.link_inside_android = link_inside_android;
    }

    public String getLink_inside_ios() {
        return link_inside_ios;
    }

    public void setLink_inside_ios(String link_inside_ios) {
        this.link_inside_ios = link_inside_ios;
    }

    public String getLink_outside() {
        return link_outside;
    }

    public void setLink_outside(String link_outside) {
        this.link_outside = link_outside;
    }
}
