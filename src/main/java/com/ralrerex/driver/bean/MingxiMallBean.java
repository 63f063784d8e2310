package com.ralrerex.driver.bean;

/**
 * One mall spending record from /api/mall/costRecords. type "1" is spent (shown with "-"), any
 * other value is gained; create_time is already formatted text.
 */
public class MingxiMallBean {

    private String create_time;
    private String type;
    private String money;
    private String goods_name;
    private String order_no;

    public String getCreate_time() {
        return create_time;
    }

    public String getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getOrder_no() {
        return order_no;
    }
}
