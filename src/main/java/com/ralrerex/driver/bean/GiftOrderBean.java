/*
 * Holds one redemption as the server sends it, with only getters: what was redeemed and for how
 * many points, where it is sent and, once shipped, by which carrier and tracking number. Nothing
 * is computed here.
 */
package com.ralrerex.driver.bean;

/**
 * A points redemption from /api/Goodorder/orderList. Times are Unix seconds; the express fields stay
 * empty while the state is "待发货".
 */
public class GiftOrderBean {

    private String order_no;
    private String name;
    private String main_img;
    /**
     * The points paid.
     */
    private int actual_total_money;
    private String state;
    /**
     * Seconds, so multiply by 1000 before building a Date; for example 1 becomes 1000 ms.
     */
    private long ctime;
    /**
     * The recipient given for this order.
     */
    private String receipt_username;
    private String receipt_mobile;
    /**
     * Region names, not ids.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Tracking number and carrier name, empty until shipped.
     */
    private String express_no;
    private String express_name;
    /**
     * Also in seconds; if an unshipped order's value is 0, formatting it unchecked shows the
     * epoch.
     */
    private long delivery_time;

    public String getOrder_no() {
        return order_no;
    }

    public String getName() {
        return name;
    }

    public String getMain_img() {
        return main_img;
    }

    public int getActual_total_money() {
        return actual_total_money;
    }

    public String getState() {
        return state;
    }

    public long getCtime() {
        return ctime;
    }

    public String getReceipt_username() {
        return receipt_username;
    }

    public String getReceipt_mobile() {
        return receipt_mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getExpress_no() {
        return express_no;
    }

    public String getExpress_name() {
        return express_name;
    }

    public long getDelivery_time() {
        return delivery_time;
    }
}
