package com.ralrerex.driver.bean;

import java.util.List;

/**
 * A gift of the points mall (/api/good/goodslist, goodsInfo and the infos of orderConfirm). The
 * price is in points.
 */
public class GiftBean {

    private String product_no;
    private String name;
    private String main_img;
    /**
     * The one-line description shown under the name.
     */
    private String good_duct;
    private int price;
    /**
     * The full description, as HTML.
     */
    private String desc;
    private List<String> imgs;

    public String getProduct_no() {
        return product_no;
    }

    public String getName() {
        return name;
    }

    public String getMain_img() {
        return main_img;
    }

    public String getGood_duct() {
        return good_duct;
    }

    public int getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
