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
    private int stock;
    /**
     * The full description, as HTML.
     */
    private String desc;
    private List<String> imgs;

    public String getProduct_no() {
        return product_no;
    }

    public void setProduct_no(String product_no) {
        this.product_no = product_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMain_img() {
        return main_img;
    }

    public void setMain_img(String main_img) {
        this.main_img = main_img;
    }

    public String getGood_duct() {
        return good_duct;
    }

    public void setGood_duct(String good_duct) {
        this.good_duct = good_duct;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
