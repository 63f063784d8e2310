package com.example.mall.bean;

/**
 * A mall banner from /api/mall/banner: the picture and the page a tap opens.
 */
public class UrlBean {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
