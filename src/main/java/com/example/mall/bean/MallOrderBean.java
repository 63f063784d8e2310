package com.example.mall.bean;

/**
 * A mall order from /api/mallOrder/orderList: one product, its quantity and the amount paid in yuan.
 */
public class MallOrderBean {

    private String order_no;
    private String state;
    private String name;
    private String image;
    private int num;
    private String total;

    public String getOrder_no() {
        return order_no;
    }

    public String getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getNum() {
        return num;
    }

    public String getTotal() {
        return total;
    }
}
