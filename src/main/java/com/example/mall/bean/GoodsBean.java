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

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public int getSales() {
        return sales;
    }

    public int getNum() {
        return num;
    }
}
