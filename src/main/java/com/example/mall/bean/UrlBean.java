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

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
