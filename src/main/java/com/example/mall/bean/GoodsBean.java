package com.example.mall.bean;

import java.util.List;

/**
 * A mall product as /api/mallgoods/goodslist sends it; the shop keeps the recommended ones in
 * ACache as JSON, so every field must survive a Gson round trip. Prices are yuan, as text.
 */
public class GoodsBean {

    private int id;
    private String name;
    private String image;
    private String price;
    private String market_price;
    private int sales;
    /**
     * "recommend", "hot": the lists the product shows in.
     */
    private List<String> tags;
    private String category;
    /**
     * How many are in the cart; only the cart list sends it.
     */
    private int num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
